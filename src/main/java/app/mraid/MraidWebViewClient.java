/*
 * WebViewClient that never lets the WebView navigate by itself: every URL load is handed to a
 * UrlOpener, whose loaded, failed and clicked outcomes are relayed to the ClickCallback. An
 * optional MraidEventListener also hears about clicks, finished pages and every resource request,
 * and can supply responses for those requests. The opener is fetched once at construction, while
 * the listener can be replaced at any time and is read once per event.
 */
package app.mraid;

import android.content.ComponentName;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.criteo.publisher.U0_2;

public class MraidWebViewClient extends WebViewClient {
    public final ClickCallback callback;
    public final ComponentName component;
    public final UrlOpener urlOpener;
    public MraidEventListener listener;

    public MraidWebViewClient(ClickCallback clickCallback, ComponentName componentName) {
        this.callback = clickCallback;
        this.component = componentName;
        this.urlOpener = U0_2.c0().d2();
    }

    public void openUrl(String webUrl) {
        handleUrl(webUrl);
    }

    public final void handleUrl(String url) {
        UrlOpener opener = this.urlOpener;
        // A null URL is passed on as the empty string, so the opener never receives null.
        if (url == null) {
            url = "";
        }
        opener.open(url, this.component, new ClickCallback() {
            @Override
            public void onLoaded() {
                MraidWebViewClient.this.callback.onLoaded();
            }

            @Override
            public void onFailed() {
                MraidWebViewClient.this.callback.onFailed();
            }

            @Override
            public void onClicked() {
                // The caller's callback is told first, then the event listener, if one is set when
                // the click arrives.
                MraidWebViewClient.this.callback.onClicked();
                MraidEventListener listener = MraidWebViewClient.this.listener;
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setListener(MraidEventListener mraidEventListener) {
        this.listener = mraidEventListener;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        MraidEventListener listener = this.listener;
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        handleUrl(url);
        // Returning true cancels the WebView's own load, leaving the opener as the only handler.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String url;
        Uri uri;
        // A null at any step (request, URI or string) yields the empty string below.
        if (webResourceRequest == null || (uri = webResourceRequest.getUrl()) == null || (url = uri.toString()) == null) {
            url = null;
        }
        if (url == null) {
            url = "";
        }
        MraidEventListener mraidEventListener = this.listener;
        if (mraidEventListener != null) {
            return mraidEventListener.interceptRequest(url);
        }
        // A null response tells the WebView to load the resource normally.
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (url == null) {
            url = "";
        }
        MraidEventListener mraidEventListener = this.listener;
        if (mraidEventListener != null) {
            return mraidEventListener.interceptRequest(url);
        }
        return null;
    }
}
