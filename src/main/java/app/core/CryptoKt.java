/*
 * Thin wrappers over JCA/JCE for cipher operations, key decoding, key generation, HMAC-SHA256 and
 * MD5. encrypt and decrypt both go through cipherDoFinal, which builds a new Cipher on each call,
 * so no cipher state is shared between calls. Most methods pass any exception through
 * rethrowUnchecked, so callers get the original exception type without having to declare it.
 * decodePrivateKey instead declares its two checked exceptions.
 */
package app.core;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public abstract class CryptoKt {
    /**
     * Single-shot operation: doFinal processes the whole input in one call. mode is one of the
     * Cipher mode constants, and transformation picks the algorithm, mode and padding.
     */
    public static final byte[] cipherDoFinal(int mode, Key key, byte[] input, String transformation) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            return cipher.doFinal(input);
        } catch (Throwable e) {
            // The throw keyword only satisfies the compiler. rethrowUnchecked throws on its own,
            // so it never produces a return value.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Unlike its siblings, this method lets NoSuchAlgorithmException and InvalidKeySpecException
     * escape as declared checked exceptions. encoded must hold PKCS#8 DER bytes.
     */
    public static final PrivateKey decodePrivateKey(String algorithm, byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /**
     * encoded must hold X.509 SubjectPublicKeyInfo DER bytes. Failures reach the caller as the
     * original exception through rethrowUnchecked.
     */
    public static final PublicKey decodePublicKey(String algorithm, byte[] encoded) {
        try {
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static final byte[] decrypt(Key key, byte[] input, String transformation) {
        return cipherDoFinal(Cipher.DECRYPT_MODE, key, input, transformation);
    }

    public static final byte[] encrypt(Key key, byte[] input, String transformation) {
        return cipherDoFinal(Cipher.ENCRYPT_MODE, key, input, transformation);
    }

    public static final SecretKey generateSecretKey(String algorithm, int keySize) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
            // keySize is in bits, and a newly created SecureRandom supplies the randomness.
            keyGenerator.init(keySize, new SecureRandom());
            return keyGenerator.generateKey();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * A new Mac is created on each call, so no state carries over between inputs.
     */
    public static final byte[] hmacSha256(SecretKey secretKey, byte[] input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            return mac.doFinal(input);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static final byte[] md5(byte[] input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Wraps the raw bytes without copying them. getEncoded returns the caller's own array, so any
     * later change to that array changes the key.
     */
    public static final SecretKey createSecretKey(final byte[] encoded, final String algorithm, final String format) {
        return new SecretKey() {
            @Override
            public String getAlgorithm() {
                return algorithm;
            }

            @Override
            public byte[] getEncoded() {
                return encoded;
            }

            @Override
            public String getFormat() {
                return format;
            }
        };
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Works because generic casts are erased: the JVM checks nothing here, so a checked
        // exception travels past callers that never declared it.
        throw (T) thrown;
    }
}
