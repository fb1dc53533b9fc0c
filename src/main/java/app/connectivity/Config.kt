/*
 * Models the stored config and turns it from JSON into objects. ConfigMapper.parse reads the
 * content object: the config's top-level keys, other than task_config, tasks and
 * use_telephony_call_state, become default values; cross-task delays come from task_config and
 * task items from tasks. Any JSON error becomes a ConfigParseResult.Error instead of an exception.
 * SdkDatabase wires together the SharedPreferences wrapper, the error logger and the mapper, and
 * the mapper reads the database's logger while the database is still being built.
 */
package app.connectivity

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface ConfigRepository {
    fun hasTask(taskName: String): Boolean
    fun getTaskConfig(): TaskConfig
    fun getConfig(): Config
    fun saveConfig(response: ConfigParseResult.Success)
    fun putLongValue(key: String, value: Long)
    fun getLongPref(name: String): Long
    fun getConfigForTask(taskName: String): Config
    fun hasConfigId(): Boolean
    fun resetBack()
    fun storeSdkVersion()
    fun getDefaultValues(): DefaultValues
    fun isConfigUsable(): Boolean
}

data class Config(
    val lastModifiedAt: String,
    val metaId: Int,
    val configId: Int,
    val configHash: String,
    val cohortId: String,
    val defaults: DefaultValues,
    val taskConfig: TaskConfig
) {
    companion object {
        /**
         * A config with every id -1, every string empty and no tasks, delays or defaults; only
         * useTelephonyCallState is true.
         */
        fun empty() = Config("", -1, -1, "", "", DefaultValues.create(), TaskConfig(CrossTaskDelays(), emptyList(), true))
    }
}

/**
 * parse returns one of these instead of throwing; Error carries the text of the JSONException.
 */
sealed class ConfigParseResult {
    data class Success(val config: Config) : ConfigParseResult()
    data class Error(val message: String) : ConfigParseResult()
}

/** Default task settings by name. */
data class DefaultValues(val values: Map<String, String> = emptyMap()) {
    companion object {
        fun create() = DefaultValues()
    }
}

data class TaskConfig(
    val crossTaskDelays: CrossTaskDelays,
    val taskItems: List<TaskItemConfig>,
    val useTelephonyCallState: Boolean
)

/** The wait before a task may run after another task. */
data class CrossTaskDelay(val taskName: String, val delayInMillis: Long)

/**
 * No delays by default, so an omitted list means no task waits on another.
 */
data class CrossTaskDelays(val delays: List<CrossTaskDelay> = emptyList())

/**
 * A null defaultsOverride is written as a missing defaults key and is read back as null.
 */
data class TaskItemConfig(val name: String, val defaultsOverride: DefaultValues? = null)

/** Writes the defaults' values as the keys of one JSON object, and reads them back. */
class DefaultsJsonWriter {
    /**
     * Each map entry becomes one string-valued key of the object.
     */
    fun toJson(defaults: DefaultValues): JSONObject = JSONObject(defaults.values)

    /**
     * Keys in skip are dropped and the rest are read with getString. Example:
     * {"timeout":"30","tasks":[]} with skip {"tasks"} gives {timeout=30}.
     */
    fun fromJson(json: JSONObject, skip: Set<String> = emptySet()): DefaultValues =
        DefaultValues(json.keys().asSequence().filter { it !in skip }.associateWith { json.getString(it) })
}

fun defaultsToJson(jsonWriter: DefaultsJsonWriter, defaults: DefaultValues): JSONObject = jsonWriter.toJson(defaults)

/** The SDK's stored settings, its config mapper and its error log. */
class SdkDatabase(context: Context) {
    // A private preferences file named sdk_database; the writes below go through apply.
    private val prefs = SdkPrefs(context.getSharedPreferences("sdk_database", Context.MODE_PRIVATE))
    private val logger = ErrorLogger()
    // ConfigMapper calls logger() on this object during construction, so logger must stay declared
    // above sink; reordering them would pass an unset logger.
    private val sink = ConfigMapper(this)

