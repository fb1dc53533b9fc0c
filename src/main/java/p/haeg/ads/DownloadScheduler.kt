/*
 * Schedules a set of downloads on a shared coroutine scope and repeats them at the shortest
 * positive interval among them. A single file-level job holds the current run, and each new start
 * cancels the previous one. Each round starts in parallel the downloads that want to run, waits
 * for all of them, resets them and reports the result on the callback dispatcher. A
 * FAILURE_AND_STOP from any download becomes an exception, which the handler logs and reports as
 * FAILURE_AND_STOP.
 */
package p.haeg.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private var job: Job? = null

private suspend fun downloadAll(
    scope: CoroutineScope,
    downloads: Array<out Downloadable>,
    listener: DownloadListener
): List<Deferred<Unit>> {
    val started = mutableListOf<Deferred<Unit>>()
    for (download in downloads) {
        if (download.shouldDownload()) {
            // Because async runs as a child of the loop's scope, a thrown failure cancels the
            // parent job and the sibling downloads, which ends the periodic loop.
            val result = scope.async {
                if (download.download(listener) == DownloadResult.FAILURE_AND_STOP) {
                    throw Exception("Was not able to download " + download.javaClass.simpleName + " correctly")
                }
            }
            // Adding to a list always returns true, so onDownloadStarted runs for every launched
            // download.
            if (started.add(result)) {
                download.onDownloadStarted()
            }
        }
    }
    return started
}

fun startDownloads(
    dispatcher: CoroutineDispatcher,
    callbackDispatcher: CoroutineDispatcher,
    listener: DownloadListener,
    vararg downloads: Downloadable
) {
    // The previous loop is stopped before the new job replaces the reference.
    cancelDownloads()
    val handler: CoroutineExceptionHandler = createExceptionHandler(callbackDispatcher, listener)
    job = ScopeProvider.getScope().launch(dispatcher.plus(handler)) {
        var result = DownloadResult.SUCCESS
        // Repeats the downloads, waiting the shortest positive interval between rounds; with no
        // positive interval the downloads run once.
        while (isActive) {
            downloadAll(this, downloads, listener).awaitAll()
            // The first round reports SUCCESS and every later round reports SUCCESS_PERIODIC.
            runOnce(callbackDispatcher, listener, result, *downloads)
            val minDelay = computeMinDelay(downloads)
            if (minDelay <= 0L) break
            delay(minDelay)
            result = DownloadResult.SUCCESS_PERIODIC
        }
    }
}

/**
 * Zero and negative intervals are ignored; intervals 0, 5000 and 3000 give 3000. With no positive
 * interval the result is 0, and no further round runs.
 */
private fun computeMinDelay(downloads: Array<out Downloadable>): Long {
    val list = mutableListOf<Long>()
    for (item in downloads) {
        if (item.getInterval() > 0) {
            list.add(item.getInterval())
        }
    }
    var minDelay: Long? = null
    if (list.isNotEmpty()) {
        minDelay = list[0]
        for (i in 1 until list.size) {
            if (list[i] < minDelay!!) {
                minDelay = list[i]
            }
        }
    }
    return minDelay ?: 0L
}

fun cancelDownloads() {
    job?.let {
        it.cancel()
    }
}

fun runOnce(
    dispatcher: CoroutineDispatcher,
    listener: DownloadListener,
    result: DownloadResult,
    vararg downloads: Downloadable
) {
    for (download in downloads) {
        // The reset happens on the calling coroutine before the result is posted on the given
        // dispatcher.
        download.reset()
    }
    ScopeProvider.getScope().launch(dispatcher) {
        listener.onResult(result)
    }
}

fun createExceptionHandler(dispatcher: CoroutineDispatcher, listener: DownloadListener): CoroutineExceptionHandler = object :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.log(exception)
        // This call passes no downloads, so nothing is reset on failure and only the listener
        // hears FAILURE_AND_STOP.
        runOnce(dispatcher, listener, DownloadResult.FAILURE_AND_STOP)
    }
}
