package app.core

/**
 * Network transport types.
 *
 * @property code The transport type code.
 */
sealed class NetworkTransport(val code: Int) {
    /**
     * Cellular transport type.
     */
    object CellularTransport : NetworkTransport(0)

    /**
     * Wi-Fi transport type.
     */
    object WifiTransport : NetworkTransport(1)

    /**
     * Bluetooth transport type.
     */
    object BluetoothTransport : NetworkTransport(2)

    /**
     * Ethernet transport type.
     */
    object EthernetTransport : NetworkTransport(3)
}
