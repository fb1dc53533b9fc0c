/*
 * Defines the collaborator classes that connectivity tasks are given, most of them plain holders
 * of constructor references with no behaviour. Their constructor types fix a build order: a class
 * that takes another by a non-null type needs that one built first. TaskScheduler is the one class
 * with logic: execute only enqueues, and nothing runs until some thread calls run, which drains
 * the queue in FIFO order.
 */
package app.connectivity

import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.Context
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import java.util.concurrent.Executor
import java.util.concurrent.ConcurrentLinkedQueue

// The collaborators TaskFactory builds and hands to tasks; each keeps what it is given.

class SettingsReader(val contentResolver: ContentResolver, val deviceConfig: DeviceConfig)

class ModemInfo(val telephonyManager: TelephonyManager?, val deviceConfig: DeviceConfig)

class TrafficMonitor(val networkRegistry: Any?, val httpClientFactory: Any?)

class BatteryStatus(val context: Context, val batteryManager: BatteryManager?, val deviceConfig: DeviceConfig)

/**
 * keyguardManager is non-null, unlike powerManager, so a KeyguardManager must be obtained before
 * this can be built.
 */
class ScreenState(val powerManager: PowerManager?, val keyguardManager: KeyguardManager, val deviceConfig: DeviceConfig)

class SimInfo(val euiccManager: EuiccManager?, val deviceConfig: DeviceConfig)

class SignalInfoCollector(val usageRepository: Any?, val deviceInfo: DeviceInfo)

class DeviceInfo

class AudioState

/**
 * sensorManager is non-null, so a missing SensorManager must be handled before this is built.
 */
class SensorMonitor(val sensorManager: SensorManager, val deviceInfo: Any?)

class TestSchedule(val connectivityHelper: Any?)

class TracerouteConfig

class ThroughputOptions

class ConfigUpdaterDeps(val reporter: Reporter, val configApi: Any?, val preferences: Any?, val logSink: Any)

class AssistantClient(val localStorage: LocalStorage?, val assistantConfig: AssistantConfig, val configRepository: ConfigRepository)

class AssistantConfig(val locationProvider: DefaultLocationProvider)

class AssistantSettings

class WifiScanConfig(val networkRegistry: Any?)

class LatencyCache(val deviceInfo: Any?)

/**
 * Takes a built MlvisLogReader and MlvisFormatter, so both must exist before this.
 */
class MlvisLogger(
    val context: Context, val configRepository: ConfigRepository, val notifier: Any?, val telephonyState: TelephonyState?,
    val logReader: MlvisLogReader, val configStore: Any?, val formatter: MlvisFormatter
)

class MlvisLogReader(val context: Context)

class MlvisFormatter

class MlvisUploader(val notifier: Any?, val configRepository: ConfigRepository, val deviceConfig: DeviceConfig, val configStore: Any?)

class VideoConfig

class SubscriptionInfo(
    val sim: SimCard, val cellInfoReader: Any?, val signalReader: Any?, val serviceStateReader: Any?, val displayInfoReader: Any?
)

class VideoProbe(val dnsResolver: Any?)

class VideoSampler(val dnsResolver: Any?)

class NetworkCapabilitiesWrapper(val dnsResolver: Any?)

class VideoTimer

/**
 * Needs a VideoQuality, which itself holds the nullable TelephonyState.
 */
class VideoStreamConfig(val logger: Logger, val videoQuality: VideoQuality)

class VideoQuality(val telephonyState: TelephonyState?)

class NewVideoConfig(val repo: NewVideoRepo, val configStore: Any?)

class NewVideoRepo

/**
 * Needs a NewVideoClient, which in turn needs a RateCache and a NewVideoStore, so build those
 * first.
 */
class NewVideoService(val client: NewVideoClient, val videoPlatform: Any?, val serverCache: Any?)

class NewVideoClient(
    val context: Context, val deviceInfo: Any?, val cellTracker: CellTracker?, val network: Any?, val rateCache: RateCache,
    val executor: Any?, val store: NewVideoStore, val dnsResolver: Any?
)

class RateCache

class NewVideoStore(val dnsResolver: Any?)

class DeviceStateMonitor(val connectionState: Any?, val simCardProvider: SimCardProvider)

/**
 * Requires a ProviderCache, so that must be built before this.
 */
class NetworkInfoProvider(val configRepository: ConfigRepository, val providerCache: ProviderCache, val connectivityHelper: Any?)

class ProviderCache(val deviceSettings: Any?)

/** The pool of worker threads is the ThreadWorker. */
typealias WorkerPool = ThreadWorker

/** Runs the work handed to it, in order, on the thread that runs it (a ThreadWorker's thread). */
class TaskScheduler : Executor, Runnable {
    /**
     * Lock-free and safe for concurrent use, so execute may be called from any thread while
     * another thread runs the loop.
     */
    private val queue = ConcurrentLinkedQueue<Runnable>()

    /**
     * Only queues the command; it never starts a thread or runs anything.
     */
    override fun execute(command: Runnable) {
        queue.add(command)
    }

    override fun run() {
        // Runs commands on the calling thread until poll finds the queue empty. A command added
        // during the loop runs in the same pass; one added after return waits for the next run. An
        // exception from a command ends run and leaves the remaining commands queued.
        while (true) (queue.poll() ?: return).run()
    }
}

interface TaskLogger

interface TrafficCounter

class TrafficCounterImpl : TrafficCounter

class ServerSelector(val configStore: Any?)

/**
 * Needs TelephonyHelper, NetworkMonitor, ConfigPolicy and ProbeFactory built first, and takes the
 * TaskScheduler and ThreadFactory it is given.
 */
class TestRunner(
    val context: Context, val httpClientFactory: Any?, val cellTracker: CellTracker?, val workerPool: WorkerPool,
    val telephonyFactory: TelephonyFactory, val telephonyHelper: TelephonyHelper, val networkMonitor: NetworkMonitor,
    val dispatcher: TaskScheduler, val connectionState: Any?, val telephony: TelephonyManager?, val deviceConfig: DeviceConfig,
    val connectivityMonitor: Any?, val telephonyState: TelephonyState?, val eventSink: EventSink?,
    val threadFactory: java.util.concurrent.ThreadFactory, val configPolicy: ConfigPolicy, val probeFactory: ProbeFactory
)

class TelephonyHelper(
    val context: Context, val telephony: TelephonyManager?, val httpClientFactory: Any?, val deviceConfig: DeviceConfig,
    val deviceSettings: Any?, val eventSink: EventSink?
)

/**
 * Needs a TelephonyUtil built first and takes the TaskScheduler it is given.
 */
class NetworkMonitor(val dispatcher: TaskScheduler, val telephonyUtil: TelephonyUtil, val deviceSettings: Any?)

class TelephonyUtil(val telephonyState: TelephonyState?)

class ConfigPolicy(val configStore: Any?)

class ProbeFactory(val configRepository: ConfigRepository, val serverCache: Any?)

class WifiHelper

class WifiElementCollector
