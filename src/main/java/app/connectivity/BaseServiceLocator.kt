/*
 * Base for the service locator. A subclass supplies getManager, and the app must assign
 * application and components before any delegating getter is read, or lateinit throws
 * UninitializedPropertyAccessException. The delegating getters read through to components on each
 * access, so lazy members such as reporter and configRepository are created on first use through
 * either object.
 */
package app.connectivity

import android.app.Application
import android.hardware.SensorManager
import android.media.AudioManager

/**
 * The locator's members: the app sets application and components at start; the members it
 * shares with AppComponents are read from them, so both give the same instances.
 */
abstract class BaseServiceLocator {
    lateinit var application: Application
    lateinit var components: AppComponents

    abstract fun getManager(): ServiceManager

    /**
     * Looked up on each read, and null when the service is unavailable.
     */
    val audioManager: AudioManager? get() = application.getSystemService(AudioManager::class.java)
    val usageRepository get() = components.usageRepository
    val reporter get() = components.reporter
    val preferences get() = components.preferences
    val logSink get() = components.logSink
    val configRepository get() = components.configRepository
    val telephonyState get() = components.telephonyState
    val configStore get() = components.configStore
    val deviceConfig get() = components.deviceConfig
    val connectivityRepository get() = components.connectivityRepository
    val deviceInfo get() = components.deviceInfo
    val cellTracker get() = components.cellTracker
    val dnsResolver get() = components.dnsResolver
    val serverCache get() = components.serverCache

    var configApi: Any? = null
    var notifier: Any? = null
    var serverSelectorConfig: Any? = null
    var trafficCounterConfig: Any? = null
    var videoPlatform: Any? = null
    var network: Any? = null
    var executor: Any? = null
    /**
     * Created together with the locator; its reader slots start null until they are assigned.
     */
    val subscriptionDependencies = SubscriptionDependencies()

    var audioState: AudioState? = null
    var sensorManager: SensorManager? = null
    var configUpdaterDeps: ConfigUpdaterDeps? = null
    var mlvisLogger: MlvisLogger? = null
    var mlvisLogReader: MlvisLogReader? = null
    var mlvisFormatter: MlvisFormatter? = null
    var mlvisUploader: MlvisUploader? = null
    var newVideoConfig: NewVideoConfig? = null
    var newVideoRepo: NewVideoRepo? = null
    var newVideoService: NewVideoService? = null
    var newVideoClient: NewVideoClient? = null
    var rateCache: RateCache? = null
    var newVideoStore: NewVideoStore? = null
}

/**
 * Holds the same four reader slots that SubscriptionInfo takes alongside a SimCard.
 */
class SubscriptionDependencies {
    var cellInfoReader: Any? = null
    var signalReader: Any? = null
    var serviceStateReader: Any? = null
    var displayInfoReader: Any? = null
}

interface ServiceManager

/**
 * Has no members; getManager may return any ServiceManager.
 */
class DefaultServiceManager : ServiceManager

class StateManager
