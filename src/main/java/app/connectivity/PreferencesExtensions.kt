/*
 * Stores a string preference via apply; null removes the key.
 */
@file:JvmName("PreferencesExtensions")

package app.connectivity

import android.content.SharedPreferences

fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
