package app.core

import javax.crypto.SecretKey

/**
 * A request signed by [ApiCrypto.buildRequest]. It goes out as
 * `de-authorization: DEApiV1Auth {tokenBase64}:{signatureBase64}`: [tokenBase64] is the session
 * key encrypted with the server's public key, from which the server takes the key;
 * [signatureBase64] is the request's signature under that key. The session key and path stay here
 * to check the response.
 */
class SignedRequest(
    val signatureBase64: String,
    val sessionKey: SecretKey,
    val timestamp: Long,
    val preferredContentType: String,
    val signingInput: ByteArray,
    val method: String,
    val urlPath: String,
    val tokenBase64: String,
)
