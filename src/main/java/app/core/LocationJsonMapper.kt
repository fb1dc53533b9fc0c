package app.core

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The JSON body of a posted [GeoPoint]: one field a property, a null label left out.
 */
object LocationJsonMapper {
    fun toJson(location: GeoPoint): JsonElement = Gson().toJsonTree(location)
}
