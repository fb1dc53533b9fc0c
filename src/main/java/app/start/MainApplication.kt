/*
 * Builds the app's shared objects once in onCreate and exposes them as fields, with the
 * application and AppComponents also placed on ServiceLocator.instance. Several constructors take
 * objects made just before them: settingsStore feeds refreshPolicy and geoLocator, and apiClient
 * feeds geoLocator. The default-network callback keeps networkStatus current. AppOpenStart is
 * registered last, so it sees the start of the first activity.
 */
package app.start

import android.app.Application
import android.location.LocationManager
import android.net.ConnectivityManager
import app.connectivity.AppComponents
import app.connectivity.ServiceLocator
import app.connectivity.TaskFactory
import app.core.ApiClient
import app.core.ApiConfig
import app.core.FusedLocationSource
import app.core.GeoLocator
import app.core.LocationFetcher
import app.core.NetworkMonitor
import app.core.PlatformLocationManager
import app.core.RefreshPolicy
import app.core.SendStatus
import app.core.SettingsConfig
import app.core.SettingsStore
import app.core.runner
import app.main.R
import app.playback.PlaybackController
import app.results.ResultStore
import com.criteo.publisher.U0_2
import java.io.File

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  /** The app's one playback controller, for whoever asks. */
  lateinit var playbackController: PlaybackController
    private set
  lateinit var taskFactory: TaskFactory
  lateinit var locationFetcher: LocationFetcher
  lateinit var geoLocator: GeoLocator
  lateinit var settingsStore: SettingsStore
  lateinit var refreshPolicy: RefreshPolicy
  internal lateinit var apiClient: ApiClient
  val coroutineRunner = runner
  /**
   * Stays Skipped until networkMonitor reports an available network.
   */
  var networkStatus: SendStatus = SendStatus.Skipped
  val networkMonitor = object : NetworkMonitor() {
    override fun onNetworkAvailable(it: SendStatus.Sent) { networkStatus = it }
    override fun onNetworkLost(it: SendStatus.Skipped) { networkStatus = it }
  }

  override fun onCreate() {
    super.onCreate()
    U0_2.c0().init(this) // the MRAID client's URL opener starts activities from this context
    playbackController = PlaybackController()
    p.haeg.ads.AppConfig.init(this)
    val components = AppComponents(this)
    ServiceLocator.instance.application = this
    ServiceLocator.instance.components = components
    // Until this runs, ResultStore.dir is null, so ResultStore.all and ResultReader.load return
    // empty lists.
    ResultStore.dir = File(filesDir, "results")
    taskFactory = TaskFactory(components)
    locationFetcher = LocationFetcher(FusedLocationSource(this), PlatformLocationManager(getSystemService(LocationManager::class.java)))
    settingsStore = SettingsStore(this)
    // When nothing is stored yet, an empty SettingsConfig is used instead.
    refreshPolicy = RefreshPolicy(settingsStore.getSettings() ?: SettingsConfig.createEmpty(), settingsStore)
    apiClient = ApiClient(ApiConfig(getString(R.string.core_api_host), getString(R.string.core_api_key), getString(R.string.core_api_secret)))
    geoLocator = GeoLocator(store = settingsStore, options = apiClient)
    // If the ConnectivityManager is unavailable, no callback is registered and networkStatus stays
    // Skipped.
    getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkMonitor.networkCallback)
    // AppOpenStart starts loading an app-open ad as soon as it is constructed.
    registerActivityLifecycleCallbacks(AppOpenStart(this))
  }
}
