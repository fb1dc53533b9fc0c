package p.haeg.ads

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

enum class RequestResult { SUCCESS, FAILURE, FAILURE_AND_STOP }

/**
 * Sends a request over HTTP and calls back before returning, so a caller's loop sees the result
 * before it goes on. 2xx is SUCCESS; a 4xx answer or a URL that cannot be sent is
 * FAILURE_AND_STOP, since sending again cannot help; anything else is FAILURE.
 */
object RequestSender {

    var client = OkHttpClient()

    fun <T> send(request: BaseRequest<T>, callback: (RequestResult, String?, String?) -> Unit) {
        val (result, message, body) = try {
            val networkRequest = request.buildRequest()
            val builder = Request.Builder().url(networkRequest.url)
                .method(networkRequest.method.name, networkRequest.body.toString()
                    .toRequestBody("application/json".toMediaType()))
            networkRequest.headers.forEach { (name, value) -> builder.header(name, value) }
            client.newCall(builder.build()).execute().use { response ->
                val status = when (response.code) {
                    in 200..299 -> RequestResult.SUCCESS
                    in 400..499 -> RequestResult.FAILURE_AND_STOP
                    else -> RequestResult.FAILURE
                }
                Triple(status, response.message, response.body?.string())
            }
        } catch (e: IOException) {
            Triple(RequestResult.FAILURE, e.message, null)
        } catch (e: IllegalArgumentException) {
            Triple(RequestResult.FAILURE_AND_STOP, e.message, null)
        }
        callback(result, message, body)
    }
}
