/*
 * Watches connectivity through the platform CONNECTIVITY_ACTION broadcast and turns each one into
 * a CONNECTIVITY_STATE_UPDATED event on eventSink. Registration follows the listener property:
 * assigning a listener registers the receiver with context, and assigning null unregisters it.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

internal class PreApi24NetworkReceiver(
    host: ConnectivityHost,
    private val eventSink: EventSink,
    private val context: Context
) : BaseConnectivityReceiver(host, eventSink) {

    override var listener: ConnectivityListener? = null
        set(value) {
            field = value
            if (value == null) {
                context.unregisterReceiver(receiver)
            } else {
                context.registerReceiver(receiver, intentFilter)
            }
        }

    /**
     * Actions other than CONNECTIVITY_ACTION, including a null intent, are only logged.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    // The no-connectivity extra defaults to false and is only logged; the event is
                    // emitted whether the connection was gained or lost.
                    val noConnectivity = intent!!.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                    Logger.info(TAG, "handleConnectivityAction() called with: hasConnection = ${!noConnectivity}")
                    eventSink.emit(ConnectivityEvent.CONNECTIVITY_STATE_UPDATED)
                }

                else -> Logger.info(TAG, "Unknown intent action - ${intent?.action}")
            }
        }
    }

    private val intentFilter = IntentFilter().apply {
        @Suppress("DEPRECATION")
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    private companion object {
        const val TAG = "PreApi24NetworkConnected"
    }
}
