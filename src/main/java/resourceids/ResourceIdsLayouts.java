/*
 * Holds two layout resource identifiers as static, non-final int fields.
 */
package resourceids;

public abstract class ResourceIdsLayouts {
    public static int layout7f0d001e = 2131558430;
    public static int layout7f0d015f = 2131558751;
}
