/*
 * Builds the log message that reports whether the CCPA opt-out is set.
 */
package app.consent

import com.criteo.publisher.logging.LogMessage

object CcpaLogs {

    @JvmStatic
    fun ccpaOptOutMessage(isSet: Boolean): LogMessage = LogMessage(message = "CCPA opt-out set: $isSet")
}
