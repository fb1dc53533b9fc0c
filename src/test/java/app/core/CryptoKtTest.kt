/*
 * Checks the CryptoKt helpers: an AES round trip, MD5 and HMAC-SHA256 against fixed hex digests,
 * and RSA keys rebuilt from their encoded bytes and used to wrap and unwrap an AES key.
 */
package app.core

import java.security.KeyPairGenerator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CryptoKtTest {
    /**
     * Lowercase hex, two digits per byte; a negative byte such as -1 prints as "ff", not with a
     * sign.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    @Test
    fun encryptsHashesSignsAndDecodesKeys() {
        // A 256-bit AES key, used for the round trip here and later as the payload wrapped with
        // RSA.
        val aes = CryptoKt.generateSecretKey("AES", 256)
        val secret = CryptoKt.encrypt(aes, "plain text".toByteArray(), "AES")
        assertEquals("plain text", String(CryptoKt.decrypt(aes, secret, "AES")))

        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(CryptoKt.md5("abc".toByteArray())))
        // RFC 4231, test case 2
        val jefe = CryptoKt.createSecretKey("Jefe".toByteArray(), "HmacSHA256", "RAW")
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            hex(CryptoKt.hmacSha256(jefe, "what do ya want for nothing?".toByteArray())))

        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        // The public key comes back from its X.509 encoding and the private key from its PKCS#8
        // encoding, as the JDK produces them.
        val public = CryptoKt.decodePublicKey("RSA", pair.public.encoded)
        val private = CryptoKt.decodePrivateKey("RSA", pair.private.encoded)
        assertEquals(pair.public, public)
        // Wrapping the raw AES key bytes under the public key must give back the same bytes under
        // the private key.
        val wrapped = CryptoKt.encrypt(public, aes.encoded, "RSA/ECB/PKCS1Padding")
        assertArrayEquals(aes.encoded, CryptoKt.decrypt(private, wrapped, "RSA/ECB/PKCS1Padding"))
    }
}
