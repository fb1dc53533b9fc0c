package app.core

/**
 * Represents a network sample.
 *
 * @property timestamp The timestamp of the sample.
 * @property signalLevel The signal level of the sample.
 * @property score The score of the sample.
 * @property rxBytes The received bytes of the sample.
 * @property txBytes The transmitted bytes of the sample.
 * @property linkId The link ID of the sample.
 * @property sessionId The session ID of the sample.
 */
data class NetworkSample(
    val timestamp: Long,
    val signalLevel: Float,
    val score: Int,
    val rxBytes: Long,
    val txBytes: Long,
    val linkId: Int?,
    val sessionId: Long?
) {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
