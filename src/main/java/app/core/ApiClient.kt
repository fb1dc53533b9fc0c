/*
 * Sends signed HTTPS calls to the configured host, a settings GET and a location POST, and turns
 * each reply into a FetchResult. Both public calls go through sendRequest. It gets auth headers
 * from ApiCrypto, builds the OkHttp request with buildRequest and hands it to execute. execute
 * runs the request on a client built from the shared lazy builder, switching DNS to
 * IpFamilyResolver when a preference is given. A handler then checks the response signature, and
 * any exception on this path ends as FetchResult.Failure instead of being thrown.
 */
package app.core

import app.core.IpFamilyResolver.Preference
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal open class ApiClient(
    private val config: ApiConfig,
    private val secretDecoder: SecretDecoder = DefaultSecretDecoder,
    private val clientConfigurator: (OkHttpClient.Builder) -> OkHttpClient.Builder = { it },
    private val maxClockSkewMs: Long = 12000L
) : GeoOptions {

    private val mutex = Mutex()

    // Built on first use, then reused by every call; each call's DNS preference goes on a copy.
    private val httpClient: OkHttpClient.Builder by lazy {
        clientConfigurator(
            OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        )
    }

    // The empty JSON body is never attached to a GET, but it is still passed to
    // ApiCrypto.buildRequest.
    override suspend fun fetchSettings(): FetchResult = sendRequest(
        method = "GET",
        endpoint = "anon/gt-settings",
        body = JsonObject().toString(),
        headers = defaultHeaders(),
        pref = null,
    )

    override suspend fun postData(
        location: GeoPoint,
        pref: Preference?,
    ): FetchResult = sendRequest(
        method = "POST",
        endpoint = "anon/gt",
        body = LocationJsonMapper.toJson(location).toString(),
        headers = defaultHeaders(),
        pref = pref,
    )

    private fun buildUrl(endpoint: String): HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host(config.host)
        .addPathSegments(endpoint)
        .build()

    // A null preference keeps this client; otherwise a copy resolves through IpFamilyResolver.
    private fun OkHttpClient.withDnsPreference(
        pref: Preference?
    ): OkHttpClient = pref?.let { newBuilder().dns(IpFamilyResolver(it)).build() } ?: this

    private fun buildRequest(
        endpoint: String,
        body: String,
        contentType: String,
        headers: Map<String, String>,
        method: String,
    ): Request {
        val builder = Request.Builder()
            .addHeader("x-api-key", config.apiKey)
            .url(buildUrl(endpoint).toString())
        // Any method other than POST is sent as a GET with no body, and its content type goes into
        // a header instead.
        if (method == "POST") {
            builder.post(body.toRequestBody(contentType.toMediaTypeOrNull()))
        } else {
            builder.get().addHeader("content-type", contentType)
        }
        for ((k, v) in headers) {
            builder.addHeader(k, v)
        }
        return builder.build()
    }

    private fun defaultHeaders(): Map<String, String> = mapOf("x-sdk-version" to "1.1.0")

    open fun execute(
        request: Request,
        pref: Preference?,
        handler: (Response) -> FetchResult,
    ): FetchResult = runCatching {
        // A new client is built on every call; use closes the response even if the handler throws,
        // and runCatching turns any throw into Failure.
        val response = FirebasePerfOkHttpClient.execute(httpClient.build().withDnsPreference(pref).newCall(request))
        response.use { handler(it) }
    }.getOrElse { FetchResult.Failure(it) }

    // Signs the request with the DEApiV1Auth headers and verifies the signature of a successful response.
    open fun sendRequest(
        method: String,
        endpoint: String,
        body: String,
        headers: Map<String, String>,
        pref: Preference?,
    ): FetchResult {
        // The clock is read here for signing and read again after the reply for verification.
        val auth = ApiCrypto.buildRequest(
            method,
            endpoint,
            body,
            "application/json",
            secretDecoder,
            secretDecoder.decode(config.apiSecret),
            System.currentTimeMillis(),
        )

        // Map addition lets these two keys replace any caller header with the same name.
        val signedHeaders = headers + mapOf(
            "de-authorization" to "DEApiV1Auth ${auth.tokenBase64}:${auth.signatureBase64}",
            "de-timestamp" to auth.timestamp.toString(),
        )

        // The content type that is sent comes from auth.preferredContentType, not from the JSON
        // literal above.
        return execute(buildRequest(endpoint, body, auth.preferredContentType, signedHeaders, method), pref) {
            if (it.isSuccessful) {
                // The body stream is read once here, and Headers.toMap keeps only the last value
                // of a repeated name.
                val verification = ApiCrypto.verifyResponse(
                    auth,
                    it.body?.string(),
                    it.headers.toMap(),
                    secretDecoder,
                    System.currentTimeMillis(),
                    maxClockSkewMs,
                )
                when (verification) {
                    is Result.Failure -> FetchResult.Failure(verification.exception)
                    else -> FetchResult.Success((verification as Result.Success).value as String?)
                }
            } else {
                // Non-2xx replies skip verification, and the failure message is the Response's
                // toString.
                FetchResult.Failure(Throwable(it.toString()))
            }
        }
    }
}
