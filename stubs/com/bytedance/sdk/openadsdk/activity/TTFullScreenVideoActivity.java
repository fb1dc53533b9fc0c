// Stand-in for Pangle's full-screen ad activity TTFullScreenVideoActivity (the SDK is not served): an empty Activity.
package com.bytedance.sdk.openadsdk.activity;

public class TTFullScreenVideoActivity extends android.app.Activity {
}
