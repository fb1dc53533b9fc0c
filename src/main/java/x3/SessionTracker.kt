package x3

import android.content.Context
import app.appopen.AppOpenRemoteParameters
import app.remoteconfig.AppOpenConfig

/** Counts the app's sessions (each time it comes to the foreground), kept in preferences. */
class SessionTracker(context: Context) {
  private val prefs = context.getSharedPreferences("sessions", Context.MODE_PRIVATE)

  fun sessionCount(): Int = prefs.getInt(KEY, 0)

  fun startSession() {
    prefs.edit().putInt(KEY, sessionCount() + 1).apply()
  }

  /** The session settings of the current remote parameters. */
  class Settings(private val parameters: AppOpenRemoteParameters) {
    fun minimumSessions(): Int = parameters.showOnResumeAfterSession
  }

  companion object {
    private const val KEY = "session_count"

    fun settings(): Settings = Settings(AppOpenConfig.parameters())
  }
}
