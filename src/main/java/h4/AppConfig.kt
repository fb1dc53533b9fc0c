package h4

import X4.CounterSource
import app.remoteconfig.RemoteConfigSupplier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** App settings read from remote config. */
class AppConfig private constructor(private val remoteConfig: () -> FirebaseRemoteConfig) {
  /** The last session in which app-open ads may show on resume (0: no limit). */
  fun counters(): CounterSource = CounterSource { remoteConfig().getString("APP_OPEN_COUNTERS").toIntOrNull() ?: 0 }

  companion object {
    private val instance = AppConfig(RemoteConfigSupplier)

    fun get(): AppConfig = instance
  }
}
