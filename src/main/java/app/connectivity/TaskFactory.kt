/*
 * Builds a runnable Task for each TaskType by pulling collaborators from the AppComponents held by
 * the factory and from ServiceLocator.instance. Most collaborators are created lazily with a null
 * check, then stored back on components or the locator with also, so later calls and other tasks
 * reuse the same instance instead of building a new one. A few helpers (newWorkerPool,
 * getSignalInfo, getDefaultTestCount) produce a fresh value on each call. Every branch of
 * createTask passes the one cached SharedState, and the three result-sending types go through
 * createParams, which wraps a list of result files in TaskParams.
 */
package app.connectivity

import android.app.KeyguardManager
import android.content.Context
import android.hardware.SensorManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import app.results.ResultReader
import app.results.ResultStore
import java.io.File

/**
 * The factory keeps no fields besides components; all caching writes into components or
 * ServiceLocator.instance, so two factories built over the same AppComponents reuse each other's
 * cached collaborators.
 */
class TaskFactory(val components: AppComponents) {
    /**
     * The when covers one branch per TaskType; filePath is read only by SEND_SINGLE_TASK_RESULT
     * and is ignored for every other type.
     */
    fun createTask(type: TaskType, filePath: String?): Task {
        return when (type) {
            // Arguments are evaluated left to right, so the first CORE build caches
            // settingsReader, modemInfo, trafficMonitor, batteryStatus, screenState and the rest
            // in that order; a later CORE build gets the same objects.
            TaskType.CORE -> CoreTask(
                components.deviceConfig,
                components.eventSink,
                components.locationCache,
                components.connectionState,
                components.carrier,
                components.wifiState,
                components.simCards,
                components.simCardProvider,
                components.cellInfo,
                components.settingsReader
                    ?: SettingsReader(components.application.contentResolver, components.deviceConfig).also { components.settingsReader = it },
                getDefaultTestCount(),
                components.networkTimer,
                components.modemInfo
                    ?: ModemInfo(components.telephonyManager, components.deviceConfig).also { components.modemInfo = it },
                components.wifiInfo,
                components.trafficMonitor
                    ?: TrafficMonitor(components.networkRegistry, components.httpClientFactory).also { components.trafficMonitor = it },
                components.deviceInfo,
                components.ipProvider,
                components.batteryStatus ?: (
                    if (components.deviceConfig.isCharging) {
                        // This choice is made only while batteryStatus is still null: if
                        // isCharging is true on that first build, the BatteryManager is fetched
                        // and cached; once batteryStatus is stored, later values of isCharging no
                        // longer change which variant is used.
                        BatteryStatus(
                            components.application,
                            components.batteryManager
                                ?: (components.application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).also { components.batteryManager = it },
                            components.deviceConfig
                        )
                    } else {
                        // On this path BatteryManager is never fetched, so
                        // components.batteryManager stays null unless something else sets it.
                        BatteryStatus(components.application, null, components.deviceConfig)
                    }
                ).also { components.batteryStatus = it },
                components.powerState,
                components.screenState ?: ScreenState(
                    components.powerManager,
                    components.keyguardManager
                        ?: (components.application.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).also { components.keyguardManager = it },
                    components.deviceConfig
                ).also { components.screenState = it },
                run {
                    // Only created where eUICC is supported; stays null otherwise.
                    if (components.simInfo == null && components.deviceConfig.hasEuicc) {
                        // Fetches the EuiccManager from the application context only if none is
                        // cached yet, so the system service is looked up once.
                        if (components.euiccManager == null && components.deviceConfig.hasEuicc) {
                            components.euiccManager =
                                components.application.applicationContext.getSystemService(Context.EUICC_SERVICE) as EuiccManager
                        }
                        // Storing SimInfo makes the outer null check fail next time, so this whole
                        // block runs at most once while simInfo stays set.
                        components.simInfo = SimInfo(components.euiccManager, components.deviceConfig)
                    }
                    // Yields null when hasEuicc is false and no SimInfo was cached, and CoreTask
                    // receives that null.
                    components.simInfo
                },
                getNetworkInfoProvider(),
                components.signalInfoCollector
                    ?: SignalInfoCollector(components.usageRepository, DeviceInfo()).also { components.signalInfoCollector = it },
                ServiceLocator.instance.audioState ?: AudioState().also { ServiceLocator.instance.audioState = it },
                ServiceLocator.instance.audioManager,
                components.dataUsageMonitor,
                components.timer,
                components.sensors,
                components.application,
                SensorMonitor(
                    ServiceLocator.instance.sensorManager
                        ?: (ServiceLocator.instance.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager).also { ServiceLocator.instance.sensorManager = it },
                    components.deviceInfo
                ),
                components.testSchedule ?: TestSchedule(components.connectivityHelper).also { components.testSchedule = it },
                getSharedState()
            )
            // Shares the cached TestRunner with the other measurement tasks rather than building
            // its own.
            TaskType.HTTP_HEAD_LATENCY -> HttpHeadLatencyTask(getTestRunner()
             , components.deviceInfo, getSharedState())
            // type.name is passed so the task carries its own name; the boolean is false here and
            // true for the two types below.
            TaskType.OPTIONAL_LOCATION -> LocationTask(type.name, false, components.locationCache, components.deviceInfo, getSharedState()
            )
            // MANDATORY_LOCATION and VALID_LOCATION produce the same task shape and differ only in
            // the name taken from type.name.
            TaskType.MANDATORY_LOCATION, TaskType.VALID_LOCATION -> LocationTask(type.name, true, components.locationCache, components.deviceInfo, getSharedState()
            )
            TaskType.PUBLIC_IP -> PublicIpTask(getNetworkInfoProvider(), components.deviceInfo, components.connectionState, components.ipProvider, getSharedState()
            )
            TaskType.SCHEDULER_INFO -> SchedulerInfoTask(getSharedState(), components.localStorage, 
             components.deviceInfo)
            TaskType.LOW_DATA_TRANSFER -> LowDataTask(ServiceLocator.instance.usageRepository, 
             components.deviceInfo, getSharedState())
            // TracerouteConfig, ThroughputOptions and the WorkerPool are new on each call, so
            // traceroute tasks do not share them with each other.
            TaskType.TRACEROUTE -> TracerouteTask(components.application, components.deviceInfo, TracerouteConfig(), ThroughputOptions(),
                newWorkerPool(), components.telephonyFactory, components.simCardProvider, components.localStorage, components.configStore, getSharedState())
            TaskType.UDP -> UdpTask(components.application, getTestRunner()
                                     , components.deviceInfo, components.telephonyFactory, components.simCardProvider, components.configStore, components.localStorage, getSharedState())
            // ConfigUpdaterDeps is cached on ServiceLocator.instance rather than on components, so
            // it survives across factories that share the locator.
            TaskType.UPDATE_CONFIG -> UpdateConfigTask(
                ServiceLocator.instance.let { locator ->
                    locator.configUpdaterDeps ?: ConfigUpdaterDeps(locator.reporter, locator.configApi, locator.preferences, locator.logSink).also {
                        locator.configUpdaterDeps = it
                    }
                }, components.deviceInfo, getSharedState()
            )
            // The cast of locationProvider to DefaultLocationProvider runs only when
            // assistantConfig is not cached yet; any other provider type throws ClassCastException
            // at that point.
            TaskType.CONNECTIVITY_ASSISTANT -> ConnectivityAssistantTask(
                components.assistantClient ?: AssistantClient(
                    components.localStorage,
                    components.assistantConfig
                        ?: AssistantConfig(components.locationProvider as DefaultLocationProvider).also { components.assistantConfig = it },
                    components.configRepository
                ).also { components.assistantClient = it },
                components.deviceInfo, components.application,
                components.assistantSettings ?: AssistantSettings().also { components.assistantSettings = it }, getSharedState()
            )
            // Loads the files under the "daily" key and keeps SEND_DAILY_RESULTS as the TaskParams
            // type.
            TaskType.SEND_DAILY_RESULTS -> createParams(type, ResultReader.load("daily"))
            // WifiScanConfig, WifiHelper and WifiElementCollector are cached, so this task and
            // WIFI_INFORMATION_ELEMENTS use the same helper and collector instances.
            TaskType.WIFI_SCAN -> WifiScanTask(components.deviceInfo, components.locationCache, components.cellInfo, components.deviceConfig, components.eventSink, getDefaultTestCount(),
                getSharedState(), components.dataUsageMonitor,
                components.wifiScanConfig ?: WifiScanConfig(components.networkRegistry).also { components.wifiScanConfig = it },
                getWifiHelper(), getWifiElementCollector())
            // LatencyCache is cached on first use, while the TestRunner, ServerSelector,
            // TrafficCounter and DeviceStateMonitor come from the cached getters.
            TaskType.DOWNLOAD_SPEED -> 
                DownloadSpeedTask(components.application, getTestRunner()
                , getServerSelector(), getTrafficCounter(),
                components.latencyCache ?: LatencyCache(components.deviceInfo).also { components.latencyCache = it },
                components.localStorage, components.simCardProvider, components.connectionState, getDeviceStateMonitor()
                , getSharedState())
            TaskType.UPLOAD_SPEED -> UploadSpeedTask(components.application, getTestRunner()
                                                      , getServerSelector(), getTrafficCounter(), components.localStorage, components.simCardProvider, 
                                                      components.connectionState, components.deviceInfo, getDeviceStateMonitor()
                                                      , components.configStore, getSharedState())
            TaskType.LATENCY -> LatencyTask(components.application, getTestRunner()
                                            , components.connectionState, components.simCardProvider, getServerSelector(), getTrafficCounter(), 
                                            components.localStorage, components.deviceInfo, getDeviceStateMonitor(), components.configStore, getSharedState()
            )
            // Sends every file that ResultStore.all lists, tagged with SEND_RESULTS.
            TaskType.SEND_RESULTS -> createParams(type, ResultStore.all)
            // The logger and uploader are cached on ServiceLocator.instance, and type is forwarded
            // so the task knows which TaskType produced it.
            TaskType.SEND_MLVIS_LOGS -> MlvisTask(components.application, components.reporter, components.networkInfo, components.configStore, components.deviceInfo,
                components.telemetry, components.connectionState, ServiceLocator.instance.let {
                    // The MlvisLogger is built once; its MlvisLogReader and MlvisFormatter are
                    // cached on the locator too, so a rebuilt logger would reuse them.
                    if (it.mlvisLogger == null) {
                        it.mlvisLogger = MlvisLogger(
                            it.application,
                            it.configRepository,
                            it.notifier,
                            it.telephonyState,
                            it.mlvisLogReader ?: MlvisLogReader(it.application).also { reader -> it.mlvisLogReader = reader },
                            it.configStore,
                            it.mlvisFormatter ?: MlvisFormatter().also { formatter -> it.mlvisFormatter = formatter }
                        )
                    }
                    it.mlvisLogger
                }, ServiceLocator.instance.let {
                    if (it.mlvisUploader == null) {
                        // The uploader is created once and reused by later SEND_MLVIS_LOGS tasks.
                        it.mlvisUploader = MlvisUploader(it.notifier, it.configRepository, it.deviceConfig, it.configStore)
                    }
                    it.mlvisUploader
                }, getSharedState(), type)
            // The TaskParams is tagged SEND_RESULTS, not SEND_SINGLE_TASK_RESULT, and filePath,
            // which may be null, goes to ResultReader.load unchanged.
            TaskType.SEND_SINGLE_TASK_RESULT -> createParams(TaskType.SEND_RESULTS, ResultReader.load(filePath))
            // Each throughput task gets new ThroughputOptions, a new WorkerPool and a SignalInfo
            // built for the current default SIM, while the TestRunner is shared.
            TaskType.THROUGHPUT_DOWNLOAD -> ThroughputDownloadTask(components.application, getTestRunner(), components.deviceInfo, getSharedState(),
                ThroughputOptions(), newWorkerPool(), getSignalInfo(), components.dataUsageMonitor)
            TaskType.TRIM_DATABASE_TABLES -> TrimDatabaseTask(ServiceLocator.instance.connectivityRepository, components.deviceInfo, getSharedState())
            TaskType.THROUGHPUT_UPLOAD -> ThroughputUploadTask(components.application, getTestRunner(), components.deviceInfo, getSharedState(),
                ThroughputOptions(), newWorkerPool(), getSignalInfo(), components.dataUsageMonitor)
            TaskType.THROUGHPUT_SERVER_RESPONSE -> ThroughputServerResponseTask(components.application, getTestRunner(), components.deviceInfo, getSharedState(),
                ThroughputOptions(), newWorkerPool(), getSignalInfo(), components.locationCache, components.dataUsageMonitor)
            // Takes the same eventSink, deviceConfig and default count inputs as CoreTask and
            // WifiScanTask.
            TaskType.FLUSH_CONNECTION_INFO -> FlushConnectionInfoTask(components.deviceInfo, components.dataUsageMonitor, getSharedState(),
                components.eventSink, components.deviceConfig, getDefaultTestCount())
            TaskType.THROUGHPUT_ICMP -> ThroughputIcmpTask(components.application, getTestRunner(), components.deviceInfo, getSharedState(),
                ThroughputOptions(), newWorkerPool(), getSignalInfo(), components.dataUsageMonitor)
            TaskType.WIFI_INFORMATION_ELEMENTS -> WifiInformationElementsTask(components.deviceConfig, components.deviceInfo,
                components.networkRegistry, getWifiHelper(), getWifiElementCollector(), getSharedState())
            TaskType.REFLECTION -> {
                // The count is computed but not passed on.
                getDefaultTestCount()
                ReflectionTask(components.application, components.deviceInfo, components.deviceConfig, components.eventSink, getSharedState())
            }
            // serverSelectorConfig and trafficCounterConfig come from ServiceLocator.instance, not
            // components, matching what VideoTask receives.
            TaskType.DAILY -> DailyTask(components.eventSink, components.deviceConfig, getDefaultTestCount(),
                components.deviceInfo, components.simCardProvider, components.cellInfo, ServiceLocator.instance.serverSelectorConfig,
                ServiceLocator.instance.trafficCounterConfig, components.networkTimer, components.dnsResolver,
                components.dailyConfig, components.dataUsageMonitor, getSharedState())
            // Shares the cached NetworkInfoProvider with CORE and PUBLIC_IP.
            TaskType.FRESH_LOCATION_OR_WIFI_IP -> FreshLocationTask(components.deviceInfo, components.locationCache, getNetworkInfoProvider(), getSharedState())
            TaskType.VIDEO -> run {
                // getTestRunner is called before the other values, so a first VIDEO task also
                // builds and caches the runner.
                val testRunner = getTestRunner()
                
                val videoConfig = components.videoConfig ?: VideoConfig().also { components.videoConfig = it }
                
                val deviceInfo = components.deviceInfo
                val localStorage = components.localStorage
                val sharedState = getSharedState()
                val deviceConfig = components.deviceConfig
                
                // First SIM with a connected data link; a missing permission counts as unknown state.
                val dataSim = components.simCards.firstOrNull { sim ->
                    val dataState = try {
                        // A SIM whose telephony is null yields null here, which is not
                        // DATA_CONNECTED, so that SIM is skipped.
                        sim.telephony?.dataState
                    } catch (e: SecurityException) {
                        null
                    }
                    dataState == TelephonyManager.DATA_CONNECTED
                }
                // With no connected data SIM, VideoTask receives a null subscription; otherwise
                // the readers come from ServiceLocator.instance.subscriptionDependencies.
                val activeSub = if (dataSim != null) {
                    val dependencies = ServiceLocator.instance.subscriptionDependencies
                    SubscriptionInfo(
                        dataSim,
                        dependencies.cellInfoReader,
                        dependencies.signalReader,
                        dependencies.serviceStateReader,
                        dependencies.displayInfoReader
                    )
                } else {
                    null
                }
                
                val dnsResolver = components.dnsResolver
                
                // The probe, sampler and capabilities wrapper each capture dnsResolver when first
                // built; if components.dnsResolver is replaced later, the cached objects keep the
                // old one while VideoTask gets the new one.
                val videoProbe = components.videoProbe ?: VideoProbe(components.dnsResolver).also { components.videoProbe = it }
                
                val videoSampler = components.videoSampler ?: VideoSampler(components.dnsResolver).also { components.videoSampler = it }
                
                val videoCapabilities = components.videoCapabilities
                    ?: NetworkCapabilitiesWrapper(components.dnsResolver).also { components.videoCapabilities = it }
                
                val videoTimer = components.videoTimer ?: VideoTimer().also { components.videoTimer = it }
                
                // The cast to DefaultLogSink runs only on the first build of VideoStreamConfig and
                // throws ClassCastException for any other log sink; VideoQuality is cached
                // alongside it.
                val videoStreamConfig = components.videoStreamConfig ?: VideoStreamConfig(
                    (components.logSink as DefaultLogSink).logger(),
                    components.videoQuality ?: VideoQuality(components.telephonyState).also { components.videoQuality = it }
                ).also { components.videoStreamConfig = it }
                
                val locator = ServiceLocator.instance
                
                // currentConfig() is read on each call, unlike the cached video objects, so each
                // VideoTask gets the reporter's config at creation time.
                VideoTask(
                    testRunner, videoConfig, deviceInfo, localStorage, sharedState, deviceConfig,
                    activeSub, dnsResolver, videoProbe, videoSampler, videoCapabilities, videoTimer,
                    videoStreamConfig, components.reporter.currentConfig(), locator.trafficCounterConfig, locator.serverSelectorConfig
                )
            }
            // Every NEW_VIDEO collaborator is cached on ServiceLocator.instance rather than on
            // components.
            TaskType.NEW_VIDEO -> {
                 val locator = ServiceLocator.instance
                 
                 val newVideoConfig = locator.newVideoConfig ?: NewVideoConfig(
                     locator.newVideoRepo ?: NewVideoRepo().also { locator.newVideoRepo = it },
                     locator.configStore
                 ).also { locator.newVideoConfig = it }
                 
                 val localStorage = components.localStorage
                 val videoPlatform = locator.videoPlatform
                 val sharedState = getSharedState()
                 // The service, its client, the RateCache and the NewVideoStore are each built
                 // once; the client takes deviceInfo and dnsResolver from the locator, not from
                 // components.
                 val videoService = locator.newVideoService ?: NewVideoService(
                     locator.newVideoClient ?: NewVideoClient(
                         locator.application,
                         locator.deviceInfo,
                         locator.cellTracker,
                         locator.network,
                         locator.rateCache ?: RateCache().also { locator.rateCache = it },
                         locator.executor,
                         locator.newVideoStore ?: NewVideoStore(locator.dnsResolver).also { locator.newVideoStore = it },
                         locator.dnsResolver
                     ).also { locator.newVideoClient = it },
                     locator.videoPlatform,
                     locator.serverCache
                 ).also { locator.newVideoService = it }
                 
                 // Only configStore comes from components here; the rest are locator values or the
                 // shared state.
                 NewVideoTask(
                     newVideoConfig,
                     localStorage,
                     videoPlatform,
                     videoService,
                     components.configStore,
                     sharedState
                 )
            }
        }
    }
    /**
     * Returns null when TaskType.find finds no match for the name, otherwise the same Task that
     * createTask would build.
     */
    fun createTaskByName(taskName: String, filePath: String?): Task? {
        val type = TaskType.find(taskName) ?: return null
        return createTask(type, filePath)
    }
    /**
     * Built once and shared by the download, upload and latency tasks.
     */
    fun getDeviceStateMonitor(): DeviceStateMonitor {
        return components.deviceStateMonitor
            ?: DeviceStateMonitor(components.connectionState, components.simCardProvider).also { components.deviceStateMonitor = it }
    }

