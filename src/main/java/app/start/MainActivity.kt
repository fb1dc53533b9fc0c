/*
 * Shows the home tabs from HomeTabsViewModel in a ViewPager2, with a strip of TextViews as tab
 * buttons, and opens the deep link the activity was started with. onCreate wires the views and
 * observes the tab state. Each Success replaces the adapter's tabs, rebuilds the strip, picks the
 * first content tab the first time only, and then applies any pending link. A link that arrives
 * through onNewIntent before any tabs exist waits in link until the next Success. Page swipes and
 * taps on the strip both end in markSelected.
 */
package app.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.DeepLinkParser
import app.homestate.HomeTabsState
import app.hometabs.HomeTabsAdapter
import app.hometabs.HomeTabsViewModel
import app.main.R
import app.navigation.DeepLink
import com.appgeneration.ituner.repositories.hometabs.HomeTabsRepository

/** The launcher: the home tabs in a ViewPager2, and the deep link the app was opened with. */
class MainActivity : FragmentActivity() {
  private lateinit var adapter: HomeTabsAdapter
  private lateinit var pager: ViewPager2
  private lateinit var tabs: LinearLayout
  private lateinit var status: TextView
  /**
   * The parsed link not yet applied; openLink clears it so each link is applied once.
   */
  private var link: DeepLink? = null
  /**
   * Keeps later Success states from moving the user back to the first content tab.
   */
  private var startTabChosen = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.start_main)
    tabs = findViewById<LinearLayout>(R.id.start_tabs)!!
    status = findViewById<TextView>(R.id.start_status)!!
    pager = findViewById<ViewPager2>(R.id.start_pager)!!
    adapter = HomeTabsAdapter(supportFragmentManager, lifecycle)
    pager.adapter = adapter
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) = markSelected(position)
    })
    link = intent.data?.let(DeepLinkParser::parse)

    val factory = HomeTabsViewModel.HomeTabsViewModelFactory(false, HomeTabsRepository(applicationContext))
    ViewModelProvider(this, factory)[HomeTabsViewModel::class.java].state.observe(this) { state ->
      when (state) {
        HomeTabsState.Loading -> showStatus(getString(R.string.hometabs_loading))
        is HomeTabsState.Error -> showStatus(getString(R.string.hometabs_error, state.error.message))
        is HomeTabsState.Success -> {
          showStatus(null)
          adapter.setTabs(state.tabs)
          showTabs()
          // A negative index from indexOfFirstContentTab falls back to tab 0.
          if (!startTabChosen) pager.setCurrentItem(maxOf(0, adapter.indexOfFirstContentTab()), false)
          startTabChosen = true
          openLink()
        }
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    link = intent.data?.let(DeepLinkParser::parse)
    // With no tabs loaded yet, the link stays in link and the next Success applies it.
    if (adapter.itemCount > 0) openLink()
  }

  /** Selects the tab a link names; a station or podcast link is shown as the id it carries. */
  private fun openLink() {
    val target = link ?: return
    // Cleared before dispatch, so a later Success does not apply the same link again.
    link = null
    val tabId = when (target) {
      is DeepLink.Home -> "HOME"
      DeepLink.Stations -> "STATIONS"
      DeepLink.Podcasts -> "PODCASTS"
      is DeepLink.Radio -> return showStatus(linkText(R.string.hometabs_station, target.id, target.addFavorite))
      is DeepLink.Podcast -> return showStatus(linkText(R.string.hometabs_podcast, target.id, target.addFavorite))
    }
    // An id the adapter does not have (negative index) leaves the current page as it is.
    adapter.indexOfId(tabId).takeIf { it >= 0 }?.let { pager.setCurrentItem(it, false) }
  }

  /**
   * With addFavorite set, the text gets a space and the hometabs_add_favorite string after the
   * formatted id.
   */
  private fun linkText(format: Int, id: String, addFavorite: Boolean): String =
    getString(format, id) + if (addFavorite) " " + getString(R.string.hometabs_add_favorite) else ""

  private fun showStatus(text: String?) {
    status.text = text
    // A null text hides the status view with GONE, so it takes no space.
    status.visibility = if (text == null) View.GONE else View.VISIBLE
  }

  private fun showTabs() {
    // Clears the old buttons so that a repeated Success does not add duplicates.
    tabs.removeAllViews()
    for (i in 0 until adapter.itemCount) {
      tabs.addView(TextView(this).apply {
        text = adapter.getTabTitle(i)
        textSize = 16f
        setPadding(32, 24, 32, 24)
        // Setting currentItem fires onPageSelected, which recolours the strip through
        // markSelected.
        setOnClickListener { pager.currentItem = i }
      })
    }
    // Rebuilding the strip fires no page change, so the current tab is marked here.
    markSelected(pager.currentItem)
  }

  private fun markSelected(position: Int) {
    val strip = tabs.parent as View
    // Posted so that widths are known after layout. The scroll centres the tab: a strip 1000 wide
    // and a tab 200 wide at left 900 give scrollTo(500).
    strip.post { tabs.getChildAt(position)?.let { strip.scrollTo(it.left - (strip.width - it.width) / 2, 0) } }
    for (i in 0 until tabs.childCount) {
      val selected = i == position
      (tabs.getChildAt(i) as TextView).apply {
        setBackgroundColor(getColor(if (selected) R.color.hometabs_tab_selected else R.color.hometabs_tab))
        setTextColor(getColor(if (selected) R.color.hometabs_tab_text_selected else R.color.hometabs_tab_text))
      }
    }
  }
}
