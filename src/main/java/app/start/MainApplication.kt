package app.start

import android.app.Application
import android.location.LocationManager
import app.core.FusedLocationSource
import app.core.LocationFetcher
import app.core.PlatformLocationManager

/** The app's start: creates the project's real classes and sets them going. */
class MainApplication : Application() {
  lateinit var locationFetcher: LocationFetcher

  override fun onCreate() {
    super.onCreate()
    locationFetcher = LocationFetcher(FusedLocationSource(this), PlatformLocationManager(getSystemService(LocationManager::class.java)))
  }
}
