/*
 * Provides broadcast receivers whose only handling is to log each intent's action under a
 * per-class tag, plus an enum of receiver kinds.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A receiver that logs each broadcast it gets under its tag. */
abstract class LoggingReceiver(private val tag: String) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action logs as Received null.
        Logger.info(tag, "Received ${intent.action}")
    }
}

enum class ReceiverType {
    BATTERY_STATE, CALL_STATE, DEVICE_SHUTDOWN, POWER_STATE, SCREEN_STATE, RADIO_STATE, WIFI_SCAN
}

class ScreenStateReceiver : LoggingReceiver("ScreenStateReceiver")

class WifiScanReceiver : LoggingReceiver("WifiScanReceiver")
