// Stand-in for Tappx's full-screen ad activity AdActivity (the SDK is not served): an empty Activity.
package com.tappx.sdk.android;

public class AdActivity extends android.app.Activity {
}
