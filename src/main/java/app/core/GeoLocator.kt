/*
 * Maps a latitude/longitude pair to stored location data by encoding it as an 8-character geohash
 * and using that as the lookup key in the store's database. Whenever encoding or the lookup
 * returns null, the result is null.
 */
package app.core

class GeoLocator(
    private val maxAgeMillis: Long = 6L * 3600 * 1000,
    private val refreshMillis: Long = 6L * 3600 * 1000,
    private val store: SyncStateStore,
    private val options: GeoOptions
) : LocationFormatter {
    override fun formatCoords(
        lat: Double,
        lon: Double
    ): String? {
        // formatCoords returns only the postal code of the found record.
        val hash = lookupAddress(lat, lon)
        return hash?.postalCode
    }

    fun geohash(
        latitude: Double,
        longitued: Double
    ): String? = GeoHash.INSTANCE.encodeOrNull(latitude, longitued, 8)

    fun lookupAddress(
        latitude: Double,
        longitued: Double
    ): GeoHashData? {
        // A failed encoding stops the lookup before the database is queried.
        val hash = geohash(latitude, longitued) ?: return null
        return store.database.dao.findByGeoHash(hash)
    }
}
