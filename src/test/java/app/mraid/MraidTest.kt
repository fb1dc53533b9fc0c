/*
 * Exercises the MRAID web view pieces under Robolectric: an MraidWebView subclass whose controller
 * records calls, MraidWebViewClient routing clicks, URL opens and resource requests,
 * MraidViewHolder's view and listener slots, and the value lists of the MRAID enums. Every fake
 * callback and controller method appends to one shared calls list, so each test checks both which
 * callbacks fired and their order. Work the client queues on the main looper runs only when a test
 * idles that looper, so asserts on started activities come after an idle.
 */
package app.mraid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MraidTest {
    /**
     * The Robolectric application, used as the view context and to read which activities were
     * started.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared log of every fake callback; each test starts with an empty list because JUnit builds
     * a new instance per test.
     */
    private val calls = mutableListOf<String>()

    /** The README's subclass, its EmptyMraidController recording what reaches it. */
    inner class AdWebView(context: Context) : MraidWebView(context, null) {
        // Delegating to EmptyMraidController leaves every other controller method to it, so only
        // attach, release and configuration changes show up in calls.
        override fun createController(): MraidController = object : MraidController by EmptyMraidController() {
            override fun attachViewClient(client: WebViewClient?) { calls += "attach" }
            override fun release() { calls += "release" }
            override fun onConfigChanged(configuration: Configuration?) { calls += "config" }
        }
    }

    /**
     * Click callback handed to each MraidWebViewClient; its entries show what the client reported
     * for a click or for a failed open.
     */
    private val callback = object : ClickCallback {
        override fun onClicked() { calls += "clicked" }
        override fun onFailed() { calls += "failed" }
        override fun onLoaded() { calls += "loaded" }
    }

    private val listener = object : MraidEventListener {
        // One fixed response, so a test can check by identity that the client returns what the
        // listener produced.
        val response = WebResourceResponse("text/plain", "UTF-8", null)
        // Logs the URL as received; a null one would be logged as the text null.
        override fun interceptRequest(str: String?): WebResourceResponse { calls += "intercept $str"; return response }
        override fun onClick() { calls += "listener click" }
        override fun onPageFinished() { calls += "finished" }
    }

    @Test
    fun webViewSwapsControllerOnEachClient() {
        val view = AdWebView(app)
        // Setting the first client creates a controller that attaches to it, which is the first
        // attach in the log.
        val first = MraidWebViewClient(callback, null)
        view.setWebViewClient(first)
        val controller = view.mraidController
        val second = MraidWebViewClient(callback, null)
        // Setting a second client releases the old controller and attaches a new one, giving the
        // order attach, release, attach.
        view.setWebViewClient(second)
        assertNotSame(controller, view.mraidController)
        assertSame(second, shadowOf(view).webViewClient)
        // Configuration changes reach the current controller and are logged as config.
        view.onConfigurationChanged(Configuration())
        assertEquals(listOf("attach", "release", "attach", "config"), calls)
    }

    @Test
    fun clientSendsNavigationToOpenerAndRequestsToListener() {
        val component = ComponentName("app.main", "app.main.Browser")
        val client = MraidWebViewClient(callback, component)
        // The override claims the navigation, and the started activity is read only after the main
        // looper has run.
        assertTrue(client.shouldOverrideUrlLoading(null, "https://example.com/ad"))
        // With no listener set there is nothing to ask, and the client returns null so the WebView
        // loads the resource itself.
        assertNull(client.shouldInterceptRequest(null, "https://example.com/a.js"))
        client.setListener(listener)
        // Runs what the override queued on the main looper. The expected log has the listener's
        // click in this first round even though setListener came after the override call.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/ad", intent.dataString)
        assertEquals(component, intent.component)
        // A null URL goes through the same path: the started intent carries an empty data string,
        // and the log repeats loaded, clicked, listener click.
        client.handleUrl(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", shadowOf(app).nextStartedActivity.dataString)
        client.onPageFinished(null, "https://example.com/ad")
        // With a listener set, the request is answered with exactly the listener's response
        // object.
        assertSame(listener.response, client.shouldInterceptRequest(null, "https://example.com/a.js"))
        // The request-based overload with a null request passes an empty string to the listener,
        // logged as intercept followed by nothing, not by the text null.
        client.shouldInterceptRequest(null, null as WebResourceRequest?)
        assertEquals(listOf("loaded", "clicked", "listener click", "loaded", "clicked", "listener click",
            "finished", "intercept https://example.com/a.js", "intercept "), calls)
    }

    @Test
    fun urlNothingOpensFails() {
        // Makes Robolectric fail startActivity when no activity can handle the intent.
        shadowOf(app).checkActivities(true)
        MraidWebViewClient(callback, null).openUrl("nothing://here")
        shadowOf(Looper.getMainLooper()).idle()
        // A failed open reports only failed, with no loaded or clicked before it.
        assertEquals(listOf("failed"), calls)
    }

    @Test
    fun viewHolderKeepsViewAndNotifiesListeners() {
        val holder = MraidViewHolder()
        val view = View(app)
        holder.setView(view)
        assertTrue(holder.hasView())
        assertSame(view, holder.view)
        holder.clearView()
        assertFalse(holder.hasView())
        holder.setDismissListener { calls += "dismiss" }
        holder.setOrientationListener(object : OrientationListener {
            override fun onClosed() { calls += "closed" }
            override fun onOrientationPropertiesChanged(allow: Boolean, force: Orientation?) { calls += "$allow $force" }
        })
        // The listeners are set after the view was cleared and still receive notifications, so
        // they don't depend on a held view.
        holder.notifyClosed()
        holder.notifyDismiss()
        holder.notifyOrientationChanged(true, Orientation.LANDSCAPE)
        // After clearing, notifyClosed reaches nobody, so the log ends with the orientation
        // change.
        holder.clearOrientationListener()
        holder.notifyClosed()
        assertEquals(listOf("closed", "dismiss", "true LANDSCAPE"), calls)
    }

    @Test
    fun enumsListTheirValues() {
        // getAll lists each enum's values in this order, and value holds the string form used for
        // each.
        assertEquals(listOf("inline", "interstitial"), PlacementType.getAll().map { it.value })
        assertEquals(listOf("portrait", "landscape", "none"), Orientation.getAll().map { it.value })
        assertEquals(listOf("top-left", "top-right", "center", "bottom-left", "bottom-right", "top-center", "bottom-center"),
            CustomClosePosition.getAll().map { it.value })
        // Each getAll call builds a new list instance rather than handing out a shared one.
        assertNotSame(Orientation.getAll(), Orientation.getAll())
    }
}
