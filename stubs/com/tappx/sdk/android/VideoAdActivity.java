// Stand-in for Tappx's full-screen ad activity VideoAdActivity (the SDK is not served): an empty Activity.
package com.tappx.sdk.android;

public class VideoAdActivity extends android.app.Activity {
}
