package app.core

/**
 * Turns a coordinate into the text shown for a place.
 */
interface LocationFormatter {
    fun formatCoords(lat: Double, lon: Double): String?
}
