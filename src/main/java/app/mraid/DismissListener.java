/*
 * Callback that MraidViewHolder.notifyDismiss runs when a listener has been set.
 */
package app.mraid;

public interface DismissListener {
    void onDismiss();
}
