package p.haeg.ads

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * The application and the ad-quality settings (apiUrl, abnormalEndpoint, apiKey, timeLimit); init
 * also lets ActivityProvider follow the activities.
 */
object AppConfig {

    private lateinit var app: Application

    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(ActivityProvider)
    }

    fun context(): Context = app

    fun getSettings(): SharedPreferences = app.getSharedPreferences("p.haeg.ads", Context.MODE_PRIVATE)
}

object SdkInfo {

    fun getApiKey(): String? = AppConfig.getSettings().getString("apiKey", null)

    fun getAppVersion(): String? = try {
        AppConfig.context().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getUserAgent(): String? = System.getProperty("http.agent")

    fun getBundleId(): String? = AppConfig.context().packageName
}

class SdkConfiguration(private val timeLimit: Long) {
    fun getTimeLimit(): Long = timeLimit
}

object ConfigHolder {
    /** The configuration from the settings, or null while they hold no time limit. */
    fun getSdkConfiguration(): SdkConfiguration? = AppConfig.getSettings().let {
        if (it.contains("timeLimit")) SdkConfiguration(it.getLong("timeLimit", 0)) else null
    }
}

object ClassUtils {
    fun isClassAvailable(className: String): Boolean = ef.ClassLookup.forNameOrNull(className) != null
}
