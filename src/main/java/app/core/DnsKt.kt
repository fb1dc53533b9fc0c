package app.core

import okhttp3.MediaType as x_2
import okhttp3.OkHttpClient
import okhttp3.Request as E_2
import okhttp3.RequestBody as C_2
import okhttp3.Request.Builder as D_2

/**
 * True when an [OkHttpClient] instance can be created.
 */
val hasNameSupport by lazy {
    // Evaluated once; any throwable makes this false for good.
    runCatching { OkHttpClient() }.isSuccess
}

/**
 * True when [newDnsMessage] can build an empty value.
 */
val hasMessageSupport by lazy {
    runCatching { newDnsMessage() }.isSuccess
}

/**
 * Parses this string into an [x_2].
 */
fun String.asDnsName(): x_2 = HttpRequestKt.buildUrl(this)

/**
 * Builds a value from an empty string without an [x_2].
 */
fun newDnsMessage(): C_2 = newDnsMessage("", null)

/**
 * The origin goes first in newName's arguments.
 */
fun newDnsMessage(name: String, origin: x_2?): C_2 = HttpRequestKt.buildBody(origin, name)

/**
 * Creates an [E_2] from the given [D_2].
 */
fun newDnsRecord(name: D_2): E_2 = HttpRequestKt.buildRequest(name)
