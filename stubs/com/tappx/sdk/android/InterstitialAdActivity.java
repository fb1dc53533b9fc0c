// Stand-in for Tappx's full-screen ad activity InterstitialAdActivity (the SDK is not served): an empty Activity.
package com.tappx.sdk.android;

public class InterstitialAdActivity extends android.app.Activity {
}
