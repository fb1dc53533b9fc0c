// Stand-in for Amazon APS's full-screen ad activity DTBInterstitialActivity (the SDK is not served): an empty Activity.
package com.amazon.device.ads;

public class DTBInterstitialActivity extends android.app.Activity {
}
