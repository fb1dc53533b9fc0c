// Stand-in for the ad SDK's service locator (com.criteo.publisher.U0_2, Criteo's SDK is not served):
// hands out the app's URL opener, built on the application context that the app's start gives it.
package com.criteo.publisher;

import android.content.Context;

import app.mraid.IntentUrlOpener;
import app.mraid.UrlOpener;

public final class U0_2 {
    private static final U0_2 INSTANCE = new U0_2();
    private Context context;

    public static U0_2 c0() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public UrlOpener d2() {
        return new IntentUrlOpener(context);
    }
}
