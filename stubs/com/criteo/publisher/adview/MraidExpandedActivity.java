// Stand-in for Criteo's full-screen ad activity MraidExpandedActivity (the SDK is not served): an empty Activity.
package com.criteo.publisher.adview;

public class MraidExpandedActivity extends android.app.Activity {
}
