/*
 * Holds one set of shared objects built from the Application, along with small helpers for device
 * state, SIMs and signal info. The system services are fetched once, at construction. DeviceConfig
 * and SimCardProvider.sims query the system on every read, so their answers follow the device as
 * it changes. configRepository and reporter are lazy: the first access to reporter also builds the
 * repository and its SdkDatabase.
 */
package app.connectivity

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * The app's shared dependencies, made once from the application, and the caches TaskFactory fills.
 * Members that are only handed on to tasks and that the app does not make stay null.
 */
class AppComponents(val application: Application) {
    /**
     * A single instance; its properties query the system on each read, so holding it does not
     * freeze any value.
     */
    val deviceConfig = DeviceConfig(application)
    /**
     * getSystemService can return null, so the managers are nullable and every holder downstream
     * must accept null.
     */
    val telephonyManager: TelephonyManager? = application.getSystemService(TelephonyManager::class.java)
    val powerManager: PowerManager? = application.getSystemService(PowerManager::class.java)
    /**
     * Shares the default telephonyManager, from which the per-subscription managers are derived.
     */
    val simCardProvider = SimCardProvider(application, telephonyManager)
    /**
     * A getter, not a stored list: each read queries the active subscriptions again and builds new
     * SimCard objects, so keep the result if you need it more than once.
     */
    val simCards: List<SimCard> get() = simCardProvider.sims()
    val telephonyFactory = TelephonyFactory()
    // Made on first use, so that reading the stored config is no part of the app's start.
    val configRepository: ConfigRepository by lazy { ConfigRepositoryImpl(SdkDatabase(application)) }
    /**
     * Also lazy, and touching it forces configRepository, so either path opens the database on
     * first use.
     */
    val reporter by lazy { Reporter(configRepository) }
    val locationProvider: Any = DefaultLocationProvider()
    val logSink: Any = DefaultLogSink()
    val dispatcher = TaskScheduler()
    /**
     * The JVM's default factory, which makes non-daemon threads of normal priority.
     */
    val threadFactory: ThreadFactory = Executors.defaultThreadFactory()

    /**
     * These vals are fixed at null and cannot be set later, unlike the vars below, so anything
     * reading them must handle null.
     */
    val eventSink: EventSink? = null
    val telephonyState: TelephonyState? = null
    val localStorage: LocalStorage? = null
    val connectivityRepository: ConnectivityRepository? = null
    val sdkStateStore: SdkStateStore? = null
    val cellTracker: CellTracker? = null
    val locationCache: Any? = null
    val connectionState: Any? = null
    val carrier: Any? = null
    val wifiState: Any? = null
    val cellInfo: Any? = null
    val networkTimer: Any? = null
    val wifiInfo: Any? = null
    val networkRegistry: Any? = null
    val httpClientFactory: Any? = null
    val deviceInfo: Any? = null
    val ipProvider: Any? = null
    val powerState: Any? = null
    val usageRepository: Any? = null
    val dataUsageMonitor: Any? = null
    val timer: Any? = null
    val sensors: Any? = null
    val connectivityHelper: Any? = null
    val configStore: Any? = null
    val networkInfo: Any? = null
    val telemetry: Any? = null
    val dnsResolver: Any? = null
    val dailyConfig: Any? = null
    val deviceSettings: Any? = null
    val connectivityMonitor: Any? = null
    val preferences: Any? = null
    val serverCache: Any? = null

    var settingsReader: SettingsReader? = null
    var modemInfo: ModemInfo? = null
    var trafficMonitor: TrafficMonitor? = null
    var batteryManager: BatteryManager? = null
    var batteryStatus: BatteryStatus? = null
    var keyguardManager: KeyguardManager? = null
    var screenState: ScreenState? = null
    var euiccManager: EuiccManager? = null
    var simInfo: SimInfo? = null
    var signalInfoCollector: SignalInfoCollector? = null
    var testSchedule: TestSchedule? = null
    var assistantConfig: AssistantConfig? = null
    var assistantClient: AssistantClient? = null
    var assistantSettings: AssistantSettings? = null
    var wifiScanConfig: WifiScanConfig? = null
    var latencyCache: LatencyCache? = null
    var videoConfig: VideoConfig? = null
    var videoProbe: VideoProbe? = null
    var videoSampler: VideoSampler? = null
    var videoCapabilities: NetworkCapabilitiesWrapper? = null
    var videoTimer: VideoTimer? = null
    var videoQuality: VideoQuality? = null
    var videoStreamConfig: VideoStreamConfig? = null
    var deviceStateMonitor: DeviceStateMonitor? = null
    var networkInfoProvider: NetworkInfoProvider? = null
    var providerCache: ProviderCache? = null
    var trafficCounter: TrafficCounter? = null
    var serverSelector: ServerSelector? = null
    var testRunner: TestRunner? = null
    var telephonyHelper: TelephonyHelper? = null
    var networkMonitor: NetworkMonitor? = null
    var telephonyUtil: TelephonyUtil? = null
    var configPolicy: ConfigPolicy? = null
    var probeFactory: ProbeFactory? = null
    var wifiHelper: WifiHelper? = null
    var wifiElementCollector: WifiElementCollector? = null
    var sharedState: SharedState? = null
    var taskDependencies: TaskDependencies? = null
    var scheduler: Scheduler? = null
    var configAccess: ConfigAccess? = null
}

/** What the device offers, read from the system each time. */
class DeviceConfig(private val context: Context) {
    /**
     * A missing BatteryManager reads as not charging.
     */
    val isCharging: Boolean
        get() = context.getSystemService(BatteryManager::class.java)?.isCharging == true

    /**
     * The SDK_INT check comes first and short-circuits, because FEATURE_TELEPHONY_EUICC only
     * exists from API 28 (P); older devices get false without asking the package manager.
     */
    val hasEuicc: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC)
}

/** One SIM and the TelephonyManager for its subscription (null when there is none). */
class SimCard(val telephony: TelephonyManager?)

/**
 * Hands out SimCard wrappers around the default TelephonyManager and the per-subscription ones.
 */
class SimCardProvider(private val context: Context, private val telephonyManager: TelephonyManager?) {
    /** The default TelephonyManager serves the default subscription. */
    fun defaultSim() = SimCard(telephonyManager)

    /** One SimCard per active subscription; none without READ_PHONE_STATE. */
    fun sims(): List<SimCard> {
        // A missing SubscriptionManager, a null list and a SecurityException all fall through to
        // orEmpty below and give an empty list.
        val subscriptions = try {
            context.getSystemService(SubscriptionManager::class.java)?.activeSubscriptionInfoList
        } catch (e: SecurityException) {
            null
        }
        // createForSubscriptionId derives a manager bound to that subscription; with no default
        // manager, every SimCard holds null. Example: two active subscriptions give two SimCards,
        // each with its own manager.
        return subscriptions.orEmpty().map { SimCard(telephonyManager?.createForSubscriptionId(it.subscriptionId)) }
    }
}

class TelephonyFactory {
    /**
     * Builds a new SignalInfo on each call; nothing is cached.
     */
    fun create(telephony: TelephonyManager?) = SignalInfo(telephony)
}

class SignalInfo(val telephony: TelephonyManager?)

/** Reports under the config the repository holds now. */
class Reporter(private val configRepository: ConfigRepository) {
    /**
     * Reads through to the repository on every call, so a config saved later is seen by the next
     * call.
     */
    fun currentConfig(): Config = configRepository.getConfig()
}

class DefaultLocationProvider

class DefaultLogSink {
    /**
     * Always returns the one shared Logger object.
     */
    fun logger(): Logger = Logger
}
