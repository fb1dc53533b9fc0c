package app.core

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Null when the text is not valid JSON or not a JSON object.
 */
fun parseJsonObjectOrNull(json: String): JsonObject? =
    runCatching { JsonParser.parseString(json) }.getOrNull()?.let { asJsonObjectOrNull(it) }

/**
 * Null when the key is absent or holds JSON null.
 */
fun getElementOrNull(json: JsonObject, key: String): JsonElement? =
    json.get(key)?.takeUnless { it.isJsonNull }

fun asJsonObjectOrNull(element: JsonElement): JsonObject? =
    if (element.isJsonObject) element.asJsonObject else null

fun asJsonArrayOrNull(element: JsonElement): JsonArray? =
    if (element.isJsonArray) element.asJsonArray else null

fun toJsonArray(values: List<String>): JsonElement =
    JsonArray().apply { values.forEach { add(it) } }
