// Stand-in for the ad-quality SDK's AdMob rewarded-interstitial wrapper (not served): holds the loaded ad.
package com.appharbr.sdk.engine.mediators.admob.rewardedinterstitial;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class AHAdmobRewardedInterstitialAd {
  private RewardedInterstitialAd rewardedInterstitialAd;

  public RewardedInterstitialAd getRewardedInterstitialAd() { return rewardedInterstitialAd; }

  public void setRewardedInterstitialAd(RewardedInterstitialAd ad) { rewardedInterstitialAd = ad; }
}
