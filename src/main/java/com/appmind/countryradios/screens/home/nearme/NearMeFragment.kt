/*
 * A tab page labelled with the hometabs_near_me string resource.
 */
package com.appmind.countryradios.screens.home.nearme

import app.main.R
import app.tabcontent.TabContentFragment

class NearMeFragment : TabContentFragment() {
  override fun label(): String = getString(R.string.hometabs_near_me)
}
