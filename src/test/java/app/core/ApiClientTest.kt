/*
 * Tests ApiClient against a MockWebServer that plays the server's side of a signed exchange. For
 * each request, the dispatcher unwraps the seed in the de-authorization header into an AES key,
 * using the test's RSA private key. It then recomputes the request signature and answers 401 on a
 * mismatch; otherwise it passes the request, key and path to the swappable `reply` lambda.
 * `signed` builds responses signed with that same key, so each test sets `reply` before it calls
 * the client. An interceptor sends every call to the local server over plain HTTP and records the
 * read timeout the client set.
 */
package app.core

import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's side of the signature, played by a local server with a key pair made here. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * Made fresh for each test instance: the public half goes into the client config, and the
     * private half lets the dispatcher recover the AES key sent in each request.
     */
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val server = MockWebServer()
    /**
     * The default is an empty, unsigned response, so each test assigns its own builder before it
     * calls the client.
     */
    private var reply: (RecordedRequest, SecretKeySpec, String) -> MockResponse = { _, _, _ -> MockResponse() }
    /**
     * Holds every request the dispatcher received, in arrival order, recorded before the signature
     * check; tests index it by call number.
     */
    private val seen = mutableListOf<RecordedRequest>()
    /**
     * Overwritten on every call, so it holds the timeout of the most recent request.
     */
    private var readTimeoutMs = 0

    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
    /**
     * HMAC-SHA256 over the body's MD5 digest (no bytes at all when there is no body), followed by
     * the bytes of type, timestamp and path written together, Base64 without line wraps. Example:
     * a GET of /anon/gt-settings at ts 1000 signs only the bytes of
     * "application/json1000/anon/gt-settings".
     */
    private fun sig(key: SecretKeySpec, body: ByteArray?, type: String, ts: Long, path: String) =
        b64(CryptoKt.hmacSha256(key, (body?.let { CryptoKt.md5(it) } ?: ByteArray(0)) + "$type$ts$path".toByteArray()))

    private fun client(): ApiClient {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                seen += request
                // The header reads "DEApiV1Auth <seed>:<nonce>": the seed is the RSA-wrapped key
                // and the nonce is the request signature.
                val (seed, nonce) = request.getHeader("de-authorization")!!.removePrefix("DEApiV1Auth ").split(":")
                val key = SecretKeySpec(CryptoKt.decrypt(keys.private, Base64.decode(seed, 0), "RSA/ECB/PKCS1Padding"), "AES")
                val ts = request.getHeader("de-timestamp")!!.toLong()
                // Only POST bodies enter the signature; other methods sign with no digest part.
                val body = if (request.method == "POST") request.body.readByteArray() else null
                // The expected signature always uses "application/json" as the type, so the client
                // must sign its requests with that type whatever it sends.
                if (nonce != sig(key, body, "application/json", ts, request.path!!)) return MockResponse().setResponseCode(401)
                return reply(request, key, request.path!!)
            }
        }
        // "key-1" is asserted later as the x-api-key header, and the public key is passed as
        // Base64 of its encoded form.
        val config = ApiConfig("localhost", "key-1", b64(keys.public.encoded))
        return ApiClient(config, clientConfigurator = { builder ->
            builder.addInterceptor { chain ->
                readTimeoutMs = chain.readTimeoutMillis()
                // Only the scheme and port change; the path stays, and the signature covers only
                // the path, so rewriting does not break verification.
                val url = chain.request().url.newBuilder().scheme("http").port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        })
    }

    /**
     * The defaults give a valid response: the body, its content type, the current timestamp and a
     * "DEApiV1Sig" signature over the body bytes. Passing signature = null leaves the header out,
     * and other arguments forge or age the response.
     */
    private fun signed(key: SecretKeySpec, path: String, body: String, type: String = "application/json",
                       ts: Long = System.currentTimeMillis(), signature: String? = sig(key, body.toByteArray(), type, ts, path)) =
        MockResponse().setBody(body).setHeader("content-type", type).setHeader("de-timestamp", ts)
            .apply { signature?.let { setHeader("de-signature", "DEApiV1Sig $it") } }

    @After fun stop() = server.shutdown()

    @Test
    fun signedRequestsAndResponsesRoundTrip() = runBlocking {
        val api = client()
        reply = { _, key, path -> signed(key, path, """{"pollMillis":5}""") }
        // The verified settings body comes back unchanged as the success text.
        assertEquals(FetchResult.Success("""{"pollMillis":5}"""), api.fetchSettings())
        assertEquals("/anon/gt-settings", seen[0].path)
        assertEquals("key-1", seen[0].getHeader("x-api-key"))
        assertEquals(60_000, readTimeoutMs)

        // The post reply is encrypted with the same AES key, then Base64-encoded and sent as
        // text/plain; the client has to undo both steps to get "sent".
        reply = { _, key, path ->
            signed(key, path, b64(CryptoKt.encrypt(key, "sent".toByteArray(), "AES")), type = "text/plain")
        }
        val point = GeoPoint(52.5, 13.4, 10, 3, null, "DE")
        assertEquals(FetchResult.Success("sent"), api.postData(point, null))
        assertEquals("/anon/gt", seen[1].path)
        // A call's IP-family preference stays with that call: an IPv6-only post leaves the next lookup as it was.
        api.postData(point, IpFamilyResolver.Preference.Ipv6OnlyPreference)
        assertEquals(FetchResult.Success("sent"), api.fetchSettings())
    }

    @Test
    fun unsignedStaleOrRefusedResponsesFail() = runBlocking {
        val api = client()
        // Each case pairs a reply builder with the error class the Failure must carry: a forged
        // signature of 32 zero bytes, a timestamp 60 s old, a missing signature header, and an
        // HTML content type. The 500 case carries null and only has to fail.
        val cases = listOf<Pair<(SecretKeySpec, String) -> MockResponse, Class<*>?>>(
            { key: SecretKeySpec, path: String -> signed(key, path, "{}", signature = b64(ByteArray(32))) } to InvalidSignatureException::class.java,
            { key: SecretKeySpec, path: String -> signed(key, path, "{}", ts = System.currentTimeMillis() - 60_000) } to ExpiredResponseException::class.java,
            { key: SecretKeySpec, path: String -> signed(key, path, "{}", signature = null) } to MissingSignatureException::class.java,
            { key: SecretKeySpec, path: String -> signed(key, path, "{}", type = "text/html") } to UnsupportedContentTypeException::class.java,
            { _: SecretKeySpec, _: String -> MockResponse().setResponseCode(500) } to null,
        )
        for ((response, error) in cases) {
            reply = { _, key, path -> response(key, path) }
            val result = api.fetchSettings()
            assertTrue("$result", result is FetchResult.Failure)
            // A null expected class skips the type check and accepts any failure.
            error?.let { assertEquals(it, (result as FetchResult.Failure).error.javaClass) }
        }
    }
}
