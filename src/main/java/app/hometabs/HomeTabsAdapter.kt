/*
 * Backs a ViewPager2 with one fragment per home tab, taken from a list that setTabs replaces as a
 * whole before refreshing the pager. Item ids are the hash codes of tab ids, and getItemId and
 * containsItem must keep that same mapping for the pager to keep or drop restored fragments
 * consistently. Before setTabs is called, the lookups return -1 or an empty string and the item
 * count is zero.
 */
package app.hometabs

import app.favorites.FavoritesFragment
import app.model.HomeTab
import app.recents.RecentsFragment
import app.tabcontent.TabFragmentFactory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.appmind.countryradios.screens.home.nearme.NearMeFragment

class HomeTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
  
	private var tabs: List<HomeTab>? = null

	fun indexOfId(id: String): Int {
		return tabs?.indexOfFirst { it.id == id } ?: -1
	}

	fun getTabTitle(position: Int): CharSequence {
		// Once tabs are set, get throws for an out-of-range position, and the empty string covers
		// only the unset list.
		return tabs?.get(position)?.title ?: ""
	}
	
	fun getTabId(position: Int): String {
		return tabs?.get(position)?.id ?: ""
	}

	fun setTabs(newTabs: List<HomeTab>) {
		tabs = newTabs
		notifyDataSetChanged()
	}
	
	override fun containsItem(itemId: Long): Boolean {
		return tabs?.any { it.id.hashCode().toLong() == itemId } ?: false
	}
	
	override fun createFragment(position: Int): Fragment {
    return when (val id = tabs!![position].id) {
      "NEAR_ME" -> NearMeFragment()
      "FAVORITES" -> FavoritesFragment()
      "RECENTS" -> RecentsFragment()
      else -> TabFragmentFactory.create(id)
    }
	}
	
  override fun getItemCount(): Int = tabs?.size ?: 0
	
  override fun getItemId(position: Int): Long = requireNotNull(tabs)[position].id.hashCode().toLong()

	// Index of the first tab that is neither favorites nor recents, or -1.
	fun indexOfFirstContentTab(): Int {
		return tabs?.indexOfFirst { it.id != "FAVORITES" && it.id != "RECENTS" } ?: -1
	}

	fun indexOfFirst(predicate: (HomeTab) -> Boolean): Int {
		return tabs?.indexOfFirst(predicate) ?: -1
	}
}
