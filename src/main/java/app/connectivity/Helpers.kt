package app.connectivity

import android.telephony.CellIdentityTdscdma
import android.telephony.CellInfo
import org.json.JSONArray
import org.json.JSONObject

/** A URL to measure and the label it is reported under. */
class EndpointTarget(val url: String, val label: String)

abstract class BaseTimeCounter(val settings: TimerSettings) {
    abstract fun getElapsedTime(): Long
}

fun interface TimeSource {
    fun getTime(): Long
}

class TimerSettings

/** The JSON of one cell; subclasses fill json. */
abstract class CellInfoJson(val cellInfo: CellInfo, val config: CellInfoConfig) {
    @JvmField
    val json = JSONObject()

    /** The additional PLMNs (API 30+), as a JSON array; empty before. */
    fun getAdditionalPlmns(identity: CellIdentityTdscdma): Any =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) JSONArray(identity.additionalPlmns) else JSONArray()
}

class CellInfoConfig(private val additionalPlmns: Boolean) {
    fun includeAdditionalPlmns() = additionalPlmns
}

object SdkLog {
    @JvmStatic
    fun logError(tag: String, e: Exception) = Logger.error(tag, e)
}

/** Turns task-state entries into the values it keeps. */
fun interface TaskStateOwner {
    fun transform(entry: Entry): Any?

    class Entry
}

object ScopeConstants {
    @JvmField
    val defaultScope = ExecutionScope.BACKGROUND
}

class ServiceRegistry

/** Decodes text into bytes. */
fun interface ByteDecoder {
    fun decode(text: String): ByteArray
}
