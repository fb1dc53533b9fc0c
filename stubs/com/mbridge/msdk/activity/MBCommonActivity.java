// Stand-in for Mintegral's full-screen ad activity MBCommonActivity (the SDK is not served): an empty Activity.
package com.mbridge.msdk.activity;

public class MBCommonActivity extends android.app.Activity {
}
