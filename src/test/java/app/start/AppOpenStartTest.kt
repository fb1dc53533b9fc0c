package app.start

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppOpenStartTest {
  @After
  fun clearRemote() = FirebaseRemoteConfig.getInstance().setRemoteValue("APP_OPEN_PARAMETERS", null)

  /** Opens the app, sends it to the background and back twice (sessions 2 and 3); counts the ads shown. */
  private fun adsShownWhenComingBack(showOnResume: Boolean): Int {
    FirebaseRemoteConfig.getInstance()
      .setRemoteValue("APP_OPEN_PARAMETERS", """{"enable_show_from_background":$showOnResume}""")
    val activity = Robolectric.buildActivity(Activity::class.java).setup()
    repeat(2) { activity.pause().stop().restart().resume() }
    return ShadowLog.getLogsForTag("AppLog").count { it.msg == "AppOpen shown" }
  }

  @Test
  fun backInTheForegroundShowsTheAdWhenTheParametersAllowIt() {
    // Session 2 is at the minimum (2), so only the return in session 3 shows the ad
    assertEquals(1, adsShownWhenComingBack(true))
  }

  @Test
  fun backInTheForegroundShowsNoAdWhenTheParametersForbidIt() {
    assertEquals(0, adsShownWhenComingBack(false))
  }
}
