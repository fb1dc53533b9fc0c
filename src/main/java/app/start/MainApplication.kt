package app.start

import android.app.Application
import app.playback.PlaybackController
import com.criteo.publisher.U0_2

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  /** The app's one playback controller, for whoever asks. */
  lateinit var playbackController: PlaybackController
    private set

  override fun onCreate() {
    super.onCreate()
    U0_2.c0().init(this) // the MRAID client's URL opener starts activities from this context
    playbackController = PlaybackController()
    p.haeg.ads.AppConfig.init(this)
  }
}
