// Stand-in for Unity Ads's full-screen ad activity AdUnitActivity (the SDK is not served): an empty Activity.
package com.unity3d.services.ads.adunit;

public class AdUnitActivity extends android.app.Activity {
}
