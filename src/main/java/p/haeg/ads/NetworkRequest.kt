package p.haeg.ads

import org.json.JSONObject

enum class HttpMethod { POST }

/**
 * What RequestSender sends: method, URL, JSON body and headers. The options are kept as given.
 */
class NetworkRequest<T>(
    val method: HttpMethod,
    val url: String,
    val body: JSONObject,
    val options: Any?
) {
    val headers = HashMap<String, String>()

    /** Replaces the headers unless append is true. */
    fun setHeaders(headers: HashMap<String, String>, append: Boolean) {
        if (!append) this.headers.clear()
        this.headers.putAll(headers)
    }
}
