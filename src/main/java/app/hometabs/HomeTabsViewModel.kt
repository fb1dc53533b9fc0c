/*
 * Loads the home tab list from the repository and exposes it as a loading, success or error state.
 * Construction starts a first load without a forced refresh. Each loadTabs call posts Loading,
 * then reads the remote config choice of top stations type and fetches the tabs on the IO
 * dispatcher. It removes the favorites and recents tabs when asked to, then posts the outcome. The
 * factory passes its two arguments straight to the constructor.
 */
package app.hometabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.homestate.HomeTabsState
import app.livedata.distinctUntilChanged
import app.logging.AppLogger

import com.appgeneration.ituner.repositories.hometabs.HomeTabsRepository
import com.appgeneration.ituner.repositories.hometabs.HomeTabsRepository.TopStationsType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabsViewModel(
  private val excludeUserTabs: Boolean,
  private val repository: HomeTabsRepository
) : ViewModel() {

  private val stateLiveData = MutableLiveData<HomeTabsState>()

  init {
    loadTabs(forceRefresh = false)
  }

  val state: LiveData<HomeTabsState> = stateLiveData.distinctUntilChanged()

  private fun readTopStationsType(): TopStationsType? {
    val key = "TOP_STATIONS_TYPE"
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val value = remoteConfig.getValue(key)

    // Only a value that came from the remote server is parsed, while static and default sources
    // give null. A failed parse is logged and also yields null.
    return when (value.source) {
      FirebaseRemoteConfig.VALUE_SOURCE_STATIC,
      FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> null

      FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> {
        val parseResult = runCatching { TopStationsType(value.asString()) }
        if (parseResult.isFailure) {
          AppLogger.log("Failure parsing raw type => $value")
        }
        parseResult.getOrNull()
      }

      else -> null
    }
  }

  fun loadTabs(forceRefresh: Boolean): Job {
    return viewModelScope.launch {
      stateLiveData.value = HomeTabsState.Loading
      // Any failure from remote config or the repository becomes an Error state instead of ending
      // the coroutine with an exception.
      runCatching {
        val tabs = withContext(Dispatchers.IO) {
          val topStationsType = readTopStationsType()

          val result = repository.fetchTabs(topStationsType, forceRefresh)

          if (excludeUserTabs) {
            result.tabs.filter { it.id != "FAVORITES" && it.id != "RECENTS" }
          } else {
            result.tabs
          }
        }
        stateLiveData.value = HomeTabsState.Success(tabs)
      }.onFailure {
        stateLiveData.value = HomeTabsState.Error(it)
      }
    }
  }

  class HomeTabsViewModelFactory(
    private val excludeUserTabs: Boolean,
    private val repository: HomeTabsRepository
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return HomeTabsViewModel(excludeUserTabs, repository) as T
    }
  }
}
