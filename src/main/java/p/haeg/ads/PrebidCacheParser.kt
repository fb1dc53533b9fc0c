/*
 * Recovers a Prebid bid from a cached OpenRTB response while the network type or ad content is
 * still unknown. findBidFromCache parses the response taken from a weak reference, and
 * searchSeatBids walks each seat's bid array. findMatchingBid picks the first bid whose targeting
 * matches the cache id and hands it to handleBid, which records its creative id and markup on the
 * parser.
 */
package p.haeg.ads

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class PrebidCacheParser(cache: CacheBase) : BaseCacheParser(cache) {

    @Throws(JSONException::class)
    fun findBidFromCache(weakObj: WeakReference<Any?>, cacheId: String) {
        if (ClassUtils.isClassAvailable("org.prebid.mobile.rendering.networking.BaseNetworkTask")
            && (getNetworkType() == AdNetworkType.UNKNOWN || getAdContent().isBlank())
        ) {

            extractResponse(weakObj)?.let {
                // A response that is not valid JSON throws JSONException out of this method.
                val jsonObject = JSONObject(it)
                searchSeatBids(jsonObject, cacheId)
            }
        }
    }

    fun searchSeatBids(jsonObject: JSONObject, cacheId: String) {
        val seatBidArray = jsonObject.optJSONArray("seatbid") ?: return
        for (i in 0 until seatBidArray.length()) {
            val bidArray = seatBidArray.optJSONObject(i)
                ?.optJSONArray("bid") ?: continue
            if (findMatchingBid(bidArray, cacheId) != null) {
                // The search stops at the first seat that yields a match, so later seats are not
                // scanned.
                break
            }
        }
    }

    fun findMatchingBid(bidArray: JSONArray, cacheId: String): JSONObject? {
        for (i in 0 until bidArray.length()) {
            val bid = bidArray.optJSONObject(i) ?: continue
            val ext = bid.optJSONObject("ext")
            val prebid = ext?.optJSONObject("prebid")
            val targeting = prebid?.optJSONObject("targeting")

            val idFromTargetingLocal =
                targeting?.optString("hb_cache_id_local")
                    ?.let { it.removePrefix("Prebid_") }
            val idFromTargeting = targeting?.optString("hb_cache_id")
            val idFromUUID = targeting?.optString("hb_uuid")

            // A blank cacheId accepts the first bid whose hb_pb, hb_bidder and hb_cache_id are all
            // non-blank. Otherwise the id must equal the local, cache or UUID targeting value.
            if (
                (cacheId.isBlank() && hasValidCacheTargeting(targeting)) ||
                cacheId.isNotBlank() && (cacheId == idFromTargetingLocal ||
                cacheId == idFromTargeting ||
                cacheId == idFromUUID)
            ) {
                return handleBid(bid)
            }
        }
        return null
    }

    fun handleBid(bid: JSONObject): JSONObject {
        setCreativeId(bid.optString("crid"))
        setAdMarkup(bid.optString("adm"))
        return bid
    }

    fun hasValidCacheTargeting(targeting: JSONObject?): Boolean {
        return try {
             targeting?.run {
                val pb = optString("hb_pb")
                val bidder = optString("hb_bidder")
                val idFromTarget = optString("hb_cache_id")
                !(pb.isNullOrBlank() || bidder.isNullOrBlank() || idFromTarget.isNullOrBlank())
            } ?: false
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }
}
