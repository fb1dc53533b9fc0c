package app.core

import android.util.Base64

/**
 * Turns bytes into text and back, for the signed API's tokens, signatures and encrypted bodies.
 */
interface StringEncoding {
    fun encodeToString(bytes: ByteArray): String

    fun decode(text: String): ByteArray
}

/**
 * Decodes the configured API secret; it is also the encoding of the signed API.
 */
interface SecretDecoder : StringEncoding

/**
 * Base64 without line breaks.
 */
object DefaultSecretDecoder : SecretDecoder {
    override fun encodeToString(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    override fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
