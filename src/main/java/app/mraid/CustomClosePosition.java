/*
 * Close-button positions for resize properties, each carrying its lowercase, hyphenated MRAID
 * string. getAll builds a new array in declaration order on every call.
 */
package app.mraid;

public enum CustomClosePosition {

    TOP_LEFT("top-left"),
    TOP_RIGHT("top-right"),
    CENTER("center"),
    BOTTOM_LEFT("bottom-left"),
    BOTTOM_RIGHT("bottom-right"),
    TOP_CENTER("top-center"),
    BOTTOM_CENTER("bottom-center");

    public final String value;

    CustomClosePosition(String value) {
        this.value = value;
    }

    public static final CustomClosePosition[] getAll() {
        return new CustomClosePosition[]{TOP_LEFT, TOP_RIGHT, CENTER, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER, BOTTOM_CENTER};
    }

    public final String getValue() {
        return this.value;
    }
}