    /**
     * Reads TestCounts.defaultCount on every call and caches nothing, so a change there reaches
     * tasks built afterwards.
     */
    fun getDefaultTestCount(): Int {
        return TestCounts.defaultCount()
    }

    /**
     * The provider and its ProviderCache are both cached, so CORE, PUBLIC_IP and
     * FRESH_LOCATION_OR_WIFI_IP see one instance.
     */
    fun getNetworkInfoProvider(): NetworkInfoProvider {
        return components.networkInfoProvider ?: NetworkInfoProvider(
            components.configRepository,
            components.providerCache ?: ProviderCache(components.deviceSettings).also { components.providerCache = it },
            components.connectivityHelper
        ).also { components.networkInfoProvider = it }
    }

    /**
     * Returns a new pool on each call, so each task built with it has its own pool; the second
     * argument is always null here.
     */
    fun newWorkerPool(): WorkerPool {
        return WorkerPool(components.dispatcher, null, components.threadFactory)
    }

    fun getTrafficCounter(): TrafficCounter {
        return components.trafficCounter ?: TrafficCounterImpl().also { components.trafficCounter = it }
    }

    /**
     * Reads the default SIM on every call and is never cached, so it follows a change of default
     * SIM, unlike the TestRunner.
     */
    fun getSignalInfo(): SignalInfo {
        val telephony = components.simCardProvider.defaultSim().telephony
        return components.telephonyFactory.create(telephony)
    }

