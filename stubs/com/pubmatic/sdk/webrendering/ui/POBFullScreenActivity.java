// Stand-in for PubMatic's full-screen ad activity POBFullScreenActivity (the SDK is not served): an empty Activity.
package com.pubmatic.sdk.webrendering.ui;

public class POBFullScreenActivity extends android.app.Activity {
}
