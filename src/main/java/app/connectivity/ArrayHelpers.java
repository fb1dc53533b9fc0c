/*
 * Small int helpers: decrement rejects zero by throwing NullPointerException, and firstValues
 * copies the first n of the six sampleValues.
 */
package app.connectivity;

public abstract class ArrayHelpers {
    public static final int[] sampleValues = new int[] { 1, 2, 3, 4, 5, 6 };
    
    public static int decrement(final int n) {
        if (n != 0) {
            return n - 1;
        }
        throw null;
    }
    
    public static int[] firstValues(final int n) {
        final int[] array = new int[n];
        // If n is above 6 or below 0, the call throws instead of returning a shorter array.
        System.arraycopy(ArrayHelpers.sampleValues, 0, array, 0, n);
        return array;
    }
}
