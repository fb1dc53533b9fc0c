// Stand-in for AppLovin's full-screen ad activity AppLovinFullscreenActivity (the SDK is not served): an empty Activity.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
}
