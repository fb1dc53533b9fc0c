/*
 * Tests HomeTabsViewModel built through its factory. The user tabs can be dropped, the remote
 * TOP_STATIONS_TYPE reaches the repository's fetchTabs, and an unknown type is logged and passed
 * on as null. A repository exception becomes an Error state. load keeps an observer on the state
 * so it updates, waits in awaitLoaded until the state has loaded, and returns it.
 */
package app.hometabs

import app.homestate.HomeTabsState
import app.start.awaitLoaded
import com.appgeneration.ituner.repositories.hometabs.HomeTabsRepository
import com.appgeneration.ituner.repositories.hometabs.HomeTabsRepository.TopStationsType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeTabsViewModelTest {
  private val app = RuntimeEnvironment.getApplication()

  /** The real repository, recording the type it was asked for. */
  private class RecordingRepository(context: android.content.Context, val failure: Exception? = null) :
    HomeTabsRepository(context) {
    // Also stays null when fetchTabs never runs, so a null check alone cannot tell that case from
    // a null argument.
    var asked: TopStationsType? = null
    override fun fetchTabs(topStationsType: TopStationsType?, forceRefresh: Boolean): HomeTabs {
      asked = topStationsType
      // Throws before the real fetch, so the view model sees the exception itself.
      failure?.let { throw it }
      return super.fetchTabs(topStationsType, forceRefresh)
    }
  }

  private fun load(excludeUserTabs: Boolean, repository: HomeTabsRepository): HomeTabsState {
    val model = HomeTabsViewModel.HomeTabsViewModelFactory(excludeUserTabs, repository)
      .create(HomeTabsViewModel::class.java)
    // Without an active observer the LiveData would not be updated, and awaitLoaded would wait in
    // vain.
    model.state.observeForever {}
    awaitLoaded { model.state.value }
    return model.state.value!!
  }

  @After
  fun clearRemote() = FirebaseRemoteConfig.getInstance().setRemoteValue("TOP_STATIONS_TYPE", null)

  @Test
  fun excludeUserTabsDropsFavoritesAndRecents() {
    val state = load(true, HomeTabsRepository(app)) as HomeTabsState.Success
    // The four ids left once the user tabs are dropped, in the order the state lists them.
    assertEquals(listOf("HOME", "STATIONS", "PODCASTS", "NEAR_ME"), state.tabs.map { it.id })
  }

  @Test
  fun remoteTopStationsTypeReachesFetchTabs() {
    FirebaseRemoteConfig.getInstance().setRemoteValue("TOP_STATIONS_TYPE", "REGION")
    val repository = RecordingRepository(app)
    load(false, repository)
    // The remote string reaches fetchTabs as the type whose value is "REGION".
    assertEquals("REGION", repository.asked?.value)
  }

  @Test
  fun badRemoteTopStationsTypeIsLoggedAndBecomesNull() {
    FirebaseRemoteConfig.getInstance().setRemoteValue("TOP_STATIONS_TYPE", "BOGUS")
    val repository = RecordingRepository(app)
    assertTrue(load(false, repository) is HomeTabsState.Success)
    // The unknown text becomes a null type, and loading still succeeds.
    assertNull(repository.asked)
    assertTrue(ShadowLog.getLogsForTag("AppLogger").any { it.msg == "Failure parsing raw type => BOGUS" })
  }

  @Test
  fun repositoryFailureGivesError() {
    val failure = IllegalStateException("no tabs")
    val state = load(false, RecordingRepository(app, failure)) as HomeTabsState.Error
    // The state holds the very exception instance the repository threw.
    assertSame(failure, state.error)
  }
}
