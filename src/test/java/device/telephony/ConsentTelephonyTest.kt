/*
 * Checks the consent store and its log messages, then the telephony-side providers built on a
 * TelephonyHost: consent status from the stored flag, the network operator name and an empty list
 * mapper. The store and ConsentStatusProvider read the same default shared preferences, so a flag
 * written through the store changes what the provider returns on its next call.
 */
package device.telephony

import android.content.Context
import android.content.ContextWrapper
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.util.Log
import app.consent.CcpaLogs
import app.consent.ConsentStore
import app.mraid.MraidLogMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import u5.ConsentDenied
import u5.ConsentGranted

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class ConsentTelephonyTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Backed by the app's default shared preferences, the same ones the consent provider reads.
     */
    private val store = ConsentStore(PreferenceManager.getDefaultSharedPreferences(app))

    @Test
    fun consentStoreRoundTripAndLogMessages() {
        assertFalse(store.isConsentGiven)
        store.isConsentGiven = true
        // A second store on the same preferences sees the flag, so it is persisted rather than
        // held in the object.
        assertTrue(ConsentStore(PreferenceManager.getDefaultSharedPreferences(app)).isConsentGiven)
        val ccpa = CcpaLogs.ccpaOptOutMessage(true)
        assertEquals("CCPA opt-out set: true", ccpa.message)
        assertEquals(Log.INFO, ccpa.level)
        val error = IllegalStateException()
        val inject = MraidLogMessages.createInjectError(error)
        assertEquals(Log.ERROR, inject.level)
        assertSame(error, inject.throwable)
        assertEquals("onErrorDuringMraidFileInject", inject.logId)
    }

    @Test
    fun consentStatusFollowsStoredFlag() {
        val provider = ConsentStatusProvider(TelephonyHost(app))
        // With nothing stored yet in this test, the provider reports ConsentGranted.
        assertSame(ConsentGranted, provider())
        store.isConsentGiven = false
        assertSame(ConsentDenied, provider())
        store.isConsentGiven = true
        assertSame(ConsentGranted, provider())
    }

    @Test
    fun operatorNameAndEmptyMapper() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Carrier")
        assertEquals("Carrier", OperatorNameProvider(TelephonyHost(app))())
        // A context that returns no system services, so the provider finds no TelephonyManager and
        // returns null.
        val noService = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = null
        }
        assertNull(OperatorNameProvider(TelephonyHost(noService))())
        // Any input list maps to an empty one.
        assertEquals(emptyList<TrackingDomain>(), EmptyListMapper(listOf(TrackingSource())))
    }
}
