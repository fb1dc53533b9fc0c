/*
 * Writes warnings to Logcat under the fixed tag Logger.
 */
package app.logging

import android.util.Log

object Logger {
  fun warn(message: String) {
    Log.w("Logger", message)
  }
}
