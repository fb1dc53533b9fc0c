package hashing;

public abstract class HashUtils {
    /**
     * Returns (hash of str + i) * i2, wrapping on int overflow; a null str throws.
     */
    public static int combineHash(String str, int i, int i2) {
        return i2 * (i + str.hashCode());
    }
}
