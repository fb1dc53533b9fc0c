/*
 * Wraps an update in a suspend block that does nothing until launched, then has the receiver
 * process the intent with a new LocationUpdateHandler.
 */
package app.core

import android.content.Context
import android.content.Intent
import de.geo.truth.components.receiver.UpdateReceiver
import kotlinx.coroutines.CoroutineScope

fun updateReceiverTask(
    receiver: UpdateReceiver,
    intent: Intent,
    context: Context,
): suspend CoroutineScope.() -> Unit = {
    receiver.processUpdate(intent, LocationUpdateHandler(context))
}
