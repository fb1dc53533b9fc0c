/*
 * Checks that parse reads each of the five keys into the constructor's positional fields, keeps
 * the default for any missing or mistyped key, and returns getDefault() for text that is not JSON.
 */
package app.appopen

import org.junit.Assert.assertEquals
import org.junit.Test

class AppOpenRemoteParametersTest {
  @Test
  fun parsesEveryKey() {
    val json = """{"enable_show_from_background":true,"app_open_splash_session":3,
      "app_open_from_background_session":4,"app_open_multiple":true,"minutes_between_background_ads":5}"""
    assertEquals(AppOpenRemoteParameters(true, 3, 4, true, 5), AppOpenRemoteParameters.parse(json))
  }

  @Test
  fun missingOrUnreadableKeyKeepsItsDefault() {
    val parsed = AppOpenRemoteParameters.parse("""{"app_open_multiple":true,"app_open_splash_session":"x"}""")
    // Defaults shown here: false, 2, 2 and 10.
    assertEquals(AppOpenRemoteParameters(false, 2, 2, true, 10), parsed)
  }

  @Test
  fun textThatIsNotJsonGivesTheDefaults() {
    assertEquals(AppOpenRemoteParameters.getDefault(), AppOpenRemoteParameters.parse("not json"))
  }
}
