/*
 * Holds a drawable resource identifier as a static, non-final int field.
 */
package resourceids;

public abstract class ResourceIdsDrawables {
    public static int drawable7f08031c = 2131231516;
}
