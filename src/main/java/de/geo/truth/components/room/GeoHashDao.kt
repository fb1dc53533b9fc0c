package de.geo.truth.components.room

import app.core.GeoHashData

/**
 * Reads the stored geohash rows of table `ghd`.
 */
interface GeoHashDao {
    /**
     * The newest row stored for [geoHash], or null.
     */
    fun findByGeoHash(geoHash: String): GeoHashData?
}
