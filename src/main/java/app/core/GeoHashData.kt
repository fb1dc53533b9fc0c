/*
 * Immutable record pairing a requested geohash with its stored geohash and postal code.
 */
package app.core

data class GeoHashData(
    val id: Long,
    val geoHashRequested: String,
    val geoHash: String,
    val postalCode: String,
    val createdAt: Long
)
