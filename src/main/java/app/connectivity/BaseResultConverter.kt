package app.connectivity

import org.json.JSONObject

/** The metadata every result carries: which task made it, when, and where it is sent. */
interface BaseResult {
    val id: Long
    val taskId: Long
    val taskName: String
    val jobType: String
    val timeOfResult: Long
    val dataEndpoint: String
}

/** The base fields as readBaseFields reads them back. */
data class BaseFields(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val jobType: String,
    override val timeOfResult: Long,
    override val dataEndpoint: String
) : BaseResult

/**
 * Turns one kind of result into a flat JSONObject and back. createBaseJson and readBaseFields write
 * and read the same base keys.
 */
abstract class BaseResultConverter<T : BaseResult> {
    abstract fun serialize(result: T?): JSONObject

    abstract fun deserialize(json: JSONObject?): T

    /** A null result gives an empty object; the subclass decides what a null result means. */
    fun createBaseJson(result: T?): JSONObject {
        val json = JSONObject()
        if (result != null) {
            json.put("id", result.id)
            json.put("task_id", result.taskId)
            json.put("task_name", result.taskName)
            json.put("job_type", result.jobType)
            json.put("time_of_result", result.timeOfResult)
            json.put("data_endpoint", result.dataEndpoint)
        }
        return json
    }

    /** Every base key is required: a missing one throws JSONException. */
    fun readBaseFields(json: JSONObject?): BaseFields {
        json!!
        return BaseFields(
            json.getLong("id"),
            json.getLong("task_id"),
            json.getString("task_name"),
            json.getString("job_type"),
            json.getLong("time_of_result"),
            json.getString("data_endpoint")
        )
    }
}

/**
 * JSON text of the given keys and values. A null value leaves its key out, which the readers take
 * as null. Floats go in as Double so that they read back unchanged.
 */
internal fun jsonText(vararg fields: Pair<String, Any?>): String {
    val json = JSONObject()
    for ((key, value) in fields) {
        json.put(key, if (value is Float) value.toDouble() else value)
    }
    return json.toString()
}
