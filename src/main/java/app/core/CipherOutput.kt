package app.core

/**
 * The bytes a cipher gave out, taken as the plain text (the cipher has removed its padding).
 */
object CipherOutput {
    fun toBytes(output: ByteArray): ByteArray = output
}
