/*
 * Holds a color resource identifier as a static, non-final int field.
 */
package resourceids;

public abstract class ResourceIdsColors {
    public static int color7f0600dc = 2131099868;
}
