// Stand-in for Prebid's AdBaseDialog (prebid-mobile-sdk is not served): an interstitial dialog whose close click
// (not public, reached by reflection) dismisses it.
package org.prebid.mobile.rendering.interstitial;

import android.app.Dialog;
import android.content.Context;

public class AdBaseDialog extends Dialog {
  public AdBaseDialog(Context context) {
    super(context);
  }

  protected void handleCloseClick() {
    dismiss();
  }
}
