/*
 * Reduces a NetworkCapabilities to three flags for Wi-Fi, cellular and VPN, each queried through
 * hasTransportSafe so that a throwing query reads as absent.
 */
package app.core

import android.net.NetworkCapabilities

fun NetworkCapabilities.transports(): NetworkCapabilitiesWrapper = NetworkCapabilitiesWrapper(
    wifi = hasTransportSafe(NetworkCapabilities.TRANSPORT_WIFI),
    cellular = hasTransportSafe(NetworkCapabilities.TRANSPORT_CELLULAR),
    vpn = hasTransportSafe(NetworkCapabilities.TRANSPORT_VPN)
)

// Treats a failing query as "transport not present".
fun NetworkCapabilities.hasTransportSafe(transportType: Int): Boolean =
    runCatching { hasTransport(transportType) }.getOrNull() ?: false
