/*
 * Tests several small connectivity helpers under Robolectric: the SDK preference store,
 * ReceiverFactory and the pre-API-24 network receiver, cell-type triggers driven by the telephony
 * shadow, ping option building, weighted random selection and the AES cipher. Each test builds its
 * own objects. Only preferences and the shadowed system services carry state from one step to the
 * next within a test.
 */
package app.connectivity

import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.CellInfoTdscdma
import android.telephony.TelephonyManager
import com.connectivityassistant.sdk.data.receiver.BatteryStateReceiver
import com.connectivityassistant.sdk.data.receiver.CallStateReceiver
import com.connectivityassistant.sdk.data.receiver.DeviceShutdownReceiver
import com.connectivityassistant.sdk.data.receiver.PowerStateReceiver
import com.connectivityassistant.sdk.data.receiver.RadioStateReceiver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoNrBuilder
import org.robolectric.shadows.CellInfoWcdmaBuilder

@RunWith(RobolectricTestRunner::class)
class ConnectivityPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun preferenceStoreRoundTrips() {
        val store = SdkPreferenceStore(app)
        assertNull(store.sdkPriorityList)
        store.setSdkPriorityList("a,b")
        store.saveSdkInTheAppList(listOf("x", "y"))
        store.setRunningSdkId("x")
        store.setHighPrioritySdkLastInitTime(42)
        // A new store over the same context reads what the first one wrote, so the values are
        // persisted and not just held in the instance.
        val reread = SdkPreferenceStore(app)
        assertEquals(listOf("a", "b"), reread.sdkPriorityList)
        assertEquals(listOf("x", "y"), reread.sdkInTheAppList)
        assertEquals("x", reread.runningSdkId)
        assertEquals(42L, reread.highPrioritySdkLastInitTime)
        // An empty list reads back as one empty string, not as an empty list.
        reread.saveSdkInTheAppList(emptyList<String>())
        assertEquals(listOf(""), reread.sdkInTheAppList)
    }

    @Test
    fun receiversAreNewPerTypeAndTheOldNetworkReceiverEmitsWhileListening() {
        val factory = ReceiverFactory()
        val expected = mapOf(
            ReceiverType.BATTERY_STATE to BatteryStateReceiver::class, ReceiverType.CALL_STATE to CallStateReceiver::class,
            ReceiverType.DEVICE_SHUTDOWN to DeviceShutdownReceiver::class, ReceiverType.POWER_STATE to PowerStateReceiver::class,
            ReceiverType.SCREEN_STATE to ScreenStateReceiver::class, ReceiverType.RADIO_STATE to RadioStateReceiver::class,
            ReceiverType.WIFI_SCAN to WifiScanReceiver::class
        )
        // Fails if a ReceiverType is added without a mapping here.
        assertEquals(ReceiverType.values().toSet(), expected.keys)
        for ((type, receiverClass) in expected) assertEquals(receiverClass, factory.createReceiver(type)::class)
        // Each call builds a new receiver, even for the same type.
        assertNotSame(factory.createReceiver(ReceiverType.WIFI_SCAN), factory.createReceiver(ReceiverType.WIFI_SCAN))

        val events = mutableListOf<ConnectivityEvent>()
        val receiver = PreApi24NetworkReceiver(ConnectivityHost(), object : EventSink {
            override fun emit(event: ConnectivityEvent) { events.add(event) }
        }, app)
        @Suppress("DEPRECATION") val broadcast = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // Events are emitted only while a listener is set; after it is set to null, the second
        // broadcast adds nothing.
        receiver.listener = object : ConnectivityListener {}
        app.sendBroadcast(broadcast)
        // Broadcasts are delivered on the main looper, so it must idle before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(ConnectivityEvent.CONNECTIVITY_STATE_UPDATED), events)
        receiver.listener = null
        app.sendBroadcast(broadcast)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, events.size)
    }

    @Test
    fun cellTriggersAreSatisfiedByTheirOwnCellType() {
        val telephony = app.getSystemService(TelephonyManager::class.java)!!
        val cells = mapOf(
            CellTriggerType.NR_CELL to CellInfoNrBuilder.newBuilder().build(),
            CellTriggerType.LTE_CELL to CellInfoLteBuilder.newBuilder().build(),
            CellTriggerType.GSM_CELL to CellInfoGsmBuilder.newBuilder().build(),
            CellTriggerType.CDMA_CELL to android.telephony.CellInfoCdma(),
            CellTriggerType.WCDMA_CELL to CellInfoWcdmaBuilder.newBuilder().build()
        )
        // One monitor with the setting on is shared by every trigger below.
        val on = TelephonyState(TelephonyMonitor(telephony, TelephonySettings(true)))
        for ((type, cell) in cells) {
            // Only one cell is reported at a time, so each trigger is satisfied exactly when its
            // type matches that cell.
            shadowOf(telephony).setAllCellInfo(listOf(cell))
            for (other in CellTriggerType.values()) {
                assertEquals("$other on $type", other == type, CellTypeTrigger(other, on).isSatisfied(TriggerEvent()))
            }
        }
        // With TelephonySettings(false), or with no monitor at all, the trigger is not satisfied.
        assertFalse(CellTypeTrigger(CellTriggerType.WCDMA_CELL, TelephonyState(TelephonyMonitor(telephony, TelephonySettings(false))))
            .isSatisfied(TriggerEvent()))
        assertFalse(CellTypeTrigger(CellTriggerType.LTE_CELL, TelephonyState(null)).isSatisfied(TriggerEvent()))
        assertEquals(TriggerType.LTE_CELL, CellTypeTrigger(CellTriggerType.LTE_CELL, on).getTriggerType())
        assertEquals(TriggerType.CELLULAR_CONNECTED, ConnectionState.CONNECTED.triggerType)
        assertEquals(TriggerType.CELLULAR_DISCONNECTED, ConnectionState.DISCONNECTED.triggerType)
    }

    /**
     * A minimal WeightedItem with a fixed weight for the selection test.
     */
    private class Weighted(private val weight: Int) : WeightedItem {
        override fun getWeight() = weight
    }

    @Test
    fun helpersBuildTheirValues() {
        val config = PingConfig().apply { count = 3; countV6 = 4; packetSize = 56; interval = 0.2; intervalV6 = 0.5; extraArguments = "-W 1" }
        val options = PingOptions.PingOptionsBuilder().fromConfig(config).ipv6(true).options
        // Count and size become a leading space plus a flag; intervals get six decimals, so 0.2
        // gives " -i 0.200000"; ipv6(true) selects ping6.
        assertEquals(listOf(" -c 3", " -c 4", " -s 56", " -i 0.200000", " -i 0.500000", " -W 1", "/system/bin/ping6"),
            listOf(options.countArgument, options.countArgumentV6, options.sizeArgument, options.intervalArgument,
                options.intervalArgumentV6, options.extraArgs, options.executable))
        // Extra arguments "W" give an empty extraArgs, while "-W 1" above was kept.
        assertEquals("", PingOptions.PingOptionsBuilder().fromConfig(config.apply { extraArguments = "W" }).options.extraArgs)

        val light = Weighted(10); val middle = Weighted(30); val heavy = Weighted(60); val zero = Weighted(0)
        // 3000 draws over weights 60, 0, 10 and 30 (total 100) lead light to expect about 300
        // picks and middle about 900, checked within wide bounds; the zero weight is never picked.
        val picks = (1..3000).map { WeightedItem.WeightedSelector.instance.selectWeighted(listOf(heavy, zero, light, middle)) }
        assertEquals(0, picks.count { it === zero })
        assertTrue(picks.count { it === light } in 150..450)
        assertTrue(picks.count { it === middle } in 700..1100)
        // A list holding only a zero weight still returns its one item.
        assertTrue(WeightedItem.WeightedSelector.instance.selectWeighted(listOf(zero)) === zero)

        // The elapsed time comes straight from the supplied clock function.
        assertEquals(1234L, ElapsedTimeCounter({ 1234L }, TimerSettings()).getElapsedTime())
        // Without the config flag the JSON has no additional_plmns; an empty cell still has type
        // "tdscdma" and a null mcc.
        val plain = TdscdmaCellInfoJson(CellInfoTdscdma(), CellInfoConfig(false)).json
        assertEquals("tdscdma", plain.getString("type"))
        assertTrue(plain.isNull("mcc"))
        assertFalse(plain.has("additional_plmns"))
        assertTrue(TdscdmaCellInfoJson(CellInfoTdscdma(), CellInfoConfig(true)).json.has("additional_plmns"))
        val entry = TaskStateOwner.Entry()
        // TaskStateMapper invokes its lambda on the entry.
        assertEquals(listOf(entry), TaskStateMapper { listOf(it) }(entry))
    }

    @Test
    fun encryptThenDecryptGivesThePlainTextBack() {
        val cipher = AesCipher(null, null)
        // Key bytes 0 to 15, a 128-bit key.
        val key = ByteArray(16) { it.toByte() }
        val plain = "connectivity".toByteArray()
        val encrypted = cipher.encrypt(key, plain)
        // Only bytes from index 16 on are compared with the plain text, so the first 16 output
        // bytes are treated as separate from the encrypted text.
        assertFalse(encrypted.copyOfRange(16, encrypted.size).contentEquals(plain))
        assertArrayEquals(plain, cipher.decrypt(key, encrypted))
    }
}
