/*
 * Launches MainActivity through launchMain and checks its home tabs: the ViewPager2 pages and tab
 * strip built from the data file, HomeTabsAdapter's lookups and stable item ids, and deep links
 * that pick a tab or show a station.
 */
package app.start

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.hometabs.HomeTabsAdapter
import app.main.R
import app.model.HomeTab
import app.tabcontent.TabContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  /**
   * Tab ids in the order the data file lists them, which is also the page order.
   */
  private val fileTabs = listOf("FAVORITES", "RECENTS", "HOME", "STATIONS", "PODCASTS", "NEAR_ME")

  /**
   * Both helpers throw if the pager is missing or its adapter isn't a HomeTabsAdapter.
   */
  private fun pager(activity: MainActivity) = activity.findViewById<ViewPager2>(R.id.start_pager)!!
  private fun adapter(activity: MainActivity) = pager(activity).adapter as HomeTabsAdapter

  @Test
  fun launchShowsOnePagePerTabOfTheDataFile() {
    val activity = launchMain()
    val adapter = adapter(activity)
    assertEquals(fileTabs, (0 until adapter.itemCount).map(adapter::getTabId))
    val strip = activity.findViewById<LinearLayout>(R.id.start_tabs)!!
    assertEquals(
      listOf("Favorites", "Recents", "Home", "Stations", "Podcasts", "Near me"),
      (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() })
    // Opens on the first content tab, HOME, whose page comes from TabFragmentFactory
    assertEquals(2, pager(activity).currentItem)
    // ViewPager2's fragment adapter tags each page fragment with f followed by its item id.
    val page = activity.supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(2))!!
    assertEquals(TabContentFragment::class.java, page.javaClass)
    assertEquals("HOME", (page.view as TextView).text)
  }

  @Test
  fun adapterLookupsAndStableIds() {
    val adapter = adapter(launchMain())
    // Lookups return -1 for an unknown id.
    assertEquals(3, adapter.indexOfId("STATIONS"))
    assertEquals(-1, adapter.indexOfId("MISSING"))
    assertEquals("PODCASTS", adapter.getTabId(4))
    assertEquals(2, adapter.indexOfFirstContentTab())
    val stationsId = adapter.getItemId(3)
    assertTrue(adapter.containsItem(stationsId))
    // After setTabs, STATIONS keeps the item id it had at index 3 now that it sits at index 0, so
    // a page follows its tab rather than its position.
    adapter.setTabs(listOf(HomeTab("STATIONS", "Stations"), HomeTab("RECENTS", "Recents")))
    assertEquals(stationsId, adapter.getItemId(0))
    assertEquals(-1, adapter.indexOfFirst { it.id == "HOME" })
    // With HOME gone, the id value built from its hashCode is no longer reported as contained.
    assertFalse(adapter.containsItem("HOME".hashCode().toLong()))
    adapter.setTabs(listOf(HomeTab("RECENTS", "Recents")))
    // With only RECENTS left there is no content tab, giving -1.
    assertEquals(-1, adapter.indexOfFirstContentTab())
  }

  @Test
  fun tabLinkSelectsThatTab() {
    val activity = launchMain("countryradios://tab/stations")
    assertEquals(adapter(activity).indexOfId("STATIONS"), pager(activity).currentItem)
  }

  @Test
  fun stationLinkShowsItsId() {
    // The station link's id and its add_favorite flag both appear in the status text.
    val activity = launchMain("countryradios://radio/42?add_favorite=1")
    assertEquals("Station 42 (add to favorites)", activity.findViewById<TextView>(R.id.start_status)!!.text.toString())
  }
}
