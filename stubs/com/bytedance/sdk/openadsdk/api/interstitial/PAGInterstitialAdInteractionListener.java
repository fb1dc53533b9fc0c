// Stand-in for Pangle's PAGInterstitialAdInteractionListener (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
  void onAdShowed();

  void onAdClicked();

  void onAdDismissed();
}
