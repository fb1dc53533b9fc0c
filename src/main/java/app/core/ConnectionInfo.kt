package app.core

/**
 * [Payload] that holds information regarding the active connection.
 */
data class ConnectionInfo(
    val country: String?,
    val region: String?,
    val city: String?,
    val postalCode: String?,
    val vpnStatus: Int?,
    val timestamp: Long
) : Payload {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
