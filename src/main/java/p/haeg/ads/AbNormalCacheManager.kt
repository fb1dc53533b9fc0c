/*
 * Reports cached abnormal ads to the server in batches on a shared coroutine scope, and removes a
 * batch from the cache only after it is sent successfully. The cache is built lazily through
 * CacheFactory the first time it is used.
 */
package p.haeg.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object AbNormalCacheManager {

    private val cache: AbNormalAdCache by lazy(CacheFactory)

    fun refreshAbNormalAds(dispatcher: CoroutineDispatcher) {
        ScopeProvider.getScope().launch(dispatcher) {
            var shouldContinue = true
            // Reports cached abnormal ads batch by batch while the scope is active
            while (isActive && shouldContinue) {
                val result = cache.nextBatch()
                if (result.second.isEmpty()) break
                // The batch flag decides whether another round follows; a FAILURE reply sets it
                // back to true, and FAILURE_AND_STOP cancels the launched coroutine.
                shouldContinue = result.first
                RequestSender.send(AbNormalReportRequest<Unit>(result.second)) { status, message, response ->
                    when (status) {
                        RequestResult.SUCCESS -> cache.removeAds(result.second)
                        RequestResult.FAILURE -> shouldContinue = true
                        RequestResult.FAILURE_AND_STOP -> cancel()
                        else -> {}
                    }
                }
            }
        }
    }

    fun setTimeLimit(limit: Long) {
       cache.setTimeLimit(limit)
    }

}
