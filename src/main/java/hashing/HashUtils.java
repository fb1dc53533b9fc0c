package hashing;

public abstract class HashUtils {
    /**
     * Returns (hash of text + seed) * multiplier, wrapping on int overflow; a null text throws.
     */
    public static int combineHash(String text, int seed, int multiplier) {
        return multiplier * (seed + text.hashCode());
    }
}
