// Stand-in for HyBid's full-screen ad activity MraidInterstitialActivity (the SDK is not served): an empty Activity.
package net.pubnative.lite.sdk.interstitial.activity;

public class MraidInterstitialActivity extends android.app.Activity {
}
