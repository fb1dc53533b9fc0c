// Stand-in for Google Mobile Ads' RewardedInterstitialAd (play-services-ads is not served). A load answers on the
// main thread with a plain ad, or with a load error when the ad unit id is empty.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import java.util.Collections;

public class RewardedInterstitialAd {
  private final String adUnitId;
  private final ResponseInfo responseInfo;
  private FullScreenContentCallback fullScreenContentCallback;

  private RewardedInterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
    // The response info here is fixed at one AdMob adapter entry, whatever the request was, unlike
    // the real SDK, where it lists the adapters that actually answered the load.
    responseInfo = new ResponseInfo(Collections.singletonList(
        new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", null)));
  }

  public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads", null));
      } else {
        callback.onAdLoaded(new RewardedInterstitialAd(adUnitId));
      }
    });
  }

  public String getAdUnitId() { return adUnitId; }

  public ResponseInfo getResponseInfo() { return responseInfo; }

  public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
}
