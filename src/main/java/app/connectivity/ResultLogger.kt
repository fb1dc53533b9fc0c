package app.connectivity

import android.util.Log

/** Logs what the result converters drop: a missing section (warn) or one that fails to parse (error). */
object ResultLogger {
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
