package app.core

import android.content.Context

/**
 * What an [de.geo.truth.components.receiver.UpdateReceiver] run works in: the app's context.
 */
class LocationUpdateHandler(val context: Context)
