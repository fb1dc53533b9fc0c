/*
 * Holds twelve view identifiers as static int fields. The fields are not final, so any code can
 * reassign them, and every reader then sees the changed value.
 */
package resourceids;

public abstract class ResourceIdsViews {
    public static int id7f0a00fd = 2131362045;
    public static int id7f0a00fe = 2131362046;
    public static int id7f0a0161 = 2131362145;
    public static int id7f0a0162 = 2131362146;
    public static int id7f0a0417 = 2131362839;
    public static int id7f0a0449 = 2131362889;
    public static int id7f0a0540 = 2131363136;
    public static int id7f0a0541 = 2131363137;
    public static int id7f0a0542 = 2131363138;
    public static int id7f0a0543 = 2131363139;
    public static int id7f0a0552 = 2131363154;
    public static int id7f0a056c = 2131363180;
}