    /**
     * One ServerSelector serves download, upload and latency tasks.
     */
    fun getServerSelector(): ServerSelector {
      return components.serverSelector ?: ServerSelector(components.configStore).also { components.serverSelector = it }
    }

    /**
     * The runner is built once and cached. The default SIM's telephony is read when the runner and
     * its TelephonyHelper are first created, so a later change of default SIM does not reach them.
     * The runner gets its own WorkerPool, separate from the pools made by newWorkerPool.
     */
    fun getTestRunner(): TestRunner {
        // Each nested collaborator is checked on its own, so a TelephonyHelper or NetworkMonitor
        // already cached elsewhere is reused inside a new runner.
        return components.testRunner ?: TestRunner(
            components.application,
            components.httpClientFactory,
            components.cellTracker,
            WorkerPool(components.dispatcher, null, components.threadFactory),
            components.telephonyFactory,
            components.telephonyHelper ?: TelephonyHelper(
                components.application,
                components.simCardProvider.defaultSim().telephony,
                components.httpClientFactory,
                components.deviceConfig,
                components.deviceSettings,
                components.eventSink
            ).also { components.telephonyHelper = it },
            components.networkMonitor ?: NetworkMonitor(
                components.dispatcher,
                components.telephonyUtil ?: TelephonyUtil(components.telephonyState).also { components.telephonyUtil = it },
                components.deviceSettings
            ).also { components.networkMonitor = it },
            components.dispatcher,
            components.connectionState,
            components.simCardProvider.defaultSim().telephony,
            components.deviceConfig,
            components.connectivityMonitor,
            components.telephonyState,
            components.eventSink,
            components.threadFactory,
            components.configPolicy ?: ConfigPolicy(components.configStore).also { components.configPolicy = it },
            components.probeFactory ?: ProbeFactory(components.configRepository, components.serverCache).also { components.probeFactory = it }
        ).also { components.testRunner = it }
    }

