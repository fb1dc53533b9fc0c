// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served): the adapters that answered a request.
package com.google.android.gms.ads;

import java.util.List;

public class ResponseInfo {
  private final List<AdapterResponseInfo> adapterResponses;

  public ResponseInfo(List<AdapterResponseInfo> adapterResponses) {
    this.adapterResponses = adapterResponses;
  }

  public List<AdapterResponseInfo> getAdapterResponses() { return adapterResponses; }
}
