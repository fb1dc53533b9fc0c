// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served): a request with network extras.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
  private final Map<Class<?>, Bundle> networkExtras;

  private AdRequest(Builder builder) {
    networkExtras = new HashMap<>(builder.networkExtras);
  }

  /** The extras given for an adapter class, or null. */
  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
    return networkExtras.get(adapterClass);
  }

  public static class Builder {
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      this.networkExtras.put(adapterClass, networkExtras);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
