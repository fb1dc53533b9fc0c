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
    public final ByteDecoder keyProvider;
    public final KeyMaterial stringDecoder;

    public AesCipher(final ByteDecoder keyProvider, final KeyMaterial stringDecoder) {
        this.keyProvider = keyProvider;
        this.stringDecoder = stringDecoder;
        Charset.forName("UTF-8");
    }

    /**
     * s goes through keyProvider.decode and must yield a 16-byte IV followed by ciphertext. The
     * key is rebuilt from the embedded constant on every call.
     */
    public final String decryptString(final String s)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] encoded = this.stringDecoder.decoder.decode("j70UUkwW+JEfWjpZJRWun8WQxLBoXVAR67p+D5zddDDJnK7qE0RlUbiJ079tWcKEqN39xeKw9Zmq+k8svN97Og==");
        // Even bytes carry the data, odd bytes the XOR mask.
        final int half = encoded.length / 2;
        // half rounds down, so an encoded constant of odd length ignores its final byte.
        final byte[] data = new byte[half];
        final byte[] mask = new byte[half];
        for (int i = 0; i < half; i++) {
            data[i] = encoded[i * 2];
            mask[i] = encoded[i * 2 + 1];
        }
        final Charset b = kotlin.text.Charsets.UTF_8;
        // The unmasked bytes are read as text in charset b and decoded again by keyProvider to
        // give the raw AES key. The key must be 16, 24 or 32 bytes long, or init throws
        // InvalidKeyException.
        final byte[] decrypt = this.decrypt(this.keyProvider.decode(new String(this.xor(data, mask), b)), this.keyProvider.decode(s));
        return new String(decrypt, b);
    }

    public final byte[] decrypt(final byte[] key, final byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The first 16 bytes of data are the CBC IV, and the remaining bytes are the ciphertext.
        final byte[] iv     = kotlin.collections.ArraysKt.copyOfRange(data, 0, 16);
        final byte[] cipher = kotlin.collections.ArraysKt.copyOfRange(data, 16, data.length);
        final IvParameterSpec iv2   = new IvParameterSpec(iv);
        final SecretKeySpec   spec  = new SecretKeySpec(key, "AES");
        final Cipher cInstance      = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or corrupted data surfaces as
        // BadPaddingException from doFinal.
        cInstance.init(2, spec, iv2);
        return cInstance.doFinal(cipher);
    }

    public final byte[] encrypt(final byte[] array, final byte[] array2) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] array3 = new byte[16];
        final SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(array3);
        final SecretKeySpec key = new SecretKeySpec(array, "AES/CBC/PKCS7Padding");
        final Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. doFinal runs over the 16 random bytes followed by array2.
        instance.init(1, key, secureRandom);
        final byte[] array4 = new byte[16 + array2.length];
        System.arraycopy(array3, 0, array4, 0, 16);
        System.arraycopy(array2, 0, array4, 16, array2.length);
        return instance.doFinal(array4);
    }

    private final byte[] xor(final byte[] array, final byte[] array2) {
        // An empty input or an empty mask gives an empty result rather than dividing by zero in
        // the modulo.
        if (array.length == 0 || array2.length == 0) {
            return new byte[0];
        }
        final byte[] array3 = new byte[array.length];
        for (int n2 = 0; n2 < array.length; n2++) {
            // The mask repeats cyclically. With a 3-byte mask, index 4 uses mask[1].
            array3[n2] = (byte)(array[n2] ^ array2[n2 % array2.length]);
        }
        return array3;
    }
}
