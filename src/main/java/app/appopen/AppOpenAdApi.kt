/*
 * Contracts for one app-open ad. load reports a loaded ad or an AdLoadFailure through
 * LoadCallback, paid events go to the AdValueListener, and show reports shown, error and dismiss
 * through AppOpenCallback.
 */
package app.appopen

import android.app.Activity
import android.app.Application
import p3.AdLoadFailure
import s3.AdValueListener

/** One app-open ad: load, show over an activity, drop. */
interface AppOpenAdApi {
  fun load(application: Application, isPersonalized: Boolean?, loadCallback: LoadCallback?, paidListener: AdValueListener)
  fun show(activity: Activity, listener: AppOpenCallback): Boolean
  fun destroy()
  fun isAdLoaded(): Boolean
}

interface LoadCallback {
  fun onLoaded(ad: AppOpenAdApi)
  fun onFailed(error: AdLoadFailure)
}

interface AppOpenCallback {
  fun onShown()
  fun onError(message: String)
  fun onDismiss()
}
