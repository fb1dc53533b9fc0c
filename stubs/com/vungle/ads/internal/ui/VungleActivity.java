// Stand-in for Vungle's full-screen ad activity VungleActivity (the SDK is not served): an empty Activity.
package com.vungle.ads.internal.ui;

public class VungleActivity extends android.app.Activity {
}
