/*
 * Listens on an ad controller's event bus for forced-close events and closes the dialog by
 * invoking AdBaseDialog's private handleCloseClick through reflection on the main dispatcher. It
 * registers on construction, release unregisters it, and any reflection failure is silently
 * ignored.
 */
package p.haeg.ads

import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.prebid.mobile.rendering.interstitial.AdBaseDialog

class DialogCloseHandler(
    val adController: CacheBase
) {

    private fun onAdForceClosed(dialog: Dialog?) {
        if (dialog == null) return
        try {
            val method = AdBaseDialog::class.java.getDeclaredMethod("handleCloseClick")
            method.isAccessible = true
            adController.getCoroutineScope().launch(Dispatchers.Main) {
                method.invoke(dialog)
            }
        } catch (ignore: Exception) {

        }
    }

    init {
        adController.getEventBus()
            .register(AdLifecycleEvent.AFTER_AD_FORCE_CLOSED, ::onAdForceClosed)
    }

    fun release() {
        adController.getEventBus()
            .unregister(AdLifecycleEvent.AFTER_AD_FORCE_CLOSED, ::onAdForceClosed)
    }
}
