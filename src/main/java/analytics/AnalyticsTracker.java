/*
 * Holds one shared instance whose init, enable and user-id methods accept their arguments but have
 * empty bodies.
 */
package analytics;

import android.app.Application;

public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final void init(Application application, String token) {
    }

    public final void setEnabled(boolean enabled) {
    }

    public final void setUserId(String userId) {
    }
}
