/*
 * Robolectric tests of the ad-quality helpers: the abnormal-ad report sent in batches to a local
 * HTTPS server, the JSON entry filter, the repeating download loop, the Prebid cache parser and
 * the dialog close handler. The report test swaps RequestSender.client and the stored apiUrl so
 * that requests reach the mock server. It then runs three refresh passes on the shared
 * AbNormalAdCache, so each pass sees what the earlier ones kept. The download test starts and
 * cancels three loops one after another and reuses the quick item across them.
 */
package p.haeg.ads

import android.os.Looper
import com.appharbr.sdk.engine.features.abnormalads.AbNormalAd
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.rendering.interstitial.AdBaseDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.util.AbstractMap.SimpleEntry
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AdQualityTest {

    @Test
    fun refreshReportsEachBatchAndRemovesOnlySentAds() {
        val server = MockWebServer()
        // The server's certificate names localhost, so the handshake with a client that trusts
        // only this certificate succeeds.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        val trust = HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate).build()
        // Without this client, which trusts the held certificate, the self-signed HTTPS server
        // would fail every report request.
        RequestSender.client = OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager).build()
        server.start()
        // The first request's path is checked as /api/v2/sdkabn, so the report's endpoint is
        // resolved against this stored base.
        AppConfig.getSettings().edit().putString("apiUrl", "//localhost:${server.port}/api/").commit()
        val cache = AbNormalAdCache.getInstance()
        val now = System.currentTimeMillis()
        // The creativeId is it - 1, so ad 0 has -1 and an empty tag set, both of which the report
        // drops, while ad 1 keeps creativeId 0; every ad has reason 3.
        repeat(25) { cache.add(AbNormalAd("net$it", "banner", now, 3, it - 1L, if (it == 0) emptySet() else setOf("t"))) }
        // 25 ads go out as batches of 10, 10 and 5, so the 500 answers the second batch.
        listOf(200, 500, 200).forEach { server.enqueue(MockResponse().setResponseCode(it)) }

        // The requestCount check right after this call needs the whole pass to have finished by
        // the time the call returns.
        AbNormalCacheManager.refreshAbNormalAds(Dispatchers.Unconfined)

        // Three requests show that the 500 on the second batch does not stop the third.
        assertEquals(3, server.requestCount)
        val first = server.takeRequest()
        assertEquals("POST", first.method)
        assertEquals("/api/v2/sdkabn", first.path)
        assertTrue(first.getHeader("Content-type")!!.startsWith("application/json"))
        val body = JSONObject(first.body.readUtf8())
        assertEquals("android-sdk", body.getString("platform"))
        assertEquals("app.main", body.getString("bundle_id"))
        val ads = body.getJSONArray("abnormal_ads")
        assertEquals(10, ads.length())
        // Ad 0's -1 creativeId and empty tags are both left out of the serialized entry.
        assertFalse(ads.getJSONObject(0).has("creativeId"))
        assertFalse(ads.getJSONObject(0).has("tags"))
        assertEquals(3, ads.getJSONObject(0).getInt("reason"))
        // Ad 1's creativeId 0 is kept, so only -1 counts as unknown.
        assertEquals(0, ads.getJSONObject(1).getInt("creativeId"))
        // The second batch starts at the eleventh ad, net10.
        assertEquals("net10", sentAds(server.takeRequest()).getJSONObject(0).getString("adNetwork"))
        // The third batch holds the remaining 25 - 20 = 5 ads.
        assertEquals(5, sentAds(server.takeRequest()).length())

        // The pass that failed ends with an empty batch; the next one sends the kept batch,
        // and FAILURE_AND_STOP ends it before the second batch.
        AbNormalCacheManager.refreshAbNormalAds(Dispatchers.Unconfined)
        // The count staying at 3 means this pass sent nothing.
        assertEquals(3, server.requestCount)
        // The cache now holds the batch kept after the 500 plus these five, and the 400 below
        // answers the first request.
        repeat(5) { cache.add(AbNormalAd("late$it", "banner", now, 1, 7, setOf("t"))) }
        server.enqueue(MockResponse().setResponseCode(400))
        AbNormalCacheManager.refreshAbNormalAds(Dispatchers.Unconfined)
        // One request more: the 400 ends the pass before the five new ads are sent.
        assertEquals(4, server.requestCount)
        // The batch sent first is the one that got the 500, starting at net10, so a failed batch
        // stays in the cache.
        assertEquals("net10", sentAds(server.takeRequest()).getJSONObject(0).getString("adNetwork"))
        server.shutdown()
    }

    /**
     * Reading the recorded body consumes its buffer, so each request's body can be read only once.
     */
    private fun sentAds(request: okhttp3.mockwebserver.RecordedRequest): JSONArray =
        JSONObject(request.body.readUtf8()).getJSONArray("abnormal_ads")

    @Test
    fun entryFilterDropsMinusOneAndEmptyCollectionsOnly() {
        // Returns true when the filter would remove the entry; only the value varies, the key is
        // always "k".
        fun drops(value: JsonElement) = AbNormalEntryFilter(SimpleEntry("k", value))
        assertTrue(drops(JsonPrimitive(-1)))
        assertTrue(drops(JsonPrimitive(-1L)))
        assertTrue(drops(JsonArray()))
        assertFalse(drops(JsonPrimitive(0)))
        // The string "-1" is kept, so only numeric -1 (Int or Long) and empty arrays are dropped.
        assertFalse(drops(JsonPrimitive("-1")))
        assertFalse(drops(JsonArray().apply { add("a") }))
    }

    /**
     * Fake Downloadable that counts downloads and resets; fails makes download return
     * FAILURE_AND_STOP, and due sets what shouldDownload answers.
     */
    private class Item(private val interval: Long, private val fails: Boolean = false, private val due: Boolean = true) : Downloadable {
        var downloads = 0
        var resets = 0
        override fun shouldDownload() = due
        override suspend fun download(listener: DownloadListener): DownloadResult {
            downloads++
            return if (fails) DownloadResult.FAILURE_AND_STOP else DownloadResult.SUCCESS
        }
        override fun onDownloadStarted() {}
        override fun getInterval() = interval
        override fun reset() {
            resets++
        }
    }

    /**
     * Polls every 10 ms for up to 5 s and returns quietly on timeout, leaving the assertions that
     * follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun downloadsRepeatAfterTheShortestIntervalUntilCancelled() {
        // Synchronized because results may arrive from Dispatchers.Default threads while the test
        // thread reads them.
        val results = Collections.synchronizedList(mutableListOf<DownloadResult>())
        val quick = Item(0)
        val slow = Item(40)
        val notDue = Item(10, due = false)
        // quick has no positive interval and notDue is never due, which leaves slow's 40 ms as the
        // pause between rounds that the later check expects.
        startDownloads(Dispatchers.Default, Dispatchers.Unconfined, { results.add(it) }, quick, slow, notDue)
        waitFor { results.size >= 3 }
        cancelDownloads()
        // This wait lets a round already under way finish; no result may then arrive in the next
        // 150 ms.
        Thread.sleep(100)
        val count = results.size
        Thread.sleep(150)
        assertEquals(count, results.size)
        // The first round reports SUCCESS and every later round SUCCESS_PERIODIC.
        assertEquals(listOf(DownloadResult.SUCCESS, DownloadResult.SUCCESS_PERIODIC), results.take(2))
        assertTrue(results.drop(1).all { it == DownloadResult.SUCCESS_PERIODIC })
        assertEquals(0, notDue.downloads)
        // The not-due item is never downloaded but is reset once per round, one reset for each
        // result.
        assertEquals(count, notDue.resets)
        // 40 ms between rounds, not a busy loop
        assertTrue(quick.downloads in count..count + 1)

        results.clear()
        // A failing item ends the loop after its first round: one FAILURE_AND_STOP and no periodic
        // results.
        startDownloads(Dispatchers.Default, Dispatchers.Unconfined, { results.add(it) }, quick, Item(0, fails = true))
        waitFor { results.isNotEmpty() }
        // The extra 50 ms would catch a second round if the loop went on.
        Thread.sleep(50)
        assertEquals(listOf(DownloadResult.FAILURE_AND_STOP), results.toList())

        // With no positive interval the downloads run once, not in a busy loop.
        results.clear()
        val once = Item(0)
        startDownloads(Dispatchers.Default, Dispatchers.Unconfined, { results.add(it) }, once)
        waitFor { results.isNotEmpty() }
        Thread.sleep(50)
        // One SUCCESS and one download: with no positive interval there is no periodic round.
        assertEquals(listOf(DownloadResult.SUCCESS), results.toList())
        assertEquals(1, once.downloads)
    }

    /**
     * Runs the parser through an empty anonymous subclass and returns the CacheBase it writes the
     * found bid into.
     */
    private fun parse(cacheId: String, response: String): CacheBase {
        val cache = CacheBase()
        object : PrebidCacheParser(cache) {}.findBidFromCache(WeakReference(response), cacheId)
        return cache
    }

    @Test
    fun prebidParserTakesTheBidCarryingTheCacheId() {
        // Builds a bid whose adm is the crid in angle brackets, with the given targeting under
        // ext.prebid.targeting.
        fun bid(crid: String, vararg targeting: Pair<String, String>) = JSONObject().put("crid", crid).put("adm", "<$crid>")
            .put("ext", JSONObject().put("prebid", JSONObject().put("targeting", JSONObject(targeting.toMap()))))
        // Each bid carries a different targeting key, so each lookup below can match only one of
        // them.
        val bids = JSONArray().put(bid("a", "hb_pb" to "1"))
            .put(bid("b", "hb_cache_id_local" to "Prebid_L")).put(bid("c", "hb_cache_id" to "C"))
            .put(bid("d", "hb_uuid" to "U")).put(bid("e", "hb_pb" to "1", "hb_bidder" to "x", "hb_cache_id" to "E"))
        // The first seatbid has no bid array, and the parser has to get past it to reach the bids.
        val response = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("seat", "none"))
            .put(JSONObject().put("bid", bids))).toString()
        // Cache id L picks bid b, whose hb_cache_id_local is Prebid_L.
        assertEquals("b", parse("L", response).creativeId)
        assertEquals("c", parse("C", response).creativeId)
        assertEquals("d", parse("U", response).creativeId)
        // An empty cache id yields bid e, the one whose targeting has hb_pb, hb_bidder and
        // hb_cache_id together.
        assertEquals("<e>", parse("", response).adContent)
        // When no bid matches, creativeId is left as an empty string.
        assertEquals("", parse("X", response).creativeId)
    }

    class TestDialog : AdBaseDialog(RuntimeEnvironment.getApplication()) {
        var closedOnMain = 0
        /**
         * Counts only the closes run on the main looper, so a close on any other thread does not
         * count.
         */
        public override fun handleCloseClick() {
            if (Looper.myLooper() == Looper.getMainLooper()) closedOnMain++
        }
    }

    @Test
    fun forceClosedEventClosesTheDialogUntilReleased() {
        val cache = CacheBase()
        val handler = DialogCloseHandler(cache)
        val dialog = TestDialog()
        cache.getEventBus().publish(AdLifecycleEvent.AFTER_AD_FORCE_CLOSED, dialog)
        // Idling the main looper on each poll runs the posted close.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); dialog.closedOnMain > 0 }
        assertEquals(1, dialog.closedOnMain)
        // After release, force-closed events no longer close the dialog.
        handler.release()
        cache.getEventBus().publish(AdLifecycleEvent.AFTER_AD_FORCE_CLOSED, dialog)
        // This wait and the idle below give any posted close a chance to run before the count is
        // checked again.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dialog.closedOnMain)
    }
}
