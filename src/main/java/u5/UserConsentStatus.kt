/*
 * A closed set of two consent outcomes, granted or denied, each a singleton.
 */
package u5

sealed class UserConsentStatus

object ConsentGranted : UserConsentStatus()

object ConsentDenied : UserConsentStatus()
