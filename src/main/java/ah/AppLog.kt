/*
 * Writes info messages and formatted warnings to the Android log under the tag AppLog.
 */
package ah

import android.util.Log

object AppLog {
  fun info(message: String) {
    Log.i("AppLog", message)
  }

  fun warn(format: String, vararg args: Any?) {
    Log.w("AppLog", String.format(format, *args))
  }
}
