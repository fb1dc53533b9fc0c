/*
 * WebView that keeps an MraidController in step with its web view client. It starts from
 * EmptyMraidController and forwards configuration changes after the platform has handled them.
 */
package app.mraid;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class MraidWebView extends WebView {
    public MraidController controller;

    public MraidWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.controller = new EmptyMraidController();
    }

    public abstract MraidController createController();

    public final MraidController getMraidController() {
        return this.controller;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.controller.onConfigChanged(configuration);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The old controller is released before being dropped. createController runs on every
        // call, so setting a client twice builds two controllers.
        this.controller.release();
        MraidController newController = createController();
        this.controller = newController;
        newController.attachViewClient(client);
        super.setWebViewClient(client);
    }
}
