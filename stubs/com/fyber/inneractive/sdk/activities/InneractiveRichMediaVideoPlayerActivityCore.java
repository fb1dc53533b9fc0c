// Stand-in for Fyber's full-screen ad activity InneractiveRichMediaVideoPlayerActivityCore (the SDK is not served): an empty Activity.
package com.fyber.inneractive.sdk.activities;

public class InneractiveRichMediaVideoPlayerActivityCore extends android.app.Activity {
}
