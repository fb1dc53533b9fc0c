/*
 * Writes info-level messages to Logcat under the tag AppLogger.
 */
package app.logging

import android.util.Log

object AppLogger {
  fun log(message: String) {
    Log.i("AppLogger", message)
  }
}
