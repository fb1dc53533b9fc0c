/*
 * Carries one location with accuracy, zoom, optional label and code.
 */
package app.core

data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val zoom: Int,
    val label: String?,
    val code: String
) : Payload {
    override fun toString(): String = super.toString()
}
