/*
 * Orientation values with their MRAID string forms; NONE means no forced orientation. getAll
 * returns a new array in declaration order.
 */
package app.mraid;

public enum Orientation {

    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    NONE("none");

    public final String value;

    Orientation(String value) {
        this.value = value;
    }

    public static final Orientation[] getAll() {
        return new Orientation[]{PORTRAIT, LANDSCAPE, NONE};
    }

    public final String getValue() {
        return this.value;
    }
}
