package com.connectivityassistant.sdk.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.connectivity.Logger

class CallStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("CallStateReceiver", "Received ${intent.action}")
    }
}
