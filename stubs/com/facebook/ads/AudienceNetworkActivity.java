// Stand-in for Meta Audience Network's full-screen ad activity AudienceNetworkActivity (the SDK is not served): an empty Activity.
package com.facebook.ads;

public class AudienceNetworkActivity extends android.app.Activity {
}
