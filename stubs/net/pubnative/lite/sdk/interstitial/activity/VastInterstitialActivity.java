// Stand-in for HyBid's full-screen ad activity VastInterstitialActivity (the SDK is not served): an empty Activity.
package net.pubnative.lite.sdk.interstitial.activity;

public class VastInterstitialActivity extends android.app.Activity {
}
