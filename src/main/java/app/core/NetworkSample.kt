package app.core

/**
 * Represents a location request.
 *
 * @property intervalMs The update interval.
 * @property minDistanceMeters The smallest distance between updates.
 * @property priority The priority of the request.
 * @property minIntervalMs The fastest update interval.
 * @property maxWaitMs The longest delay of a batched update.
 * @property maxUpdates The number of updates; null for no limit.
 * @property durationMs How long the request lasts; null for no limit.
 */
data class NetworkSample(
    val intervalMs: Long,
    val minDistanceMeters: Float,
    val priority: Int,
    val minIntervalMs: Long,
    val maxWaitMs: Long,
    val maxUpdates: Int?,
    val durationMs: Long?
) {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
