/*
 * Outcome callbacks for opening a URL; MraidWebViewClient passes one to UrlOpener.
 */
package app.mraid;

public interface ClickCallback {
    void onClicked();

    void onFailed();

    void onLoaded();
}
