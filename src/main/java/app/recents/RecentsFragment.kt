/*
 * Shows a tab page labelled with the hometabs_recents string resource.
 */
package app.recents

import app.main.R
import app.tabcontent.TabContentFragment

class RecentsFragment : TabContentFragment() {
  override fun label(): String = getString(R.string.hometabs_recents)
}
