/*
 * Tests the core runtime helpers under Robolectric. A coroutine runner and a handler thread each
 * split errors into suppressed ones and ones that reach a crash handler. Root and emulator
 * detection are driven by shadowed Build values, the WorkManager lookup is checked before and
 * after initialisation, and the network monitor registered at app start is exercised. Tests that
 * swap a thread's or the default uncaught-exception handler restore it in a finally block, so
 * later tests see the usual handler.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Configuration
import androidx.work.WorkManager
import app.start.MainApplication
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CoreRuntimeTest {
    /**
     * Robolectric creates this application and runs its start-up, which already registers the
     * network callback checked below.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun runnerSwallowsRetryableErrorsAndRethrowsOthers() {
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // With Unconfined, each launched block runs at once on this thread, so any error
            // reaches the handler before launch returns and no waiting is needed.
            val runner = CoroutineRunner(Dispatchers.Unconfined)
            // An IOException counts as retryable and is swallowed: nothing reaches the handler.
            runner.launch { throw IOException("offline") }
            assertEquals(emptyList<Throwable>(), uncaught)
            runner.launch { throw IllegalStateException("fault") }
            // Accepts the fault either as thrown or wrapped as the cause of what reached the
            // handler.
            assertTrue(uncaught.single().let { it is IllegalStateException || it.cause is IllegalStateException })
        } finally {
            thread.uncaughtExceptionHandler = old
        }
    }

    @Test
    fun handlerThreadPassesErrorsItDoesNotSuppressToTheCrashHandler() {
        val crashes = java.util.concurrent.LinkedBlockingQueue<Throwable>()
        val old = Thread.getDefaultUncaughtExceptionHandler()
        // The throw happens on the handler thread, not this one, so the default handler catches
        // it, and the blocking queue lets this thread wait for it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // An IllegalStateException is not suppressed by this checker, so it must travel on to
            // the crash handler.
            val thread = startThreadWithHandler(RetryableErrorChecker()::shouldSuppress)
            android.os.Handler(thread.looper).post { throw IllegalStateException("fault") }
            // Waits up to 5 s; on a timeout poll gives null and the check fails.
            assertTrue(crashes.poll(5, java.util.concurrent.TimeUnit.SECONDS) is IllegalStateException)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old)
        }
    }

    @Test
    fun rootDetectorReadsTheBuildValues() {
        val detector = RootDetector()
        // Robolectric's default Build values count as neither emulator nor rooted.
        assertFalse(detector.isEmulator())
        assertFalse(detector.isRooted())
        assertFalse(detector.shouldRetry(IllegalStateException()))
        // Tags containing "test-keys" make the device count as rooted, and shouldRetry then says
        // yes to the same exception it refused before.
        ShadowBuild.setTags("release-keys,test-keys")
        assertTrue(detector.isRooted())
        assertTrue(detector.shouldRetry(IllegalStateException()))
        // Once the product looks like an emulator, isRooted turns false again even though the
        // test-keys tag stays.
        ShadowBuild.setProduct("sdk_gphone64")
        assertTrue(detector.isEmulator())
        assertFalse(detector.isRooted())
    }

    @Test
    fun workManagerIsNullUntilInitialised() {
        val context: Context = app
        // Before initialisation, the lookup gives null rather than throwing.
        assertNull(getWorkManagerOrNull(context))
        WorkManager.initialize(context, Configuration.Builder().build())
        assertNotNull(getWorkManagerOrNull(context))
    }

    @Test
    fun startRegistersTheNetworkMonitor() {
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // single() also checks that start-up registered exactly one callback.
        val callback = manager.networkCallbacks.single()
        assertSame(app.networkMonitor.networkCallback, callback)
        val network = ShadowNetwork.newInstance(1)
        // Any capabilities change sets the status to Sent, and losing the network sets it to
        // Skipped.
        callback.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance())
        assertSame(SendStatus.Sent, app.networkStatus)
        callback.onLost(network)
        assertSame(SendStatus.Skipped, app.networkStatus)
    }
}
