/*
 * Declares the Task marker and the classes that hold each task's inputs. Every class here only
 * keeps its constructor arguments as read-only properties and runs no code of its own. TaskType
 * names the kinds of task, and find maps a stored name back to its entry. Every Task class takes a
 * SharedState, so tasks see the same state only when they are handed the same instance. Many
 * inputs are typed Any?, so whoever reads them must cast and allow for null.
 */
package app.connectivity

import java.io.File

/** A unit of work that TaskFactory builds; each task keeps the collaborators it is given. */
interface Task

/** The task types that TaskFactory builds, one branch each. */
enum class TaskType {
    /**
     * These entry names are what find matches, case and spacing included: find("UDP") gives UDP,
     * while find("udp") or find("UDP ") gives null, so renaming an entry makes previously stored
     * names stop resolving.
     */
    CORE, HTTP_HEAD_LATENCY, OPTIONAL_LOCATION, MANDATORY_LOCATION, VALID_LOCATION, PUBLIC_IP, SCHEDULER_INFO,
    LOW_DATA_TRANSFER, TRACEROUTE, UDP, UPDATE_CONFIG, CONNECTIVITY_ASSISTANT, SEND_DAILY_RESULTS, WIFI_SCAN,
    DOWNLOAD_SPEED, UPLOAD_SPEED, LATENCY, SEND_RESULTS, SEND_MLVIS_LOGS, SEND_SINGLE_TASK_RESULT,
    THROUGHPUT_DOWNLOAD, TRIM_DATABASE_TABLES, THROUGHPUT_UPLOAD, THROUGHPUT_SERVER_RESPONSE,
    FLUSH_CONNECTION_INFO, THROUGHPUT_ICMP, WIFI_INFORMATION_ELEMENTS, REFLECTION, DAILY,
    FRESH_LOCATION_OR_WIFI_IP, VIDEO, NEW_VIDEO;

    /**
     * find scans values() in declaration order and returns the first match; enum names are unique,
     * so at most one entry can match.
     */
    companion object {
        /** The type with this exact name, or null. */
        fun find(name: String): TaskType? = values().firstOrNull { it.name == name }
    }
}

/** The task that sends result files. */
class TaskParams(
    val reporter: Reporter, val networkInfo: Any?, val taskDependencies: TaskDependencies, val configStore: Any?,
    val deviceInfo: Any?, val telemetry: Any?, val connectivityRepository: ConnectivityRepository?,
    val connectionState: Any?, val resultFiles: List<File>, val type: TaskType, val sharedState: SharedState
) : Task

/**
 * Bundles the collaborators handed to TaskParams; scheduler, locationProvider, configAccess and
 * logSink are non-null, while preferences, connectivityRepository and sdkStateStore may be null.
 */
class TaskDependencies(
    val preferences: Any?, val connectivityRepository: ConnectivityRepository?, val sdkStateStore: SdkStateStore?,
    val scheduler: Scheduler, val locationProvider: Any, val configAccess: ConfigAccess, val logSink: Any
)

/**
 * Has no members, so one Scheduler differs from another only by identity.
 */
class Scheduler

/**
 * The wrapped config store may be null.
 */
class ConfigAccess(val configStore: Any?)

/** State shared by the tasks of one TaskFactory. */
class SharedState

/**
 * DEFAULT_COUNT is 1, and defaultCount returns that constant; it has the same Int type as the
 * defaultTestCount fields of CoreTask, WifiScanTask, FlushConnectionInfoTask and DailyTask.
 */
object TestCounts {
    const val DEFAULT_COUNT = 1

    fun defaultCount(): Int = DEFAULT_COUNT
}

/**
 * The widest task: it holds device, radio, power, screen, audio and sensor readers together with
 * the test schedule; eventSink and simInfo may be null, while simCardProvider, settingsReader and
 * the typed monitors are required.
 */
class CoreTask(
    val deviceConfig: DeviceConfig, val eventSink: EventSink?, val locationCache: Any?, val connectionState: Any?,
    val carrier: Any?, val wifiState: Any?, val simCards: List<SimCard>, val simCardProvider: SimCardProvider,
    val cellInfo: Any?, val settingsReader: SettingsReader, val defaultTestCount: Int, val networkTimer: Any?,
    val modemInfo: ModemInfo, val wifiInfo: Any?, val trafficMonitor: TrafficMonitor, val deviceInfo: Any?,
    val ipProvider: Any?, val batteryStatus: BatteryStatus, val powerState: Any?, val screenState: ScreenState,
    val simInfo: SimInfo?, val networkInfoProvider: NetworkInfoProvider, val signalInfoCollector: SignalInfoCollector,
    val audioState: AudioState, val audioManager: Any?, val dataUsageMonitor: Any?, val timer: Any?, val sensors: Any?,
    val application: Any, val sensorMonitor: SensorMonitor, val testSchedule: TestSchedule, val sharedState: SharedState
) : Task

