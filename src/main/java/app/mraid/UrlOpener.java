package app.mraid;

import android.content.ComponentName;

/**
 * Opens a URL outside the WebView and reports the outcome to the callback.
 */
public interface UrlOpener {
    void open(String url, ComponentName component, ClickCallback callback);
}
