// Stand-in for the ad-quality SDK's AbNormalAd (not served): one abnormal ad as the report serializes it with Gson.
// -1 and an empty set stand for "not known"; the report drops such entries.
package com.appharbr.sdk.engine.features.abnormalads;

import java.util.Set;

public class AbNormalAd {
  public final String adNetwork;
  public final String adFormat;
  public final long timestamp;
  public final int reason;
  public final long creativeId;
  public final Set<String> tags;

  public AbNormalAd(String adNetwork, String adFormat, long timestamp, int reason, long creativeId, Set<String> tags) {
    this.adNetwork = adNetwork;
    this.adFormat = adFormat;
    this.timestamp = timestamp;
    this.reason = reason;
    this.creativeId = creativeId;
    this.tags = tags;
  }
}