class HttpHeadLatencyTask(val testRunner: TestRunner, val deviceInfo: Any?, val sharedState: SharedState) : Task

/**
 * The name and the mandatory flag are the only inputs that set one LocationTask apart from another
 * built on the same cache and device info.
 */
class LocationTask(
    val name: String, val mandatory: Boolean, val locationCache: Any?, val deviceInfo: Any?, val sharedState: SharedState
) : Task

class PublicIpTask(
    val networkInfoProvider: NetworkInfoProvider, val deviceInfo: Any?, val connectionState: Any?, val ipProvider: Any?,
    val sharedState: SharedState
) : Task

class SchedulerInfoTask(val sharedState: SharedState, val localStorage: LocalStorage?, val deviceInfo: Any?) : Task

class LowDataTask(val usageRepository: Any?, val deviceInfo: Any?, val sharedState: SharedState) : Task

/**
 * Needs a TracerouteConfig, ThroughputOptions and a WorkerPool; localStorage and configStore may
 * be null.
 */
class TracerouteTask(
    val application: Any, val deviceInfo: Any?, val tracerouteConfig: TracerouteConfig, val options: ThroughputOptions,
    val workerPool: WorkerPool, val telephonyFactory: TelephonyFactory, val simCardProvider: SimCardProvider,
    val localStorage: LocalStorage?, val configStore: Any?, val sharedState: SharedState
) : Task

class UdpTask(
    val application: Any, val testRunner: TestRunner, val deviceInfo: Any?, val telephonyFactory: TelephonyFactory,
    val simCardProvider: SimCardProvider, val configStore: Any?, val localStorage: LocalStorage?, val sharedState: SharedState
) : Task

class UpdateConfigTask(val configUpdaterDeps: ConfigUpdaterDeps, val deviceInfo: Any?, val sharedState: SharedState) : Task

class ConnectivityAssistantTask(
    val assistantClient: AssistantClient, val deviceInfo: Any?, val application: Any,
    val assistantSettings: AssistantSettings, val sharedState: SharedState
) : Task

class WifiScanTask(
    val deviceInfo: Any?, val locationCache: Any?, val cellInfo: Any?, val deviceConfig: DeviceConfig,
    val eventSink: EventSink?, val defaultTestCount: Int, val sharedState: SharedState, val dataUsageMonitor: Any?,
    val wifiScanConfig: WifiScanConfig, val wifiHelper: WifiHelper, val wifiElementCollector: WifiElementCollector
) : Task

/**
 * Unlike UploadSpeedTask and LatencyTask, this one keeps a LatencyCache and takes no deviceInfo or
 * configStore.
 */
class DownloadSpeedTask(
    val application: Any, val testRunner: TestRunner, val serverSelector: ServerSelector, val trafficCounter: TrafficCounter,
    val latencyCache: LatencyCache, val localStorage: LocalStorage?, val simCardProvider: SimCardProvider,
    val connectionState: Any?, val deviceStateMonitor: DeviceStateMonitor, val sharedState: SharedState
) : Task

class UploadSpeedTask(
    val application: Any, val testRunner: TestRunner, val serverSelector: ServerSelector, val trafficCounter: TrafficCounter,
    val localStorage: LocalStorage?, val simCardProvider: SimCardProvider, val connectionState: Any?, val deviceInfo: Any?,
    val deviceStateMonitor: DeviceStateMonitor, val configStore: Any?, val sharedState: SharedState
) : Task

class LatencyTask(
    val application: Any, val testRunner: TestRunner, val connectionState: Any?, val simCardProvider: SimCardProvider,
    val serverSelector: ServerSelector, val trafficCounter: TrafficCounter, val localStorage: LocalStorage?,
    val deviceInfo: Any?, val deviceStateMonitor: DeviceStateMonitor, val configStore: Any?, val sharedState: SharedState
) : Task

/**
 * Apart from TaskParams, the only task class that keeps a TaskType; mlvisLogger and mlvisUploader
 * may be null.
 */
