/*
 * Holds the app-open display settings read from a JSON string, with fixed fallbacks. parse reads
 * each key on its own, so a missing or wrongly typed key falls back to that field's default while
 * the other fields keep their parsed values. Text that is not a JSON object gives the whole
 * default.
 */
package app.appopen

import org.json.JSONObject

data class AppOpenRemoteParameters(
    val isEnabledShowOnResume: Boolean,
    val showOnSplashAfterSession: Int,
    val showOnResumeAfterSession: Int,
    val multipleAds: Boolean,
    val minutesBetweenBackgroundAds: Int
) {

    companion object {
        private val DEFAULT = AppOpenRemoteParameters(
            isEnabledShowOnResume = false,
            showOnSplashAfterSession = 2,
            showOnResumeAfterSession = 2,
            multipleAds = false,
            minutesBetweenBackgroundAds = 10
        )

        /**
         * Every call returns the same DEFAULT instance, whose fields are read-only vals.
         */
        fun getDefault(): AppOpenRemoteParameters = DEFAULT

        fun parse(jsonString: String): AppOpenRemoteParameters {
            // Each field read has its own runCatching, so in practice this outer one catches the
            // JSONObject constructor failing.
            return runCatching {
                val json = JSONObject(jsonString)

                // Example: {"app_open_splash_session": 5} yields a splash session of 5 and
                // defaults elsewhere: resume disabled, resume session 2, no multiple ads, 10
                // minutes.
                val isEnabledShowOnResume = runCatching { json.getBoolean("enable_show_from_background") }
                    .getOrDefault(getDefault().isEnabledShowOnResume)

                val showOnSplashAfterSession = runCatching { json.getInt("app_open_splash_session") }
                    .getOrDefault(getDefault().showOnSplashAfterSession)

                val showOnResumeAfterSession = runCatching { json.getInt("app_open_from_background_session") }
                    .getOrDefault(getDefault().showOnResumeAfterSession)

                val multipleAds = runCatching { json.getBoolean("app_open_multiple") }
                    .getOrDefault(getDefault().multipleAds)

                val minutesBetweenBackgroundAds = runCatching { json.getInt("minutes_between_background_ads") }
                    .getOrDefault(getDefault().minutesBetweenBackgroundAds)

                AppOpenRemoteParameters(
                    isEnabledShowOnResume = isEnabledShowOnResume,
                    showOnSplashAfterSession = showOnSplashAfterSession,
                    showOnResumeAfterSession = showOnResumeAfterSession,
                    multipleAds = multipleAds,
                    minutesBetweenBackgroundAds = minutesBetweenBackgroundAds
                )
            }.getOrElse { getDefault() }
        }
    }
}
