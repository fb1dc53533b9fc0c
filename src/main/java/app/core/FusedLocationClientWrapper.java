/*
 * Adapts the Play services FusedLocationProviderClient to the LocationClient interface. Most
 * methods forward straight to the wrapped client and return its Task. The two request methods
 * first turn a NetworkSample into a LocationRequest through toLocationRequest, then register
 * either a PendingIntent or a callback on a Looper. Each registration style has a matching
 * removeLocationUpdates overload, which must receive the same callback or PendingIntent to
 * unregister it.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import de.geo.truth.IntegrityException;

public class FusedLocationClientWrapper implements LocationClient {
    /**
     * The wrapped Play services client. It is public, so callers can also reach it directly.
     */
    public final FusedLocationProviderClient client;

    public FusedLocationClientWrapper(FusedLocationProviderClient fusedLocationProviderClient) {
        this.client = fusedLocationProviderClient;
    }

    /**
     * The interval goes to both the constructor and setIntervalMillis. A null durationMs or
     * maxUpdates leaves duration or max updates at the builder defaults.
     */
    public LocationRequest toLocationRequest(final NetworkSample sample) {
        try {
            try {
                // Never taken; keeps the ClassNotFoundException handler below valid.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Interval, minimum interval, minimum distance, priority and maximum delay are
                // always set from the sample. For example, intervalMs 10000 with minIntervalMs
                // 5000 asks for a fix about every 10 s but accepts one as often as every 5 s.
                LocationRequest.Builder builder = new LocationRequest.Builder(sample.getIntervalMs()).setIntervalMillis(sample.getIntervalMs()).setMinUpdateIntervalMillis(sample.getMinIntervalMs()).setMinUpdateDistanceMeters(sample.getMinDistanceMeters()).setPriority(sample.getPriority()).setMaxUpdateDelayMillis(sample.getMaxWaitMs());
                Number duration = sample.getDurationMs();
                if (duration != null) {
                    // durationMs arrives as a Number and is narrowed to long. For example, 60000
                    // limits the request to one minute.
                    builder.setDurationMillis(duration.longValue());
                }
                Number maxUpdates = sample.getMaxUpdates();
                if (maxUpdates != null) {
                    // maxUpdates is narrowed to int. For example, 1 makes the request deliver a
                    // single update.
                    builder.setMaxUpdates(maxUpdates.intValue());
                }
                return builder.build();
            } catch (ClassNotFoundException e) {
                // Any ClassNotFoundException is reported as an IntegrityException that wraps it.
                throw new IntegrityException(e);
            }
        } catch (Throwable th) {
            // Everything else, including the IntegrityException above, reaches the caller
            // unchanged as an unchecked throw.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public Task getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return this.client.getCurrentLocation(priority, cancellationToken);
    }

    @Override
    public Task getLastLocation() {
        return this.client.getLastLocation();
    }

    @Override
    public Task removeLocationUpdates(LocationCallback callback) {
        return this.client.removeLocationUpdates(callback);
    }

    @Override
    public Task requestLocationUpdates(NetworkSample sample, PendingIntent pendingIntent) {
        // A new LocationRequest is built on each call. Updates go to pendingIntent, which must
        // later be passed to removeLocationUpdates(PendingIntent).
        return this.client.requestLocationUpdates(toLocationRequest(sample), pendingIntent);
    }

    @Override
    public Task requestLocationUpdatesWithCallback(NetworkSample sample, LocationCallback callback, Looper looper) {
        // Results are delivered on the given looper's thread. Unregister with
        // removeLocationUpdates(LocationCallback), passing the same callback.
        return this.client.requestLocationUpdates(toLocationRequest(sample), callback, looper);
    }

    @Override
    public Task removeLocationUpdates(PendingIntent pendingIntent) {
        return this.client.removeLocationUpdates(pendingIntent);
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
