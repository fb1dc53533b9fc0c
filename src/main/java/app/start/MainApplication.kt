package app.start

import android.app.Application
import android.location.LocationManager
import app.connectivity.AppComponents
import app.connectivity.ServiceLocator
import app.connectivity.TaskFactory
import app.core.FusedLocationSource
import app.core.LocationFetcher
import app.core.PlatformLocationManager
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

  override fun onCreate() {
    super.onCreate()
    U0_2.c0().init(this) // the MRAID client's URL opener starts activities from this context
    playbackController = PlaybackController()
    p.haeg.ads.AppConfig.init(this)
    val components = AppComponents(this)
    ServiceLocator.instance.application = this
    ServiceLocator.instance.components = components
    ResultStore.dir = File(filesDir, "results")
    taskFactory = TaskFactory(components)
    locationFetcher = LocationFetcher(FusedLocationSource(this), PlatformLocationManager(getSystemService(LocationManager::class.java)))
  }
}
