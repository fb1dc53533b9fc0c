/*
 * A predicate that removeAll applies to an ad's JSON entry set: it returns true for a numeric -1
 * and for an empty JSON array, so those entries are dropped from the serialized ad.
 */
package p.haeg.ads

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

object AbNormalEntryFilter : (Map.Entry<String, JsonElement>) -> Boolean {

    private fun isEmptyValue(entry: Map.Entry<String, JsonElement>): Boolean {
        return when {
            entry.value is JsonPrimitive &&
                    (entry.value as JsonPrimitive).isNumber -> {
                // Only Int and Long instances are matched, so -1 held as any other Number type,
                // such as a Double -1.0, is kept.
                when (val number = entry.value.asNumber) {
                    is Int -> number == -1
                    is Long -> number == -1L
                    else -> false
                }
            }
            // Gson writes a collection as a JsonArray, never as a Set.
            entry.value.isJsonArray -> entry.value.asJsonArray.isEmpty
            else -> false
        }
    }

    override fun invoke(entry: Map.Entry<String, JsonElement>): Boolean {
        return isEmptyValue(entry)
    }
}
