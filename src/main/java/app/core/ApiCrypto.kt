/*
 * Signs outgoing API requests and checks signed responses with a session key made per request.
 * buildRequest encrypts the session key's bytes under the given RSA public key into a token and
 * signs input from buildSigningInput with hmacSha256 under that key. The SignedRequest it returns
 * must be passed back to verifyResponse. verifyResponse rebuilds the signing input from the
 * response, compares the signatures, and only then returns the body, decrypting plain text through
 * decryptFromBase64; each exception thrown inside becomes a failed Result.
 */
package app.core

import java.security.Key

private const val DE_TIMESTAMP = "de-timestamp"
private const val DE_SIGNATURE = "de-signature"
private const val CONTENT_TYPE = "content-type"
private const val SIGNATURE_PREFIX = "DEApiV1Sig"
private const val MEDIA_TYPE_JSON = "application/json"
private const val MEDIA_TYPE_STRING = "text/plain"

object ApiCrypto {
    fun buildRequest(
        method: String,
        url: String,
        body: String,
        contentType: String,
        encoding: StringEncoding,
        apiPublicKey: ByteArray,
        now: Long,
    ): SignedRequest {
        val apiKey = CryptoKt.decodePublicKey("RSA", apiPublicKey)
        // Adds a leading slash when it is missing, so "v1/x" and "/v1/x" produce the same signing
        // input.
        val path = url.let { if (url.startsWith("/")) it else "/$it" }
        val sessionKey = CryptoKt.generateSecretKey("AES", 256)

        val tokenBase64 = encoding.encodeToString(
            CryptoKt.encrypt(
                apiKey,
                sessionKey.encoded,
                "RSA/NONE/PKCS1Padding",
            ),
        )

        // Only POST requests sign a hash of the body
        val sigInputBytes = buildSigningInput(
            bodyHash = if (method == "POST") CryptoKt.md5(body.toByteArray(Charsets.UTF_8)) else null,
            contentType = contentType,
            timestamp = now,
            path = path,
        )

        val sigBase64 = encoding.encodeToString(
            CryptoKt.hmacSha256(
                sessionKey,
                sigInputBytes,
            ),
        )

        return SignedRequest(
            sigBase64,
            sessionKey,
            now,
            contentType,
            sigInputBytes,
            method,
            path,
            tokenBase64,
        )
    }

    fun decryptFromBase64(
        key: Key,
        transformation: String,
        encoding: StringEncoding,
        body: String,
    ): String {
        val decrypted = CryptoKt.decrypt(
            key,
            encoding.decode(body),
            transformation,
        )

        return CipherOutput.toBytes(decrypted).decodeToString()
    }

    fun verifyResponse(
        request: SignedRequest,
        body: String?,
        headers: Map<String, String>,
        encoding: StringEncoding,
        now: Long,
        maxTimeDiff: Long,
    ) = Result.INSTANCE.runCatching {
        // A de-timestamp header that is missing or not a number fails verification.
        val timestamp = headers[DE_TIMESTAMP]?.let { it.toLongOrNull() }
            ?: throw MissingTimestampException()

        // Example: now 10000, timestamp 4000 and maxTimeDiff 5000 give 6000 > 5000, so the
        // response is expired; a difference of exactly 5000 passes.
        if (now - timestamp > maxTimeDiff) {
            throw ExpiredResponseException()
        }

        // If the header lacks the prefix, substringAfter returns the whole value, which is then
        // decoded as it is.
        val responseSigBase64 = (headers[DE_SIGNATURE] ?: throw MissingSignatureException())
            .substringAfter(SIGNATURE_PREFIX)
            .trim()

        if (responseSigBase64.isBlank()) {
            throw EmptySignatureException()
        }

        val responseSigBytes = encoding.decode(responseSigBase64)

        // Drops parameters, so "application/json; charset=utf-8" becomes "application/json" for
        // both the signature and the type switch below.
        val responseContentType = headers[CONTENT_TYPE]
            ?.substringBefore(";")
            ?: throw MissingContentTypeException()

        if (responseContentType.isBlank()) {
            throw EmptyContentTypeException()
        }

        // Responses always sign a body hash, unlike requests; a null body is hashed as zero bytes.
        val responseBodyHash = CryptoKt.md5(body?.toByteArray(Charsets.UTF_8) ?: ByteArray(0))

        // Uses the request's path, so the signature only matches the request it answers.
        val responseSigInputBytes = buildSigningInput(
            bodyHash = responseBodyHash,
            contentType = responseContentType,
            timestamp = timestamp,
            path = request.urlPath,
        )

        val expectedResponseSigBytes = CryptoKt.hmacSha256(
            request.sessionKey,
            responseSigInputBytes,
        )

        if (!responseSigBytes.contentEquals(expectedResponseSigBytes)) {
            throw InvalidSignatureException()
        }

        // A null body yields null only after its signature has been checked.
        if (body == null) {
            return@runCatching null
        }

        // A client decrypts the response body according to the contentType value
        when (responseContentType) {
            MEDIA_TYPE_JSON -> {
                body
            }
            MEDIA_TYPE_STRING -> {
                decryptFromBase64(
                    key = request.sessionKey,
                    transformation = request.sessionKey.algorithm,
                    encoding = encoding,
                    body = body,
                )
            }
            else -> throw UnsupportedContentTypeException()
        }
    }

    /**
     * Joins contentType, timestamp and path as UTF-8 and puts the raw hash bytes in front when one
     * is given; "text/plain", 1700 and "/v1/x" give the text part "text/plain1700/v1/x".
     */
    fun buildSigningInput(
        bodyHash: ByteArray?,
        contentType: String,
        timestamp: Long,
        path: String,
    ): ByteArray = "$contentType$timestamp$path".toByteArray(Charsets.UTF_8).run {
        if (bodyHash == null) {
            return this
        }
        bodyHash + this
    }
}
