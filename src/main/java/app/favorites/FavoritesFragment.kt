/*
 * The Favorites tab, labelled from string resources.
 */
package app.favorites

import app.main.R
import app.tabcontent.TabContentFragment

class FavoritesFragment : TabContentFragment() {
  /**
   * getString needs the fragment attached to a context.
   */
  override fun label(): String = getString(R.string.hometabs_favorites)
}
