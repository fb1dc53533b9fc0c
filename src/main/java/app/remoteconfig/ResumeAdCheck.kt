/*
 * Decides whether app-open ads may show on resume and stores the answer in
 * AppOpenConfig.resumeFlag().
 */
package app.remoteconfig

import h4.AppConfig
import x3.SessionTracker

internal fun resumeAdCheck(tracker: SessionTracker) {
    if (tracker.sessionCount() <= SessionTracker.settings().minimumSessions()) {
        AppOpenConfig.resumeFlag().set(false)
        return
    }

    val counters = AppConfig.get().counters().count()
    // Example: minimum 2 and 3 sessions; a counter of 0 or 4 enables, a counter of 1 disables.
    val backgroundEnabled =
        counters == 0 || counters >= tracker.sessionCount()

    AppOpenConfig.resumeFlag().set(backgroundEnabled)
}
