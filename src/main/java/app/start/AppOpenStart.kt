package app.start

import ah.AppLog
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.appopen.AppOpenAdManager
import app.appopen.AppOpenCallback
import app.main.R
import app.remoteconfig.AppOpenConfig
import app.remoteconfig.resumeAdCheck
import n3.AdUnitProvider
import s3.AdValueListener
import x3.SessionTracker

/**
 * App-open ads from the start: loads one ad, counts a session each time the app comes to the foreground, runs
 * resumeAdCheck, and shows the ad over the activity when the app comes back with the resume flag set and the
 * remote parameters allowing it.
 */
class AppOpenStart(private val app: Application) : Application.ActivityLifecycleCallbacks {
  private val ads = AppOpenAdManager(object : AdUnitProvider {
    override val adUnitId: String = app.getString(R.string.appopen_ad_unit_id)
  })
  private val sessions = SessionTracker(app)
  private val paidListener = AdValueListener { type, value -> AppLog.info("Paid event $type: $value") }
  private var startedActivities = 0
  private var wasInBackground = false

  private val showCallback = object : AppOpenCallback {
    override fun onShown() = AppLog.info("AppOpen shown")
    override fun onError(message: String) = AppLog.warn("%s", message)
    override fun onDismiss() = load()
  }

  init {
    load()
  }

  private fun load() = ads.load(app, null, null, paidListener)

  override fun onActivityStarted(activity: Activity) {
    if (startedActivities++ > 0) return
    sessions.startSession()
    resumeAdCheck(sessions)
    if (wasInBackground && AppOpenConfig.resumeFlag().get() && AppOpenConfig.parameters().isEnabledShowOnResume) {
      ads.show(activity, showCallback)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    wasInBackground = --startedActivities == 0
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}
}
