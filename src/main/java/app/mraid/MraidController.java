/*
 * Contract for the object that carries out MRAID commands for an MraidWebView. The view creates a
 * fresh controller for every web view client, releases the previous one first and forwards
 * configuration changes. Results reach the caller through each storeEventConsumer function.
 */
package app.mraid;

import android.content.res.Configuration;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;

public interface MraidController {
    void attachViewClient(WebViewClient webViewClient);

    void expand(Function1 storeEventConsumer);

    MraidState getCurrentState();

    PlacementType getPlacementType();

    void onConfigChanged(Configuration configuration);

    void pause();

    void release();

    void resize(double width, double height, Function1 storeEventConsumer);

    void setOrientationProperties(boolean allowOrientationChange, Orientation forceOrientation, Function1 storeEventConsumer);

    void setResizeProperties(double width, double height, double offsetsX, double offsetsY, CustomClosePosition customClosePosition, boolean offsetsIsRelative, Function1 storeEventConsumer);
}
