/*
 * Holds four string resource identifiers as static, non-final int fields.
 */
package resourceids;

public abstract class ResourceIdsStrings {
    public static int string7f1403fb = 2132018171;
    public static int string7f14040c = 2132018188;
    public static int string7f14040d = 2132018189;
    public static int string7f140419 = 2132018201;
}
