/*
 * Holds timing, batching, distance and flag settings as a payload. The secondary constructor takes
 * nullable values and replaces each null with a fixed default, so any subset can be supplied.
 */
package app.core

data class SettingsConfig(
    val refreshMillis: Long,
    val expiryMillis: Long,
    val minIntervalMillis: Long,
    val retryMillis: Long,
    val timeoutMillis: Long,
    val shortIntervalMillis: Long,
    val maxAgeMillis: Long,
    val batchSize: Int,
    val minDistanceMeters: Float,
    val maxDistanceMeters: Long,
    val timestampMillis: Long,
    val forceSend: Boolean,
    val pollMillis: Long,
    val verbose: Boolean
) : Payload {
    /**
     * For example, a null refreshMillis becomes 21_600_000 ms, which is six hours. A null
     * timestampMillis becomes the current wall-clock time at construction, so two configs built
     * from nulls usually differ in that field.
     */
    constructor(
        refreshMillis: Long?,
        expiryMillis: Long?,
        minIntervalMillis: Long?,
        retryMillis: Long?,
        timeoutMillis: Long?,
        shortIntervalMillis: Long?,
        maxAgeMillis: Long?,
        batchSize: Int?,
        minDistanceMeters: Float?,
        maxDistanceMeters: Long?,
        timestampMillis: Long?,
        forceSend: Boolean?,
        pollMillis: Long?,
        verbose: Boolean?
    ) : this(
        refreshMillis?: 21_600_000L,
        expiryMillis?: 259_200_000L,
        minIntervalMillis?: 3_600_000L,
        retryMillis?: 10_800_000L,
        timeoutMillis?: 21_300_000L,
        shortIntervalMillis?: 180_000L,
        maxAgeMillis?: 10_950_000L,
        batchSize?: 102,
        minDistanceMeters?: 1_000f,
        maxDistanceMeters?: 10_000L,
        timestampMillis?: System.currentTimeMillis(),
        forceSend?: false,
        pollMillis?: 30_000L,
        verbose?: false
    ) {
        // no op
    }

    /**
     * Calling super here yields Any's class-and-hash string instead of the generated property
     * listing.
     */
    override fun toString(): String = super.toString()

    companion object Defaults {
        // Passing all nulls selects the nullable constructor and therefore every default.
        fun createEmpty(): SettingsConfig = SettingsConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
