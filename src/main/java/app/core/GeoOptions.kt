package app.core

/**
 * The library's server calls: fetching the settings and posting a location.
 */
interface GeoOptions {
    suspend fun fetchSettings(): FetchResult

    suspend fun postData(location: GeoPoint, pref: IpFamilyResolver.Preference?): FetchResult
}
