/*
 * Checks HashUtils.combineHash, which the assertions pin to (s.hashCode() + a) * b in int
 * arithmetic, and which throws NullPointerException for a null string.
 */
package hashing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class HashUtilsTest {
    @Test
    public void combinesHashAndWrapsOnOverflow() {
        assertEquals(("ab".hashCode() + 3) * 7, HashUtils.combineHash("ab", 3, 7));
        assertEquals(Integer.MIN_VALUE, HashUtils.combineHash("", Integer.MIN_VALUE / 2, 2));
    }

    @Test
    public void nullStringThrows() {
        assertThrows(NullPointerException.class, () -> HashUtils.combineHash(null, 1, 1));
    }
}
