// Stand-in for the ad SDK's log message (com.criteo.publisher.logging.LogMessage, Criteo's SDK is not served):
// keeps a level (android.util.Log's), text, throwable and log id.
package com.criteo.publisher.logging

import android.util.Log

class LogMessage(
    val level: Int = Log.INFO,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null
)
