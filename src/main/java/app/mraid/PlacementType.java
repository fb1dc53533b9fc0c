/*
 * MRAID placement kinds with their string forms. getAll builds a new array on each call, and
 * EmptyMraidController reports null rather than either kind.
 */
package app.mraid;

public enum PlacementType {

    INLINE("inline"),
    INTERSTITIAL("interstitial");

    public final String value;

    PlacementType(String value) {
        this.value = value;
    }

    public static final PlacementType[] getAll() {
        return new PlacementType[]{INLINE, INTERSTITIAL};
    }

    public final String getValue() {
        return this.value;
    }
}
