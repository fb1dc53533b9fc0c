// Stand-in for PubMatic's full-screen ad activity POBVideoPlayerActivity (the SDK is not served): an empty Activity.
package com.pubmatic.sdk.webrendering.mraid;

public class POBVideoPlayerActivity extends android.app.Activity {
}
