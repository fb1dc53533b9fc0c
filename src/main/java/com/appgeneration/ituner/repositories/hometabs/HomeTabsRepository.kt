/*
 * Reads the home tabs from the raw JSON resource hometabs_tabs, whose tabs array gives each tab's
 * id and title, and keeps the parsed list in a volatile cache. fetchTabs reads the resource only
 * when nothing is cached or forceRefresh is set.
 */
package com.appgeneration.ituner.repositories.hometabs

import android.content.Context
import app.main.R
import app.model.HomeTab
import org.json.JSONObject

/** The home tabs, read from the data file shipped with the app (res/raw/hometabs_tabs.json). */
open class HomeTabsRepository(private val context: Context) {

  class TopStationsType(val value: String) {
    init {
      // Any value other than COUNTRY or REGION throws IllegalArgumentException.
      require(value in VALUES) { "Unknown top stations type: $value" }
    }

    companion object {
      val VALUES = setOf("COUNTRY", "REGION")
    }
  }

  class HomeTabs(val tabs: List<HomeTab>)

  @Volatile private var cached: List<HomeTab>? = null

  /** Reads the data file once; forceRefresh reads it again. */
  open fun fetchTabs(topStationsType: TopStationsType?, forceRefresh: Boolean): HomeTabs {
    // A forced read also replaces the cache, so later calls see the fresh list.
    val tabs = cached.takeUnless { forceRefresh } ?: readTabs().also { cached = it }
    return HomeTabs(tabs)
  }

  private fun readTabs(): List<HomeTab> {
    val text = context.resources.openRawResource(R.raw.hometabs_tabs).bufferedReader().use { it.readText() }
    val array = JSONObject(text).getJSONArray("tabs")
    return (0 until array.length()).map {
      val tab = array.getJSONObject(it)
      HomeTab(tab.getString("id"), tab.getString("title"))
    }
  }
}
