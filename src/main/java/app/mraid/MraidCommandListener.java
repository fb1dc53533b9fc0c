/*
 * Receives MRAID commands as typed calls: close, opening or custom URLs, orientation and position
 * changes, and resize requests with a close-button position and an offset mode.
 */
package app.mraid;

public interface MraidCommandListener {
    void onClose();

    void onCustomUrl(String customUrl);

    void onOpen(String customUrl);

    void onOrientationPropertiesChanged(boolean allowOrientationChanges, Orientation forceOrientation);

    void onPositionChanged(double x, double y);

    /**
     * Sizes and offsets are doubles.
     */
    void onResize(double width, double height, double offsetsX, double offsetsY, CustomClosePosition customClosePosition, boolean offsetsIsRelative);
}
