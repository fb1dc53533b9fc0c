package app.core

/**
 * [Payload] that holds information regarding the active connection.
 */
data class ConnectionInfo(
    val ssid: String?,
    val bssid: String?,
    val ipAddress: String?,
    val gateway: String?,
    val signalLevel: Int?,
    val timestamp: Long
) : Payload {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
