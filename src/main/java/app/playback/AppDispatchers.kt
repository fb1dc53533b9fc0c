package app.playback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

object AppDispatchers {
    @OptIn(ExperimentalCoroutinesApi::class)
    private val reportingDispatcher = Dispatchers.Default.limitedParallelism(1)

    /** Runs one report at a time, in the order they are launched. */
    fun reporting(): CoroutineDispatcher = reportingDispatcher
}
