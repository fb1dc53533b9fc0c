package app.core

/**
 * Where the signed API lives and how to reach it: the server's host, the key sent as x-api-key,
 * and the server's RSA public key (X.509, in the text form the [SecretDecoder] reads).
 */
class ApiConfig(
    val host: String,
    val apiKey: String,
    val apiSecret: String,
)
