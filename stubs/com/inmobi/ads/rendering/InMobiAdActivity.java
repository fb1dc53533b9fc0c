// Stand-in for InMobi's full-screen ad activity InMobiAdActivity (the SDK is not served): an empty Activity.
package com.inmobi.ads.rendering;

public class InMobiAdActivity extends android.app.Activity {
}
