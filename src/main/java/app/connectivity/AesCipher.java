/*
 * Decrypts text with AES in CBC mode, using a key unmasked from an embedded constant.
 * decryptString decodes that constant through stringDecoder, splits its bytes into data and mask
 * halves, XORs them, reads the result as UTF-8 and decodes it through keyProvider to get the key.
 * The input string also goes through keyProvider before decrypt splits off the IV. encrypt is a
 * separate path that takes its key directly.
 */
package app.connectivity;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS7 decrypter.
 */
public final class AesCipher {
    /**
     * Decodes both the unmasked key text and the caller's input string into bytes.
     */
    public final ByteDecoder keyProvider;
    /**
     * Only its decoder field is used, to turn the embedded constant into the interleaved data and
     * mask bytes.
     */
    public final KeyMaterial stringDecoder;

    public AesCipher(final ByteDecoder keyProvider, final KeyMaterial stringDecoder) {
        this.keyProvider = keyProvider;
        this.stringDecoder = stringDecoder;
        Charset.forName("UTF-8");
    }

    public final String decryptString(final String s)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] encoded = this.stringDecoder.decoder.decode("j70UUkwW+JEfWjpZJRWun8WQxLBoXVAR67p+D5zddDDJnK7qE0RlUbiJ079tWcKEqN39xeKw9Zmq+k8svN97Og==");
        // Even bytes carry the data, odd bytes the XOR mask.
        final int half = encoded.length / 2;
        // half rounds down, so an odd byte count ignores the last byte; for example, 9 bytes give
        // 4 data bytes and 4 mask bytes.
        final byte[] data = new byte[half];
        final byte[] mask = new byte[half];
        for (int i = 0; i < half; i++) {
            data[i] = encoded[i * 2];
            mask[i] = encoded[i * 2 + 1];
        }
        final Charset utf8 = kotlin.text.Charsets.UTF_8;
        // The unmasked bytes are read as UTF-8 text and decoded again by keyProvider to
        // give the raw AES key. The key must be 16, 24 or 32 bytes long, or init throws
        // InvalidKeyException.
        final byte[] decrypt = this.decrypt(this.keyProvider.decode(new String(this.xor(data, mask), utf8)), this.keyProvider.decode(s));
        return new String(decrypt, utf8);
    }

    public final byte[] decrypt(final byte[] key, final byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The first 16 bytes are the IV and the rest is the ciphertext, so input shorter than 16
        // bytes fails in copyOfRange before any decryption.
        final byte[] iv     = kotlin.collections.ArraysKt.copyOfRange(data, 0, 16);
        final byte[] cipher = kotlin.collections.ArraysKt.copyOfRange(data, 16, data.length);
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        final SecretKeySpec   spec  = new SecretKeySpec(key, "AES");
        final Cipher cInstance      = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // A wrong key or corrupted data surfaces as BadPaddingException from doFinal.
        cInstance.init(Cipher.DECRYPT_MODE, spec, ivSpec);
        return cInstance.doFinal(cipher);
    }

    public final byte[] encrypt(final byte[] key, final byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] prefix = new byte[16];
        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(prefix);
        final SecretKeySpec keySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
        final Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // doFinal runs over the 16 random bytes followed by data.
        instance.init(Cipher.ENCRYPT_MODE, keySpec, secureRandom);
        final byte[] input = new byte[16 + data.length];
        System.arraycopy(prefix, 0, input, 0, 16);
        System.arraycopy(data, 0, input, 16, data.length);
        // Because CBC chains blocks, the first output block can serve as the IV for the rest: when
        // both calls succeed with the same key, decrypt(key, encrypt(key, x)) yields x, and the
        // random prefix block is dropped.
        return instance.doFinal(input);
    }

    private final byte[] xor(final byte[] data, final byte[] mask) {
        // An empty mask would make the modulo below divide by zero, so if either array is empty
        // the result is an empty array.
        if (data.length == 0 || mask.length == 0) {
            return new byte[0];
        }
        final byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The mask repeats by modulo; with 3 data bytes and 2 mask bytes, the mask indices
            // used are 0, 1, 0.
            result[i] = (byte)(data[i] ^ mask[i % mask.length]);
        }
        return result;
    }
}
