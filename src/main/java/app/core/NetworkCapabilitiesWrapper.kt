package app.core

/**
 * Which transports a network uses.
 */
data class NetworkCapabilitiesWrapper(
    val wifi: Boolean,
    val cellular: Boolean,
    val vpn: Boolean,
)
