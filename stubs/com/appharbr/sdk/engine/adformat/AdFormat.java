// Stand-in for the ad-quality SDK's AdFormat (not served).
package com.appharbr.sdk.engine.adformat;

public enum AdFormat { INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL }
