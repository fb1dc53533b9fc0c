/*
 * Base class that turns a ConnectivityManager network callback into two abstract hooks. Any
 * capability change reports SendStatus.Sent to onNetworkAvailable, and a lost network reports
 * SendStatus.Skipped to onNetworkLost. Subclasses implement the hooks and register
 * getNetworkCallback with ConnectivityManager themselves.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkMonitor {

    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // This fires on every capability change, so onNetworkAvailable can run many times for
            // the same network.
            NetworkMonitor.this.onNetworkAvailable(SendStatus.Sent.INSTANCE);
        }

        @Override
        public void onLost(Network network) {
            NetworkMonitor.this.onNetworkLost(SendStatus.Skipped.INSTANCE);
        }
    };

    public NetworkMonitor() {
    }

    public abstract void onNetworkAvailable(SendStatus.Sent it);

    public abstract void onNetworkLost(SendStatus.Skipped it);

    public final ConnectivityManager.NetworkCallback getNetworkCallback() {
        return this.networkCallback;
    }
}