class MlvisTask(
    val application: Any, val reporter: Reporter, val networkInfo: Any?, val configStore: Any?, val deviceInfo: Any?,
    val telemetry: Any?, val connectionState: Any?, val mlvisLogger: MlvisLogger?, val mlvisUploader: MlvisUploader?,
    val sharedState: SharedState, val type: TaskType
) : Task

/**
 * ThroughputDownloadTask, ThroughputUploadTask and ThroughputIcmpTask take the same eight
 * arguments in the same order; ThroughputServerResponseTask adds a locationCache just before
 * dataUsageMonitor.
 */
class ThroughputDownloadTask(
    val application: Any, val testRunner: TestRunner, val deviceInfo: Any?, val sharedState: SharedState,
    val options: ThroughputOptions, val workerPool: WorkerPool, val signalInfo: SignalInfo, val dataUsageMonitor: Any?
) : Task

class ThroughputUploadTask(
    val application: Any, val testRunner: TestRunner, val deviceInfo: Any?, val sharedState: SharedState,
    val options: ThroughputOptions, val workerPool: WorkerPool, val signalInfo: SignalInfo, val dataUsageMonitor: Any?
) : Task

class ThroughputIcmpTask(
    val application: Any, val testRunner: TestRunner, val deviceInfo: Any?, val sharedState: SharedState,
    val options: ThroughputOptions, val workerPool: WorkerPool, val signalInfo: SignalInfo, val dataUsageMonitor: Any?
) : Task

class ThroughputServerResponseTask(
    val application: Any, val testRunner: TestRunner, val deviceInfo: Any?, val sharedState: SharedState,
    val options: ThroughputOptions, val workerPool: WorkerPool, val signalInfo: SignalInfo, val locationCache: Any?,
    val dataUsageMonitor: Any?
) : Task

/**
 * connectivityRepository may be null here, as it may be in TaskParams and TaskDependencies.
 */
class TrimDatabaseTask(
    val connectivityRepository: ConnectivityRepository?, val deviceInfo: Any?, val sharedState: SharedState
) : Task

/**
 * Takes the same eventSink, deviceConfig and defaultTestCount trio that WifiScanTask and DailyTask
 * take.
 */
class FlushConnectionInfoTask(
    val deviceInfo: Any?, val dataUsageMonitor: Any?, val sharedState: SharedState, val eventSink: EventSink?,
    val deviceConfig: DeviceConfig, val defaultTestCount: Int
) : Task

class WifiInformationElementsTask(
    val deviceConfig: DeviceConfig, val deviceInfo: Any?, val networkRegistry: Any?, val wifiHelper: WifiHelper,
    val wifiElementCollector: WifiElementCollector, val sharedState: SharedState
) : Task

class ReflectionTask(
    val application: Any, val deviceInfo: Any?, val deviceConfig: DeviceConfig, val eventSink: EventSink?,
    val sharedState: SharedState
) : Task

class DailyTask(
    val eventSink: EventSink?, val deviceConfig: DeviceConfig, val defaultTestCount: Int, val deviceInfo: Any?,
    val simCardProvider: SimCardProvider, val cellInfo: Any?, val serverSelectorConfig: Any?,
    val trafficCounterConfig: Any?, val networkTimer: Any?, val dnsResolver: Any?, val dailyConfig: Any?,
    val dataUsageMonitor: Any?, val sharedState: SharedState
) : Task

class FreshLocationTask(
    val deviceInfo: Any?, val locationCache: Any?, val networkInfoProvider: NetworkInfoProvider, val sharedState: SharedState
) : Task

/**
 * Holds the most video inputs: probe, sampler, timer, stream config and a capabilities snapshot;
 * activeSub and localStorage are nullable, the video collaborators are not.
 */
class VideoTask(
    val testRunner: TestRunner, val videoConfig: VideoConfig, val deviceInfo: Any?, val localStorage: LocalStorage?,
    val sharedState: SharedState, val deviceConfig: DeviceConfig, val activeSub: SubscriptionInfo?, val dnsResolver: Any?,
    val videoProbe: VideoProbe, val videoSampler: VideoSampler, val videoCapabilities: NetworkCapabilitiesWrapper,
    val videoTimer: VideoTimer, val videoStreamConfig: VideoStreamConfig, val config: Config,
    val trafficCounterConfig: Any?, val serverSelectorConfig: Any?
) : Task

/**
 * The NewVideoService is required, while videoPlatform, localStorage and configStore may be null.
 */
class NewVideoTask(
    val newVideoConfig: NewVideoConfig, val localStorage: LocalStorage?, val videoPlatform: Any?,
    val videoService: NewVideoService, val configStore: Any?, val sharedState: SharedState
) : Task
