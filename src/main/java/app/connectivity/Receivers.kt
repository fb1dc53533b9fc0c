package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

enum class ReceiverType {
    BATTERY_STATE, CALL_STATE, DEVICE_SHUTDOWN, POWER_STATE, SCREEN_STATE, RADIO_STATE, WIFI_SCAN
}

class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("ScreenStateReceiver", "Received ${intent.action}")
    }
}

class WifiScanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("WifiScanReceiver", "Received ${intent.action}")
    }
}
