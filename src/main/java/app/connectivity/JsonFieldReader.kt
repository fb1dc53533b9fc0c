package app.connectivity

import org.json.JSONObject

/**
 * Reads optional fields: an absent key or JSON null gives null. A value that is present but cannot
 * be coerced throws JSONException, like the get* methods.
 */
object JsonFieldReader {
    fun readString(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.getString(key)

    fun readInt(json: JSONObject, key: String): Int? =
        if (json.isNull(key)) null else json.getInt(key)

    fun readLong(json: JSONObject, key: String): Long? =
        if (json.isNull(key)) null else json.getLong(key)

    fun readBoolean(json: JSONObject, key: String): Boolean? =
        if (json.isNull(key)) null else json.getBoolean(key)

    fun readDouble(json: JSONObject, key: String): Double? =
        if (json.isNull(key)) null else json.getDouble(key)

    fun readFloat(json: JSONObject, key: String): Float? =
        if (json.isNull(key)) null else json.getDouble(key).toFloat()
}
