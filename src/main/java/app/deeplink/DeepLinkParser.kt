/*
 * Turns app-scheme and web links into DeepLink targets and builds app-scheme station links. The
 * countryradios scheme routes by host and path to parseRadioLink and parseTab. http and https
 * route by the first path segment to parsePodcastLink. Any exception, such as a missing host, an
 * empty path or a non-numeric id, is logged and yields null.
 */
package app.deeplink

import android.net.Uri
import app.logging.Logger
import app.navigation.DeepLink

private const val LINK_SCHEME = "countryradios"
private const val HTTP = "http"
private const val HTTPS = "https"
private const val RADIO = "radio"
private const val PODCASTS = "podcasts"
private const val TAB = "tab"
private const val NATIONALS = "nationals"
private const val HOME = "home"
private const val STATIONS = "stations"
private const val PARAM_ADD_FAVORITE = "add_favorite"

object DeepLinkParser {
    fun parse(uri: Uri): DeepLink? = runCatching {
        // This return leaves parse itself, since runCatching is inline.
        val scheme = uri.scheme ?: return null

        when (scheme) {
            LINK_SCHEME -> parseRadioLink(
                uri.host!!,
                uri.pathSegments,
                uri,
            )
            HTTP, HTTPS -> parsePodcastLink(
                uri.pathSegments.first(),
                uri.pathSegments.subList(1, uri.pathSegments.size),
                uri,
            )
            else -> return null
        }
    }.onFailure { Logger.warn("Could not parse link: $uri") }
        .getOrNull()

    /**
     * Builds host radio with the id as the only segment, which parseRadioLink reads back as
     * Radio(id, false).
     */
    fun buildCountryRadioUri(stationId: Long): Uri = Uri.parse("$LINK_SCHEME://radio/$stationId")

    fun parseRadioLink(host: String, path: List<String>, uri: Uri): DeepLink? {
        // Only read when a station or podcast link needs it
        val addFavoriteFlag by lazy { uri.getQueryParameter(PARAM_ADD_FAVORITE) == "1" }

        // Example: host radio, path [42] and query add_favorite=1 give Radio(42, true); any flag
        // value other than "1" reads as false.
        return when (host) {
            RADIO -> {
                val stationId = path.first().toLong()
                DeepLink.Radio(stationId, addFavoriteFlag)
            }
            PODCASTS -> {
                val podcastId = path.first().toLong()
                DeepLink.Podcast(podcastId, addFavoriteFlag)
            }
            TAB -> parseTab(path.first(), path.getOrNull(1))
            else -> null
        }
    }

    /**
     * nationals and home both map to Home, which carries the optional second path segment.
     */
    fun parseTab(tab: String, param: String?): DeepLink? = when (tab) {
        NATIONALS -> DeepLink.Home(param)
        HOME -> DeepLink.Home(param)
        STATIONS -> DeepLink.Stations
        PODCASTS -> DeepLink.Podcasts
        else -> null
    }

    fun parsePodcastLink(
        link: String,
        path: List<String>,
        uri: Uri,
    ): DeepLink? {
        val addFavoriteFlag = uri.getQueryParameter(PARAM_ADD_FAVORITE) == "1"

        // Any non-empty first segment other than podcasts is taken as a station link; an empty one
        // gives null.
        return when (link) {
            PODCASTS -> {
                val podcastId = path.first()
                DeepLink.Podcast(podcastId, addFavoriteFlag)
            }
            else ->
                if (link.isNotEmpty()) DeepLink.Radio(link, addFavoriteFlag) else null
        }
    }
}
