/*
 * Checks that a property delegated to invalidatingValue calls invalidate on its view only when the
 * assigned value differs from the current one.
 */
package app.observable

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvalidatingPropertyTest {
  /**
   * Kept in the test class because the inner view subclass counts into it.
   */
  private var invalidations = 0

  private inner class CountingView : View(RuntimeEnvironment.getApplication()) {
    var label by invalidatingValue("a")
    override fun invalidate() {
      invalidations++
      super.invalidate()
    }
  }

  @Test
  fun onlyADifferentValueInvalidatesTheView() {
    val view = CountingView()
    // Assigning the starting value again leaves the view untouched.
    view.label = "a"
    assertEquals(0, invalidations)
    view.label = "b"
    assertEquals(1, invalidations)
    assertEquals("b", view.label)
  }
}
