/*
 * Abstraction over the Android LocationManager calls used for provider queries, one-shot and
 * last-known fixes, and update registration. Updates can go to a LocationListener on a Looper or
 * to a PendingIntent. Each style has its own removeUpdates overload, which must receive the same
 * listener or intent that was registered.
 */
package app.core;

import android.app.PendingIntent;
import android.location.Location;
import android.location.LocationListener;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface LocationManagerApi {
    List<String> getAllProviders();

    void getCurrentLocation(String provider, CancellationSignal cancellationSignal, Executor executor, Consumer<Location> consumer);

    Location getLastKnownLocation(String provider);

    boolean isProviderEnabled(String provider);

    void removeUpdates(LocationListener locationListener);

    void removeUpdates(PendingIntent pendingIntent);

    void requestLocationUpdates(String provider, long minTimeMs, float minDistance, LocationListener locationListener, Looper looper);

    void requestLocationUpdates(String provider, long minTimeMs, float minDistance, PendingIntent pendingIntent);
}
