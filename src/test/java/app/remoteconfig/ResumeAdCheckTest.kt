/*
 * Checks how resumeAdCheck sets AppOpenConfig's resume flag from the tracker's session count and
 * the remote APP_OPEN_COUNTERS value.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import x3.SessionTracker

@RunWith(RobolectricTestRunner::class)
class ResumeAdCheckTest {
  private val remote = FirebaseRemoteConfig.getInstance()

  /**
   * The remote config instance is shared, so the counters value is removed after each test.
   */
  @After
  fun clearRemote() = remote.setRemoteValue("APP_OPEN_COUNTERS", null)

  /** The flag after [sessions] sessions, with the default minimum of 2 sessions. */
  private fun flagAfter(sessions: Int, counters: Int): Boolean {
    remote.setRemoteValue("APP_OPEN_COUNTERS", counters.toString())
    val tracker = SessionTracker(RuntimeEnvironment.getApplication())
    // Tops the session count up to the target; in later calls within the same test the count is
    // already there and this repeats zero times.
    repeat(sessions - tracker.sessionCount()) { tracker.startSession() }
    // Inverting the flag first means the check does not start from the value the previous check
    // left.
    AppOpenConfig.resumeFlag().set(!AppOpenConfig.resumeFlag().get())
    resumeAdCheck(tracker)
    return AppOpenConfig.resumeFlag().get()
  }

  @Test
  fun atOrUnderTheMinimumSessionsTheFlagIsOff() {
    assertEquals(false, flagAfter(2, 0))
  }

  @Test
  fun countersZeroOrAtLeastTheSessionCountTurnItOn() {
    // Above the minimum, counters of 0 or at least the session count (5 and 3 for 3 sessions) turn
    // the flag on; 2 is below 3 and leaves it off.
    assertEquals(true, flagAfter(3, 0))
    assertEquals(true, flagAfter(3, 5))
    assertEquals(true, flagAfter(3, 3))
    assertEquals(false, flagAfter(3, 2))
  }
}
