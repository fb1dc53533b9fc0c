package com.connectivityassistant.sdk.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.connectivity.Logger

class BatteryStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("BatteryStateReceiver", "Received ${intent.action}")
    }
}
