/*
 * Holds one shared instance whose start and stop methods take an application and actions but have
 * empty bodies.
 */
package telemetry;

import android.app.Application;

import functions.Action;

public final class TelemetryTracker {
    public static final TelemetryTracker INSTANCE = new TelemetryTracker();

    public final void start(Application application, String token, Action configure) {
    }

    public final void stop(Application application, Action after) {
    }
}
