// Stand-in for the ad-quality SDK's AdSdk (not served): the ad networks, each with its name.
package com.appharbr.sdk.engine;

public enum AdSdk {
  ADMOB("AdMob"), BID_MACHINE("BidMachine"), VUNGLE("Vungle"), PREBID("Prebid"), GAM("GAM"), PANGLE("Pangle"), YANDEX("Yandex");

  private final String displayName;

  AdSdk(String displayName) {
    this.displayName = displayName;
  }

  public String getName() { return displayName; }
}
