/*
 * Keeps the SDK's current Config in memory, backed by a JSON string in the preferences that
 * database exposes. The constructor reads that string once and parses it through the database's
 * sink. A parse failure clears the stored copy and the back-off value, and a missing or failed
 * copy leaves a fallback config in place. saveConfig serializes a new config with the sink's
 * mappers, then replaces both the in-memory config and the stored string. The other accessors
 * answer from the in-memory config or read and write single long or string preferences.
 */
package app.connectivity

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ConfigRepositoryImpl(
    private val database: SdkDatabase
) : ConfigRepository {

    /**
     * Every path through loadConfig, which runs in init, reassigns this, so Config.empty() is only
     * a placeholder until construction finishes.
     */
    private var config: Config = Config.empty()

    init {
        loadConfig()
    }

    private fun loadConfig() {
        // Set only on a parse error; it drives both the clean-up of stored values and the fallback
        // config below.
        var needToResetConfig = false
        val jsonString = database.prefs().getString(SDK_CONFIG_KEY, null)

        if (jsonString != null) {
            val response = database.sink().parse(jsonString)
            when (response) {
                is ConfigParseResult.Success -> {
                    config = response.config
                }
                is ConfigParseResult.Error -> {
                    Logger.info(TAG, "response.message: ${response.message}")
                    database.logger().error("ConfigRepositoryImpl: initialiseConfig()", response.message)
                    needToResetConfig = true
                }
            }
        }

        // Clearing the stored string makes the next load start from the fallback instead of
        // parsing the same JSON again; the back-off key is set to -1, the value getLongPref
        // returns for an absent key.
        if (needToResetConfig) {
            Logger.info(TAG, "Reset config data")
            database.prefs().putString(SDK_CONFIG_KEY, null)
            database.prefs().putLong(BACK_OFF_KEY, -1L)
        }

        // The fallback has empty lastModifiedAt and configHash, ids of -1 and no task items, so
        // isConfigUsable and hasConfigId both return false until saveConfig stores a real config.
        if (jsonString == null || needToResetConfig) {
            config = Config(
                lastModifiedAt = "",
                metaId = -1,
                configId = -1,
                configHash = "",
                cohortId = "",
                DefaultValues.create(),
                TaskConfig(
                    CrossTaskDelays(),
                    emptyList(),
                    useTelephonyCallState = true
                )
            )
        }
        Logger.debug(TAG, "Config: $config")
    }

    override fun hasTask(taskName: String): Boolean {
        return config.taskConfig.taskItems.any {
            it.name == taskName
        }
    }

    override fun getTaskConfig(): TaskConfig {
        return config.taskConfig
    }

    override fun getConfig(): Config {
        return config
    }

    /**
     * Cross-task delays and task items are written through the sink's mappers, and a failure in
     * each is handled differently below.
     */
    override fun saveConfig(response: ConfigParseResult.Success) {
        Logger.debug(TAG, "Update back config: ${response.config}")

        val mapper = database.sink()
        val newConfig = response.config
        val configJson = defaultsToJson(mapper.jsonWriter, newConfig.defaults)
        val taskMappers = mapper.taskMappers
        val taskConfig = newConfig.taskConfig
        val taskConfigMapper = taskMappers.taskConfigMapper
        val crossTaskDelays = taskConfig.crossTaskDelays
        // Any exception from the delay mapper is logged and reported, and task_config is then
        // stored as an empty object rather than aborting the save.
        val taskConfigJson = try {
            val json = JSONObject()
            val delays = crossTaskDelays.delays.map { taskConfigMapper.delayMapper.toJson(it) }
            val delaysArray = JSONArray()
            for (delay in delays) {
                delaysArray.put(delay)
            }
            json.put("cross_task_delays", delaysArray)
            json
        } catch (e: Exception) {
            Logger.error("TaskConfigMapper", e)
            taskConfigMapper.errorReporter.report(e)
            JSONObject()
        }
        configJson.put("task_config", taskConfigJson)
        val taskItemMapper = taskMappers.taskItemMapper
        // Only JSONException is caught here and yields an empty tasks array; any other exception
        // from the item mapper leaves saveConfig before config or preferences change.
        val tasksJson = try {
            val tasksArray = JSONArray()
            for (taskItem in taskConfig.taskItems) {
                tasksArray.put(taskItemMapper.toJson(taskItem))
            }
            tasksArray
        } catch (e: JSONException) {
            Logger.error("TaskItemConfigMapper", e)
            taskItemMapper.database.logger().error("TaskItemConfigMapper", e)
            JSONArray()
        }
        configJson.put("tasks", tasksJson)
        configJson.put("use_telephony_call_state", taskConfig.useTelephonyCallState)

        // The stored shape is {"content": {metadata fields, "config": configJson}}, where
        // configJson holds the defaults plus task_config, tasks and use_telephony_call_state.
        val contentJson = JSONObject()
        contentJson.put("lastModifiedAt", newConfig.lastModifiedAt)
        contentJson.put("metaId", newConfig.metaId)
        contentJson.put("config_id", newConfig.configId)
        contentJson.put("config_hash", newConfig.configHash)
        contentJson.put("cohort_id", newConfig.cohortId)
        contentJson.put("config", configJson)
        val jsonObject = JSONObject()
        jsonObject.put("content", contentJson)

        val jsonString = jsonObject.toString()
        if (jsonString.isNotEmpty()) {
            Logger.info(TAG, "Store config")
            // The in-memory copy takes response.config itself, not the serialized form, so an
            // empty task_config or tasks fallback above only affects the stored string.
            config = response.config
            val prefs = database.prefs()
            prefs.putString(SDK_CONFIG_KEY, jsonString)
        }
    }

    override fun putLongValue(key: String, value: Long) {
        database.prefs().putLong(key, value)
    }

    /**
     * Returns -1 when the key is absent, the same value resetBack and a failed load write to the
     * back-off key.
     */
    override fun getLongPref(name: String): Long {
        return database.prefs().getLong(name, -1L)
    }

    /**
     * Example: a task whose defaultsOverride is set gets a copy carrying those defaults; an
     * unknown name, or a task without an override, gets a copy with the global defaults and all
     * other fields equal.
     */
    override fun getConfigForTask(taskName: String): Config {
        val taskItem = config.taskConfig.taskItems.firstOrNull {
            it.name == taskName
        }
        return config.copy(defaults = taskItem?.defaultsOverride ?: config.defaults)
    }

    /**
     * Only the hash is checked; the fallback config has an empty hash, so this stays false until a
     * loaded or saved config supplies one.
     */
    override fun hasConfigId(): Boolean {
        return config.configHash.isNotEmpty()
    }

    override fun resetBack() {
        database.prefs().putLong(BACK_OFF_KEY, -1L)
    }

    override fun storeSdkVersion() {
        val prefs = database.prefs()
        prefs.putString(SDK_VERSION_KEY, "86.3.5")
    }

    override fun getDefaultValues(): DefaultValues {
        return config.defaults
    }

    /**
     * A config counts as usable only with a non-empty lastModifiedAt, a configId other than -1 and
     * at least one task item; the loadConfig fallback fails all three checks.
     */
    override fun isConfigUsable(): Boolean {
        return config.lastModifiedAt.isNotEmpty()
                && config.configId != -1
                && config.taskConfig.taskItems != emptyList<TaskItemConfig>()
    }

    /**
     * SDK_CONFIG_KEY holds the whole serialized config; BACK_OFF_KEY is the long that resetBack
     * and failed loads set to -1.
     */
    private companion object {
        const val TAG = "ConfigRepositoryImpl"
        const val SDK_CONFIG_KEY = "sdk_config_json-back"
        const val BACK_OFF_KEY = "back"
        const val SDK_VERSION_KEY = "sdk_version"
    }
}
