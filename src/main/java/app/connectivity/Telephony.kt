package app.connectivity

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoNr
import android.telephony.TelephonyManager

/** The telephony snapshot the triggers read; telephony is null where there is no monitor. */
class TelephonyState(@JvmField val telephony: TelephonyMonitor?)

/** Reads the cells the TelephonyManager sees. */
class TelephonyMonitor(private val telephonyManager: TelephonyManager, @JvmField val settings: TelephonySettings) {
    /** Empty without the location permission. */
    fun getCellInfoList(): List<CellInfo> = try {
        telephonyManager.allCellInfo.orEmpty()
    } catch (e: SecurityException) {
        emptyList()
    }

    fun hasNrCell(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getCellInfoList().any { it is CellInfoNr }
}

/** Whether WCDMA cells count for the cell triggers. */
class TelephonySettings(private val enabled: Boolean) {
    fun isEnabled() = enabled
}

enum class TriggerType {
    CELLULAR_CONNECTED, CELLULAR_DISCONNECTED, NR_CELL, LTE_CELL, GSM_CELL, CDMA_CELL, WCDMA_CELL
}

enum class CellTriggerType(val triggerType: TriggerType) {
    NR_CELL(TriggerType.NR_CELL),
    LTE_CELL(TriggerType.LTE_CELL),
    GSM_CELL(TriggerType.GSM_CELL),
    CDMA_CELL(TriggerType.CDMA_CELL),
    WCDMA_CELL(TriggerType.WCDMA_CELL)
}

class TriggerEvent

abstract class BaseTrigger(val telephonyState: TelephonyState) {
    abstract fun getTriggerType(): TriggerType
    abstract fun isSatisfied(event: TriggerEvent): Boolean
}

class DataRecord

class CellState
