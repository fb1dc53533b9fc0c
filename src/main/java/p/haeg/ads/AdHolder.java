package p.haeg.ads;

import android.webkit.WebView;

/** What an adapter has found for its ad: the resolved ad and the ad's WebView. */
public class AdHolder {

    private Object ad;
    private WebView webView;

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
