package device.telephony

import android.content.Context

/** Gives the telephony helpers their context. */
class TelephonyHost(val context: Context)
