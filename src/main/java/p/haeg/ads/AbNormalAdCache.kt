package p.haeg.ads

import com.appharbr.sdk.engine.features.abnormalads.AbNormalAd

/**
 * The abnormal ads waiting to be reported. A pass hands each ad out once: ads handed out and not
 * removed (their send failed) wait for the next pass, which starts after an empty batch.
 */
class AbNormalAdCache private constructor() {

    private val ads = mutableListOf<AbNormalAd>()
    private val handedOut = mutableSetOf<AbNormalAd>()
    private var timeLimit = 0L

    @Synchronized
    fun add(ad: AbNormalAd) {
        ads.add(ad)
    }

    /** first: more ads remain in this pass; second: up to BATCH_SIZE ads. Expired ads are dropped. */
    @Synchronized
    fun nextBatch(): Pair<Boolean, List<AbNormalAd>> {
        if (timeLimit > 0) {
            val oldest = System.currentTimeMillis() - timeLimit
            ads.removeAll { it.timestamp < oldest }
        }
        val candidates = ads.filter { it !in handedOut }
        if (candidates.isEmpty()) handedOut.clear()
        val batch = candidates.take(BATCH_SIZE)
        handedOut.addAll(batch)
        return Pair(candidates.size > batch.size, batch)
    }

    @Synchronized
    fun removeAds(sent: List<AbNormalAd>) {
        ads.removeAll(sent)
        handedOut.removeAll(sent)
    }

    @Synchronized
    fun setTimeLimit(limit: Long) {
        timeLimit = limit
    }

    companion object {
        const val BATCH_SIZE = 10
        private val cache by lazy { AbNormalAdCache() }

        @JvmStatic
        fun getInstance(): AbNormalAdCache = cache
    }
}
