package com.connectivityassistant.sdk.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.connectivity.Logger

class DeviceShutdownReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("DeviceShutdownReceiver", "Received ${intent.action}")
    }
}
