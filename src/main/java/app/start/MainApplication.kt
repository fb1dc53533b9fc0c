package app.start

import android.app.Application

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    registerActivityLifecycleCallbacks(AppOpenStart(this))
  }
}
