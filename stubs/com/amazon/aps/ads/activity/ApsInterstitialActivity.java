// Stand-in for Amazon APS's full-screen ad activity ApsInterstitialActivity (the SDK is not served): an empty Activity.
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity extends android.app.Activity {
}
