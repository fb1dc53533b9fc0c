/*
 * Helpers for ad display code: converting density-independent units to pixels from the screen's
 * horizontal dpi, and telling whether an activity belongs to one of the fullscreen ad SDKs
 * imported here. Both methods are static and keep no state, so INSTANCE is only a handle for
 * callers that want an object.
 */
package app.adactivity;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.criteo.publisher.CriteoInterstitialActivity;
import com.criteo.publisher.adview.MraidExpandedActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.google.android.gms.ads.AdActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;
import com.tappx.sdk.android.InterstitialAdActivity;
import com.tappx.sdk.android.VideoAdActivity;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.vungle.ads.internal.ui.VungleActivity;

import kotlin.math.MathKt;

import net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity;
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;

public final class AdActivityUtils {

    public static final AdActivityUtils INSTANCE = new AdActivityUtils();

    // Scales by the horizontal screen density relative to the 160 dpi baseline.
    public static final int dpToPx(Context context, int dp) {
        // xdpi is a float, so the division keeps its fraction. With xdpi 320 and dp 10, the
        // product is 10 * 2.0 = 20. roundToInt rounds halves up, so xdpi 240 and dp 3 gives 4.5
        // and then 5. Results follow the panel's reported horizontal dpi rather than its density
        // bucket.
        return MathKt.roundToInt(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Returns true if the activity is an instance, or a subclass, of any of the 21 listed activity
     * classes. A null activity fails every instanceof test and gives false. The second AdActivity
     * is written with its full package because its simple name clashes with the imported one.
     * Covering another SDK means adding one more clause.
     */
    public static final boolean isFullscreenAdActivity(Activity activity) {
        return (activity instanceof AdActivity) || (activity instanceof AudienceNetworkActivity) || (activity instanceof InMobiAdActivity) || (activity instanceof AdUnitActivity) || (activity instanceof AppLovinFullscreenActivity) || (activity instanceof TTFullScreenVideoActivity) || (activity instanceof InneractiveFullscreenAdActivity) || (activity instanceof InneractiveRichMediaVideoPlayerActivityCore) || (activity instanceof POBFullScreenActivity) || (activity instanceof POBVideoPlayerActivity) || (activity instanceof MBCommonActivity) || (activity instanceof VungleActivity) || (activity instanceof com.tappx.sdk.android.AdActivity) || (activity instanceof InterstitialAdActivity) || (activity instanceof VideoAdActivity) || (activity instanceof MraidInterstitialActivity) || (activity instanceof VastInterstitialActivity) || (activity instanceof CriteoInterstitialActivity) || (activity instanceof MraidExpandedActivity) || (activity instanceof ApsInterstitialActivity) || (activity instanceof DTBInterstitialActivity);
    }
}
