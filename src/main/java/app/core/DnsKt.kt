package app.core

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * True when an [OkHttpClient] instance can be created.
 */
val hasOkHttpSupport by lazy {
    // Evaluated once; any throwable makes this false for good.
    runCatching { OkHttpClient() }.isSuccess
}

/**
 * True when [newRequestBody] can build an empty value.
 */
val hasRequestBodySupport by lazy {
    runCatching { newRequestBody() }.isSuccess
}

/**
 * Parses this string into a [MediaType].
 */
fun String.asMediaType(): MediaType = HttpRequestKt.parseMediaType(this)

/**
 * Builds a value from an empty string without a [MediaType].
 */
fun newRequestBody(): RequestBody = newRequestBody("", null)

/**
 * The media type goes first in buildBody's arguments.
 */
fun newRequestBody(content: String, type: MediaType?): RequestBody = HttpRequestKt.buildBody(type, content)

/**
 * Creates a [Request] from the given [Request.Builder].
 */
fun newRequest(builder: Request.Builder): Request = HttpRequestKt.buildRequest(builder)
