/*
 * Do-nothing MraidController that MraidWebView installs at construction, before any web view
 * client leads createController to build a real one. Every command is ignored, so no
 * storeEventConsumer callback is ever invoked.
 */
package app.mraid;

import android.content.res.Configuration;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;

public final class EmptyMraidController implements MraidController {
    /**
     * Stays LOADING for the object's whole lifetime, since nothing changes it.
     */
    public final MraidState currentState = MraidState.LOADING;

    @Override
    public void attachViewClient(WebViewClient webViewClient) {
    }

    @Override
    public void expand(Function1 storeEventConsumer) {
    }

    @Override
    public MraidState getCurrentState() {
        return this.currentState;
    }

    @Override
    public PlacementType getPlacementType() {
        // No placement is known, so callers must handle null here.
        return null;
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }

    @Override
    public void resize(double width, double height, Function1 storeEventConsumer) {
    }

    @Override
    public void setOrientationProperties(boolean allowOrientationChange, Orientation forceOrientation, Function1 storeEventConsumer) {
    }

    @Override
    public void setResizeProperties(double width, double height, double offsetsX, double offsetsY, CustomClosePosition customClosePosition, boolean offsetsIsRelative, Function1 storeEventConsumer) {
    }
}
