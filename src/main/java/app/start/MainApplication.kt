package app.start

import android.app.Application
import android.net.ConnectivityManager
import app.core.ApiClient
import app.core.ApiConfig
import app.core.NetworkMonitor
import app.core.RefreshPolicy
import app.core.SendStatus
import app.core.SettingsConfig
import app.core.SettingsStore
import app.core.runner
import app.main.R

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  lateinit var settingsStore: SettingsStore
  lateinit var refreshPolicy: RefreshPolicy
  internal lateinit var apiClient: ApiClient
  val coroutineRunner = runner
  var networkStatus: SendStatus = SendStatus.Skipped
  val networkMonitor = object : NetworkMonitor() {
    override fun onNetworkAvailable(it: SendStatus.Sent) { networkStatus = it }
    override fun onNetworkLost(it: SendStatus.Skipped) { networkStatus = it }
  }

  override fun onCreate() {
    super.onCreate()
    settingsStore = SettingsStore(this)
    refreshPolicy = RefreshPolicy(settingsStore.getSettings() ?: SettingsConfig.createEmpty(), settingsStore)
    apiClient = ApiClient(ApiConfig(getString(R.string.core_api_host), getString(R.string.core_api_key), getString(R.string.core_api_secret)))
    getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkMonitor.networkCallback)
  }
}
