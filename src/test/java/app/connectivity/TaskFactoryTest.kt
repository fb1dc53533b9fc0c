/*
 * Checks app.taskFactory from MainApplication under Robolectric. Each TaskType builds its own task
 * class, and result-sending types collect files from ResultStore.dir. Collaborators are shared
 * between tasks. The battery manager and SIM info depend on charging and eUICC support as seen by
 * a given TaskFactory.
 */
package app.connectivity

import android.content.pm.PackageManager
import android.os.BatteryManager
import app.results.ResultStore
import app.start.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TaskFactoryTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val factory = app.taskFactory

    @Test
    fun everyTypeBuildsItsOwnTask() {
        // One daily result and one top-level result file are written, so the send tasks have files
        // to collect.
        val daily = File(ResultStore.dir, "daily/1.json").apply { parentFile!!.mkdirs(); writeText("{}") }
        val single = File(ResultStore.dir, "2.json").apply { writeText("{}") }
        val expected = mapOf(
            TaskType.CORE to CoreTask::class, TaskType.HTTP_HEAD_LATENCY to HttpHeadLatencyTask::class,
            TaskType.OPTIONAL_LOCATION to LocationTask::class, TaskType.MANDATORY_LOCATION to LocationTask::class,
            TaskType.VALID_LOCATION to LocationTask::class, TaskType.PUBLIC_IP to PublicIpTask::class,
            TaskType.SCHEDULER_INFO to SchedulerInfoTask::class, TaskType.LOW_DATA_TRANSFER to LowDataTask::class,
            TaskType.TRACEROUTE to TracerouteTask::class, TaskType.UDP to UdpTask::class,
            TaskType.UPDATE_CONFIG to UpdateConfigTask::class, TaskType.CONNECTIVITY_ASSISTANT to ConnectivityAssistantTask::class,
            TaskType.SEND_DAILY_RESULTS to TaskParams::class, TaskType.WIFI_SCAN to WifiScanTask::class,
            TaskType.DOWNLOAD_SPEED to DownloadSpeedTask::class, TaskType.UPLOAD_SPEED to UploadSpeedTask::class,
            TaskType.LATENCY to LatencyTask::class, TaskType.SEND_RESULTS to TaskParams::class,
            TaskType.SEND_MLVIS_LOGS to MlvisTask::class, TaskType.SEND_SINGLE_TASK_RESULT to TaskParams::class,
            TaskType.THROUGHPUT_DOWNLOAD to ThroughputDownloadTask::class, TaskType.TRIM_DATABASE_TABLES to TrimDatabaseTask::class,
            TaskType.THROUGHPUT_UPLOAD to ThroughputUploadTask::class,
            TaskType.THROUGHPUT_SERVER_RESPONSE to ThroughputServerResponseTask::class,
            TaskType.FLUSH_CONNECTION_INFO to FlushConnectionInfoTask::class, TaskType.THROUGHPUT_ICMP to ThroughputIcmpTask::class,
            TaskType.WIFI_INFORMATION_ELEMENTS to WifiInformationElementsTask::class, TaskType.REFLECTION to ReflectionTask::class,
            TaskType.DAILY to DailyTask::class, TaskType.FRESH_LOCATION_OR_WIFI_IP to FreshLocationTask::class,
            TaskType.VIDEO to VideoTask::class, TaskType.NEW_VIDEO to NewVideoTask::class
        )
        // Fails if a TaskType is added without an entry here; three send types map to TaskParams
        // instead of a task class.
        assertEquals(TaskType.values().toSet(), expected.keys)
        // "2.json" is passed for every type; SEND_SINGLE_TASK_RESULT below shows that it picks
        // that one file.
        for ((type, taskClass) in expected) assertEquals(type.name, taskClass, factory.createTask(type, "2.json")::class)

        // OPTIONAL_LOCATION is not mandatory; VALID_LOCATION is, and takes its type name as the
        // task name.
        assertFalse((factory.createTask(TaskType.OPTIONAL_LOCATION, null) as LocationTask).mandatory)
        val valid = factory.createTask(TaskType.VALID_LOCATION, null) as LocationTask
        assertTrue(valid.mandatory)
        assertEquals("VALID_LOCATION", valid.name)

        val dailyParams = factory.createTask(TaskType.SEND_DAILY_RESULTS, null) as TaskParams
        // Daily sending takes only files under the daily folder.
        assertEquals(listOf(daily), dailyParams.resultFiles)
        assertEquals(TaskType.SEND_DAILY_RESULTS, dailyParams.type)
        // SEND_RESULTS takes every result file, with top-level ones listed before daily ones.
        assertEquals(listOf(single, daily), (factory.createTask(TaskType.SEND_RESULTS, null) as TaskParams).resultFiles)
        val one = factory.createTask(TaskType.SEND_SINGLE_TASK_RESULT, "2.json") as TaskParams
        assertEquals(listOf(single), one.resultFiles)
        // A single-result task reports SEND_RESULTS as its type, and with no name it has no files.
        assertEquals(TaskType.SEND_RESULTS, one.type)
        assertEquals(emptyList<File>(), (factory.createTask(TaskType.SEND_SINGLE_TASK_RESULT, null) as TaskParams).resultFiles)
    }

    @Test
    fun collaboratorsAreBuiltOnceAndPoolsPerCall() {
        val first = factory.createTask(TaskType.DOWNLOAD_SPEED, null) as DownloadSpeedTask
        val second = factory.createTask(TaskType.LATENCY, null) as LatencyTask
        // Collaborators are created once per factory and shared by tasks of different types.
        assertSame(first.trafficCounter, second.trafficCounter)
        assertSame(first.testRunner, second.testRunner)
        assertSame(first.sharedState, second.sharedState)
        // The factory's components are the ones held by ServiceLocator.instance.
        assertSame(factory.components, ServiceLocator.instance.components)
        // Each call makes a new pool, and each pool has its thread set.
        val pool = factory.newWorkerPool()
        assertNotSame(pool, factory.newWorkerPool())
        assertNotNull(pool.thread)
    }

    @Test
    fun chargingDecidesTheBatteryManagerAndEuiccTheSimInfo() {
        val batteryManager = app.getSystemService(BatteryManager::class.java)
        shadowOf(batteryManager).setIsCharging(false)
        // New factories are needed here because the battery status is fixed once per factory, as
        // the last assert shows.
        val notCharging = TaskFactory(AppComponents(app)).createTask(TaskType.CORE, null) as CoreTask
        // Not charging gives no battery manager, and without eUICC support there is no SIM info.
        assertNull(notCharging.batteryStatus.batteryManager)
        assertNull(notCharging.simInfo)

        shadowOf(batteryManager).setIsCharging(true)
        // Charging and eUICC support together give a battery manager and SIM info with an eUICC
        // manager.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC, true)
        val charging = TaskFactory(AppComponents(app))
        val core = charging.createTask(TaskType.CORE, null) as CoreTask
        assertNotNull(core.batteryStatus.batteryManager)
        assertNotNull(core.simInfo!!.euiccManager)
        shadowOf(batteryManager).setIsCharging(false)
        // Unplugging afterwards changes nothing: the factory hands back the same battery status
        // object.
        assertSame(core.batteryStatus, (charging.createTask(TaskType.CORE, null) as CoreTask).batteryStatus)
    }

    @Test
    fun createTaskByNameFindsKnownNamesOnly() {
        assertTrue(factory.createTaskByName("UDP", null) is UdpTask)
        // An unknown name gives null instead of throwing.
        assertNull(factory.createTaskByName("NO_SUCH_TASK", null))
    }
}
