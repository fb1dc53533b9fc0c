/*
 * Receives orientation property changes and close events relayed by MraidViewHolder.
 */
package app.mraid;

public interface OrientationListener {
    void onClosed();

    void onOrientationPropertiesChanged(boolean allowOrientationChange, Orientation forceOrientation);
}
