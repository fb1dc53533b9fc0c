// Stand-in for Pangle's PAGInterstitialAd (the Pangle SDK is not served): an interstitial with its media extras and
// interaction listener.
package com.bytedance.sdk.openadsdk.api.interstitial;

import java.util.Map;

public class PAGInterstitialAd {
  private final Map<String, Object> mediaExtraInfo;
  private PAGInterstitialAdInteractionListener listener;

  public PAGInterstitialAd(Map<String, Object> mediaExtraInfo) {
    this.mediaExtraInfo = mediaExtraInfo;
  }

  public Map<String, Object> getMediaExtraInfo() { return mediaExtraInfo; }

  public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) { this.listener = listener; }
}
