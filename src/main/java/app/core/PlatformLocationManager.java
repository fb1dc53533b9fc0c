/*
 * Adapts the platform LocationManager to LocationManagerApi by forwarding each call with its
 * arguments unchanged, so callers depend only on LocationManagerApi.
 */
package app.core;

import android.app.PendingIntent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * LocationManagerApi over the platform's LocationManager; each call is passed on as it is.
 */
public final class PlatformLocationManager implements LocationManagerApi {
    private final LocationManager manager;

    public PlatformLocationManager(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public List<String> getAllProviders() {
        return manager.getAllProviders();
    }

    /**
     * The platform delivers at most one Location, possibly null, to the consumer on the executor;
     * LocationManager.getCurrentLocation exists from API 30, so callers need
     * BuildVersion.isAtLeastR first.
     */
    @Override
    public void getCurrentLocation(String provider, CancellationSignal cancellationSignal, Executor executor, Consumer<Location> consumer) {
        manager.getCurrentLocation(provider, cancellationSignal, executor, consumer);
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        // Returns null when the provider holds no cached fix; a missing location permission
        // surfaces as a SecurityException.
        return manager.getLastKnownLocation(provider);
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        return manager.isProviderEnabled(provider);
    }

    @Override
    public void removeUpdates(LocationListener locationListener) {
        // Removal matches by object, so it must be the same listener or PendingIntent that
        // requestLocationUpdates received.
        manager.removeUpdates(locationListener);
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        manager.removeUpdates(pendingIntent);
    }

    @Override
    public void requestLocationUpdates(String provider, long minTimeMs, float minDistance, LocationListener locationListener, Looper looper) {
        // minTimeMs and minDistance throttle delivery: 5000 and 10f ask for updates at least 5 s
        // and 10 m apart; the listener runs on the looper's thread.
        manager.requestLocationUpdates(provider, minTimeMs, minDistance, locationListener, looper);
    }

    @Override
    public void requestLocationUpdates(String provider, long minTimeMs, float minDistance, PendingIntent pendingIntent) {
        // Updates arrive as sends of the PendingIntent, so they reach the app without a live
        // listener.
        manager.requestLocationUpdates(provider, minTimeMs, minDistance, pendingIntent);
    }
}
