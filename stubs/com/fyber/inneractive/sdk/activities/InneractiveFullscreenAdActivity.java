// Stand-in for Fyber's full-screen ad activity InneractiveFullscreenAdActivity (the SDK is not served): an empty Activity.
package com.fyber.inneractive.sdk.activities;

public class InneractiveFullscreenAdActivity extends android.app.Activity {
}
