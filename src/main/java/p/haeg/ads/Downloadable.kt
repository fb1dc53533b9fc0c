package p.haeg.ads

interface Downloadable {
    fun shouldDownload(): Boolean
    suspend fun download(listener: DownloadListener): DownloadResult
    fun onDownloadStarted()
    /** Milliseconds between downloads; zero or less for none. */
    fun getInterval(): Long
    fun reset()
}

fun interface DownloadListener {
    fun onResult(result: DownloadResult)
}

enum class DownloadResult { SUCCESS, SUCCESS_PERIODIC, FAILURE_AND_STOP }
