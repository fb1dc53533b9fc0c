/*
 * Tests DeepLinkParser.parse on the app's countryradios links and on http or https web links.
 * Malformed links give null, one of them also logged, and a link from buildCountryRadioUri parses
 * back to the same station.
 */
package app.deeplink

import android.net.Uri
import app.navigation.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {
  private fun parse(link: String) = DeepLinkParser.parse(Uri.parse(link))

  @Test
  fun appLinks() {
    // add_favorite=1 sets the favorite flag; without the parameter it is false.
    assertEquals(DeepLink.Radio(42L, true), parse("countryradios://radio/42?add_favorite=1"))
    assertEquals(DeepLink.Podcast(7L, false), parse("countryradios://podcasts/7"))
    // The segment after tab/nationals/ is passed to Home as given.
    assertEquals(DeepLink.Home("rock"), parse("countryradios://tab/nationals/rock"))
    assertEquals(DeepLink.Podcasts, parse("countryradios://tab/podcasts"))
  }

  @Test
  fun webLinks() {
    // Web links keep the id as path text ("abc", "jazz-fm"), while app links carry a numeric id.
    assertEquals(DeepLink.Podcast("abc", true), parse("https://example.org/podcasts/abc?add_favorite=1"))
    assertEquals(DeepLink.Radio("jazz-fm", false), parse("http://example.org/jazz-fm"))
    // Schemes other than http and https give null.
    assertNull(parse("ftp://example.org/jazz-fm"))
  }

  @Test
  fun malformedLinkIsLoggedAndGivesNull() {
    // A radio id that is not a number gives null, and the raw link is logged under the "Logger"
    // tag.
    assertNull(parse("countryradios://radio/abc"))
    assertTrue(ShadowLog.getLogsForTag("Logger").any { it.msg == "Could not parse link: countryradios://radio/abc" })
    // A web link with no path gives null.
    assertNull(parse("https://example.org"))
  }

  @Test
  fun builtStationLinkParsesBack() {
    assertEquals(DeepLink.Radio(99L, false), DeepLinkParser.parse(DeepLinkParser.buildCountryRadioUri(99)))
  }
}