    /**
     * Cached so WIFI_SCAN and WIFI_INFORMATION_ELEMENTS share one helper.
     */
    fun getWifiHelper(): WifiHelper {
        return components.wifiHelper ?: WifiHelper().also { components.wifiHelper = it }
    }

    fun getWifiElementCollector(): WifiElementCollector {
            return components.wifiElementCollector ?: WifiElementCollector().also { components.wifiElementCollector = it }
    }

    /**
     * Every task created by createTask receives this same SharedState, so tasks can see one
     * another's writes to it.
     */
    fun getSharedState(): SharedState {
        return components.sharedState ?: SharedState().also { components.sharedState = it }
    }

    /**
     * Only resultFiles and type change between calls; TaskDependencies, with its Scheduler and
     * ConfigAccess, is built once and reused by every result-sending task.
     */
    fun createParams(type: TaskType, resultFiles: List<File>): TaskParams = TaskParams(
        components.reporter, components.networkInfo, components.taskDependencies ?: TaskDependencies(components.preferences, components.connectivityRepository,
                components.sdkStateStore, components.scheduler ?: Scheduler().also { components.scheduler = it }, components.locationProvider, 
                    components.configAccess ?: ConfigAccess(components.configStore).also { components.configAccess = it }, components.logSink).also {
            components.taskDependencies = it
        }, components.configStore, components.deviceInfo, components.telemetry, components.connectivityRepository
        , components.connectionState, resultFiles, type, getSharedState()
    )
}
