/*
 * Looks up player configs and network details from the Prebid ad cached in AdRegistry for the
 * config's format.
 */
package p.haeg.ads

import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk

interface PlayerConfigProvider {
    fun getPrebidAdapterSetup(playerType: PlayerType, playerOwner: PlayerConfigOwner): PlayerConfig?
}

/** Reads the cached Prebid ad of the config's format from the registry; refresh reads it again. */
class PlayerConfigDelegate(private val config: AdapterConfig) {
    /**
     * Read once at construction; later stores to the registry are seen only after refresh.
     */
    private var cachedAd = lookup()

    private fun lookup() = AdRegistry.instance().lookup(AdSdk.PREBID, config.adInfo().adFormat) as? PrebidCachedAd

    fun findPlayerConfig(playerType: PlayerType, owner: PlayerConfigOwner): PlayerConfig? =
        cachedAd?.playerConfigs?.firstOrNull { it.playerType == playerType && it.owner == owner }

    /**
     * With no cached ad, gives details with both parts null rather than null itself.
     */
    fun networkDetails(): NetworkDetails = cachedAd?.networkDetails ?: NetworkDetails(null, null)

    fun refresh() {
        cachedAd = lookup()
    }
}
