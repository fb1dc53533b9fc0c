/*
 * Maps the stored consent reading to a status, treating an unknown (null) reading as granted and
 * only false as denied.
 */
package device.telephony

import M7.ConsentReader
import u5.ConsentDenied
import u5.ConsentGranted
import u5.UserConsentStatus

class ConsentStatusProvider(private val owner: TelephonyHost) : () -> UserConsentStatus {
    override fun invoke(): UserConsentStatus {
        return when(ConsentReader.readConsent(owner.context)) {
            true, null -> ConsentGranted
            false -> ConsentDenied
        }
    }
}
