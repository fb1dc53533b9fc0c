// Stand-in for Google Mobile Ads' AppOpenAd (play-services-ads is not served). A load answers on the main thread
// with a plain ad, or with a load error when the ad unit id is empty; show reports shown, impression and the paid
// event, and the ad closes on the next main-loop turn.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class AppOpenAd {
  /** The last request given to load (the stand-in's record of what was asked). */
  public static AdRequest lastRequest;

  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;

  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    lastRequest = request;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads", null));
      } else {
        callback.onAdLoaded(new AppOpenAd());
      }
    });
  }

  public void show(Activity activity) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    if (callback != null) {
      callback.onAdShowedFullScreenContent();
      callback.onAdImpression();
    }
    if (onPaidEventListener != null) {
      onPaidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0));
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }

  public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

  public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

  public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
