/*
 * Holds one view plus optional orientation and dismiss listeners, and relays events to them. Each
 * notify method reads its listener field once into a local. A listener cleared between the null
 * check and the call therefore cannot cause a NullPointerException, and a missing listener simply
 * drops the event. Close events go to the orientation listener's onClosed, not to the dismiss
 * listener.
 */
package app.mraid;

import android.view.View;

public final class MraidViewHolder {
    public OrientationListener orientationListener;
    public DismissListener dismissListener;
    public View view;

    /**
     * After this, notifyClosed and notifyOrientationChanged do nothing until a new listener is
     * set.
     */
    public final void clearOrientationListener() {
        this.orientationListener = null;
    }

    public final void notifyClosed() {
        OrientationListener orientationListener = this.orientationListener;
        if (orientationListener != null) {
            orientationListener.onClosed();
        }
    }

    public final void notifyDismiss() {
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void notifyOrientationChanged(boolean allowOrientationChange, Orientation forceOrientation) {
        OrientationListener orientationListener = this.orientationListener;
        if (orientationListener != null) {
            orientationListener.onOrientationPropertiesChanged(allowOrientationChange, forceOrientation);
        }
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final boolean hasView() {
        return this.view != null;
    }

    public final void clearView() {
        this.view = null;
    }

    public final View getView() {
        return this.view;
    }
}