    fun prefs() = prefs
    fun sink() = sink
    fun logger() = logger
}

class SdkPrefs(private val preferences: SharedPreferences) {
    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)
    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}

/** Logs errors to the Android log. */
class ErrorLogger {
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun error(message: String, e: Exception) {
        Log.e("ErrorLogger", message, e)
    }
}

class ErrorReporter(private val logger: ErrorLogger) {
    /**
     * Logs under the tag ErrorLogger, with TaskConfigMapper as the message and the exception
     * attached.
     */
    fun report(e: Exception) = logger.error("TaskConfigMapper", e)
}

class CrossTaskDelayMapper {
    /**
     * Writes the keys task and delay_ms that fromJson reads back; both are required on read, so a
     * missing key throws JSONException.
     */
    fun toJson(delay: CrossTaskDelay): Any = JSONObject().put("task", delay.taskName).put("delay_ms", delay.delayInMillis)
    fun fromJson(json: JSONObject) = CrossTaskDelay(json.getString("task"), json.getLong("delay_ms"))
}

class TaskConfigMapper(val delayMapper: CrossTaskDelayMapper, val errorReporter: ErrorReporter)

class TaskItemConfigMapper(val database: SdkDatabase, private val jsonWriter: DefaultsJsonWriter) {
    /**
     * A null override makes put drop the defaults key, which optJSONObject in fromJson reads back
     * as null.
     */
    fun toJson(item: TaskItemConfig): Any = JSONObject().put("name", item.name)
        .put("defaults", item.defaultsOverride?.let { jsonWriter.toJson(it) })

    fun fromJson(json: JSONObject) =
        TaskItemConfig(json.getString("name"), json.optJSONObject("defaults")?.let { jsonWriter.fromJson(it) })
}

class TaskMappers(val taskConfigMapper: TaskConfigMapper, val taskItemMapper: TaskItemConfigMapper)

/** Maps a config to the stored JSON that ConfigRepositoryImpl.saveConfig writes, and parses it back. */
class ConfigMapper(database: SdkDatabase) {
    val jsonWriter = DefaultsJsonWriter()
    val taskMappers = TaskMappers(
        TaskConfigMapper(CrossTaskDelayMapper(), ErrorReporter(database.logger())),
        TaskItemConfigMapper(database, jsonWriter)
    )

    /**
     * Requires content to hold lastModifiedAt, metaId, config_id, config_hash, cohort_id and
     * config, and requires config to hold task_config, tasks and use_telephony_call_state; a
     * missing key, or one of the wrong type, ends in Error.
     */
    fun parse(json: String): ConfigParseResult = try {
        val content = JSONObject(json).getJSONObject("content")
        val config = content.getJSONObject("config")
        // Only cross_task_delays may be absent, which gives an empty delay list; task_config
        // itself is still required.
        val delays = config.getJSONObject("task_config").optJSONArray("cross_task_delays") ?: JSONArray()
        val tasks = config.getJSONArray("tasks")
        ConfigParseResult.Success(
            Config(
                content.getString("lastModifiedAt"),
                content.getInt("metaId"),
                content.getInt("config_id"),
                content.getString("config_hash"),
                content.getString("cohort_id"),
                jsonWriter.fromJson(config, setOf("task_config", "tasks", "use_telephony_call_state")),
                TaskConfig(
                    CrossTaskDelays((0 until delays.length()).map {
                        // Each element must be an object with task and delay_ms.
                        taskMappers.taskConfigMapper.delayMapper.fromJson(delays.getJSONObject(it))
                    }),
                    (0 until tasks.length()).map { taskMappers.taskItemMapper.fromJson(tasks.getJSONObject(it)) },
                    config.getBoolean("use_telephony_call_state")
                )
            )
        )
    } catch (e: JSONException) {
        // A JSONException message can be null, so toString is used as a fallback.
        ConfigParseResult.Error(e.message ?: e.toString())
    }
}

/**
 * Thin wrappers over android.util.Log, with the tag supplied by each caller.
 */
object Logger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * Uses the throwable's own message as the log text and attaches its stack trace.
     */
    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
