/*
 * Stores one consent flag in the given SharedPreferences and reads it back, giving false when
 * nothing was stored.
 */
package app.consent

import android.content.SharedPreferences

// Preference key under which the consent flag is stored.
private const val CRTO_CONSENT_GIVEN_KEY = "CRTO_ConsentGiven"

open class ConsentStore(open val prefs: SharedPreferences) {

    open var isConsentGiven: Boolean
        get() = prefs.getBoolean(CRTO_CONSENT_GIVEN_KEY, false)
        set(consentGiven) {
            val editor = prefs.edit()
            editor.putBoolean(CRTO_CONSENT_GIVEN_KEY, consentGiven)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }

    companion object
}
