/*
 * Hooks that MraidWebViewClient forwards: resource interception with a non-null URL, clicks, and
 * page completion.
 */
package app.mraid;

import android.webkit.WebResourceResponse;

public interface MraidEventListener {
    WebResourceResponse interceptRequest(String url);

    void onClick();

    void onPageFinished();
}
