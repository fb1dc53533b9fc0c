package M7

import android.content.Context
import android.preference.PreferenceManager

/** Reads the consent flag that app.consent.ConsentStore keeps in the default preferences. */
object ConsentReader {
    @Suppress("DEPRECATION")
    fun readConsent(context: Context): Boolean? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return if (prefs.contains("CRTO_ConsentGiven")) prefs.getBoolean("CRTO_ConsentGiven", false) else null
    }
}
