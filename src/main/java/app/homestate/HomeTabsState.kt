/*
 * Home-tab loading: in progress, the loaded tabs, or the failure.
 */
package app.homestate

import app.model.HomeTab

sealed class HomeTabsState {
  object Loading : HomeTabsState()
  data class Success(val tabs: List<HomeTab>) : HomeTabsState()
  data class Error(val error: Throwable) : HomeTabsState()
}
