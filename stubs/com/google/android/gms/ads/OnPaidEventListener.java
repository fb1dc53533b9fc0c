// Stand-in for Google Mobile Ads' OnPaidEventListener (play-services-ads is not served): told of each paid event.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
  void onPaidEvent(AdValue adValue);
}
