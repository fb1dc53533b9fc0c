package de.geo.truth.components.receiver

import android.content.Intent
import android.location.Location
import app.core.LocationUpdateHandler
import app.core.LocationUtilsKt

/**
 * Takes the location updates that a location request's PendingIntent delivers.
 */
class UpdateReceiver {
    suspend fun processUpdate(intent: Intent, handler: LocationUpdateHandler): List<Location> =
        handleUpdate(intent, handler)

    /**
     * The valid locations the Intent carries, for the handler's context.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handleUpdate(intent: Any?, handler: Any?): List<Location> =
        (intent as? Intent)?.let { LocationUtilsKt.extractLocationsFromIntent(it) }.orEmpty()
}
