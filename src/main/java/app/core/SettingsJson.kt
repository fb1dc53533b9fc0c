package app.core

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Writes [SettingsConfig] as JSON, one field a property.
 */
object SettingsEncoder {
    fun encode(settings: SettingsConfig): JsonElement = Gson().toJsonTree(settings)
}

/**
 * Reads the JSON that [SettingsEncoder] writes; a missing field takes its default. Null for text
 * that is not a JSON object.
 */
object SyncSettingsJson {
    fun fromJsonObject(json: String): SettingsConfig? {
        val obj = parseJsonObjectOrNull(json) ?: return null
        fun get(key: String) = getElementOrNull(obj, key)
        return SettingsConfig(
            get("refreshMillis")?.asLong,
            get("expiryMillis")?.asLong,
            get("minIntervalMillis")?.asLong,
            get("retryMillis")?.asLong,
            get("timeoutMillis")?.asLong,
            get("shortIntervalMillis")?.asLong,
            get("maxAgeMillis")?.asLong,
            get("batchSize")?.asInt,
            get("minDistanceMeters")?.asFloat,
            get("maxDistanceMeters")?.asLong,
            get("timestampMillis")?.asLong,
            get("forceSend")?.asBoolean,
            get("pollMillis")?.asLong,
            get("verbose")?.asBoolean,
        )
    }
}
