// Stand-in for Google Mobile Ads's full-screen ad activity AdActivity (the SDK is not served): an empty Activity.
package com.google.android.gms.ads;

public class AdActivity extends android.app.Activity {
}
