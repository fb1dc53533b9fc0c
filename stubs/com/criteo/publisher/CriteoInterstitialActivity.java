// Stand-in for Criteo's full-screen ad activity CriteoInterstitialActivity (the SDK is not served): an empty Activity.
package com.criteo.publisher;

public class CriteoInterstitialActivity extends android.app.Activity {
}
