/*
 * Callback interface that receives the Exception from a failed operation.
 */
package app.connectivity;

public interface ErrorCallback {
    void onError(Exception e);
}
