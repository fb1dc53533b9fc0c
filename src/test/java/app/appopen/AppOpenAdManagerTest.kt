/*
 * Drives AppOpenAdManager under Robolectric and records every callback into one events list, so
 * the order of load, show, paid and dismiss can be asserted. Main-looper work only runs when
 * idle() is called, so each test idles after load or show before checking events.
 */
package app.appopen

import android.app.Activity
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.appopen.AppOpenAd
import n3.AdType
import n3.AdUnitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p3.AdLoadFailure
import s3.AdValueListener

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
  private val app = RuntimeEnvironment.getApplication()
  private val events = mutableListOf<String>()
  private val paid = AdValueListener { type, value -> events += "paid $type ${value.currencyCode}" }
  private val loadCallback = object : LoadCallback {
    override fun onLoaded(ad: AppOpenAdApi) { events += "loaded" }
    override fun onFailed(error: AdLoadFailure) { events += "failed ${error.reason}" }
  }
  private val showCallback = object : AppOpenCallback {
    override fun onShown() { events += "shown" }
    override fun onError(message: String) { events += "error" }
    override fun onDismiss() { events += "dismiss" }
  }

  private fun manager(unit: String) = AppOpenAdManager(object : AdUnitProvider { override val adUnitId = unit })
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun loadThenShowThenDismiss() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val ads = manager("unit")
    // Nothing is loaded yet, so show refuses.
    assertFalse(ads.show(activity, showCallback))
    ads.load(app, true, loadCallback, paid)
    idle()
    val request = AppOpenAd.lastRequest
    // A second load while an ad is held sends no new request: lastRequest stays the same object.
    ads.load(app, true, loadCallback, paid)
    assertSame(request, AppOpenAd.lastRequest)
    assertTrue(ads.show(activity, showCallback))
    // The held ad is used once, so a second show returns false.
    assertFalse(ads.show(activity, showCallback))
    idle()
    // Paid is reported with the APP_OPEN type after shown, and dismiss comes last once the looper
    // runs.
    assertEquals(listOf("loaded", "shown", "paid APP_OPEN USD", "dismiss"), events)
    assertFalse(ads.isAdLoaded())

    // After destroy, even a freshly loaded ad is not shown.
    ads.load(app, true, loadCallback, paid)
    idle()
    ads.destroy()
    assertFalse(ads.show(activity, showCallback))
  }

  @Test
  fun failedLoadIsMapped() {
    // An empty ad unit id makes the load fail, and onFailed reports it as INVALID_REQUEST.
    val ads = manager("")
    ads.load(app, null, loadCallback, paid)
    idle()
    assertEquals(listOf("failed INVALID_REQUEST"), events)
    assertFalse(ads.isAdLoaded())
  }

  @Test
  fun onlyANonPersonalisedRequestAsksForNonPersonalisedAds() {
    // true leaves the request without AdMob extras; false adds the npa extra set to "1".
    manager("unit").load(app, true, null, paid)
    assertNull(AppOpenAd.lastRequest.getNetworkExtrasBundle(AdMobAdapter::class.java))
    manager("unit").load(app, false, null, paid)
    assertEquals("1", AppOpenAd.lastRequest.getNetworkExtrasBundle(AdMobAdapter::class.java)!!.getString("npa"))
  }
}
