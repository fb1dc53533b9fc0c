/*
 * Callback interface with a single no-argument completion notification.
 */
package app.connectivity;

public interface CompletionCallback {
    void onCompleted();
}
