/*
 * Returns the network operator name, or null when the telephony service is absent or the lookup
 * throws.
 */
package device.telephony

import android.content.Context
import android.telephony.TelephonyManager

class OperatorNameProvider(private val owner: TelephonyHost) : () -> String? {
    override fun invoke(): String? {
        return runCatching {
            (owner.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
        }.getOrNull()
    }
}
