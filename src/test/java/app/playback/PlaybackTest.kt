/*
 * Drives the playback steps of the app's PlaybackController against Robolectric's shadow
 * MediaPlayer: state reporters and collectors, audio focus loss, volume restore, source loading
 * and release cleanup. Each step is built with the controller as an argument and checked through
 * what it leaves behind, chiefly the stateReporter's last report, the player's playing state and
 * volume, and the controller's session, analytics and metrics objects. Every test starts from a
 * paused player holding a 60 second song, set up in the media field.
 */
package app.playback

import app.start.MainApplication
import audio.AudioFocusHandler.FocusLoss
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import media.QueueSource
import media.SingleSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import playerstate.PlaybackError
import playerstate.PlaybackState

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * The controller comes from the application object, so each test gets the one built by that
     * test's application.
     */
    private val controller = (RuntimeEnvironment.getApplication() as MainApplication).playbackController
    /**
     * A 60,000 ms song with no preparation delay, put in the paused state, so the player has media
     * but isn't playing.
     */
    private val media = shadowOf(controller.player.mediaPlayer).apply {
        val song = DataSource.toDataSource("song.mp3")
        ShadowMediaPlayer.addMediaInfo(song, ShadowMediaPlayer.MediaInfo(60_000, 0))
        setDataSource(song)
        setState(State.PAUSED)
    }
    /**
     * The most recent report; throws if nothing has been reported yet.
     */
    private val last get() = controller.stateReporter.last!!

    @Test
    fun reportersFollowTheirMetadataRules() = runBlocking {
        val flushed = mutableListOf<PlaybackController.Report>()
        controller.stateReporter.listener = { flushed += it }
        controller.session.sourceId = "station"
        controller.session.trackId = "song"
        // Passing false gives a PAUSED report that stays in last and isn't flushed to the
        // listener.
        PlaybackStateReporter(false, controller, 5L, false, 10L)
        assertEquals(PlaybackState.PAUSED, last.state)
        assertTrue(flushed.isEmpty())
        // Passing true flushes a PLAYING report carrying the session's source and track ids and
        // the given position, 6.
        PlaybackStateReporter(true, controller, 6L, false, 10L)
        assertEquals(listOf(PlaybackState.PLAYING), flushed.map { it.state })
        assertEquals("station song 6", "${last.sourceId} ${last.trackId} ${last.position}")
        // coroutineScope waits for anything the collector launches before the assertion runs.
        coroutineScope { PositionStateCollector(this, controller, false, false) }
        assertEquals(PlaybackState.PAUSED to false, last.state to last.metadata)
        coroutineScope { PositionStateCollector(this, controller, true, false) }
        assertEquals(PlaybackState.PLAYING to true, last.state to last.metadata)
        // Once metadata is allowed in settings, the report carries metadata even when the
        // collector is passed false.
        controller.settings.isMetadataAllowed = true
        coroutineScope { PositionStateCollector(this, controller, false, false) }
        assertTrue(last.metadata)
        coroutineScope { StateSnapshotCollector(this, controller, true, false) }
        assertEquals(PlaybackState.CONNECTING, last.state)
        controller.settings.isMetadataAllowed = false
        // The reset report has IDLE, the given position 7 and duration 9, and metadata true even
        // though settings now disallow it.
        ResetStateReporter(controller, 7L, false, 9L)
        assertEquals(listOf(PlaybackState.IDLE, 7L, 9L, true), listOf(last.state, last.position, last.duration, last.metadata))
        // The error report has zero position and duration, marks seeking and drops metadata.
        ErrorStateReporter(controller, SingleSource("station"), true)
        assertEquals(listOf(PlaybackState.ERROR, PlaybackError.NETWORK_UNREACHABLE, 0L, 0L, true, false),
            listOf(last.state, last.error, last.position, last.duration, last.seeking, last.metadata))
    }

    @Test
    fun focusLossPausesOrDucksWhilePlaying() = runBlocking {
        // The handler acts only on a playing player, so the state is set to started first.
        media.setState(State.STARTED)
        controller.setLoading(true)
        // A permanent loss pauses, clears loading, stops accepting metadata and records the loss
        // as held in the focus controller.
        FocusLostHandler(FocusLoss.PERMANENT, controller, controller.focusController)
        assertFalse(controller.acceptMetadata.get())
        assertFalse(controller.player.isPlaying)
        assertFalse(controller.isLoading)
        assertEquals(FocusLoss.PERMANENT to true, controller.focusController.loss to controller.focusController.held)
        // The logged lines are matched as a subset, so other log lines don't affect the test.
        assertTrue(FirebaseCrashlytics.getInstance().lines.containsAll(listOf(
            "onFocusLost PERMANENT    check isPlaying=true", "setting acceptMetadata false (ON FOCUS LOST)")))
        // Reset so the duck case can show that it leaves acceptMetadata untouched.
        controller.acceptMetadata.set(true)
        media.setState(State.STARTED)
        // A duckable loss only lowers the volume, to 0.2, and keeps playing.
        FocusLostHandler(FocusLoss.SHORT_CAN_DUCK, controller, controller.focusController)
        assertEquals(0.2f, media.leftVolume)
        assertTrue(controller.player.isPlaying)
        assertTrue(controller.acceptMetadata.get())
    }

    @Test
    fun focusLossWhileNotPlayingOnlyClearsLoading() = runBlocking {
        // The player is still paused from setup, so the loss only clears loading, records no loss
        // and keeps metadata accepted.
        controller.setLoading(true)
        FocusLostHandler(FocusLoss.SHORT, controller, controller.focusController)
        assertFalse(controller.isLoading)
        assertTrue(controller.acceptMetadata.get())
        assertNull(controller.focusController.loss)
    }

    @Test
    fun volumeRestoreJobPlaysOnlyWhenAsked() = runBlocking {
        // Starts ducked, so the job's return to full volume is visible.
        controller.player.setVolume(0.2f)
        // With false the job restores the volume to 1 without starting playback; with true it also
        // starts it.
        VolumeRestoreJob(controller, false)
        assertEquals(1f, media.leftVolume)
        assertFalse(controller.player.isPlaying)
        VolumeRestoreJob(controller, true)
        assertTrue(controller.player.isPlaying)
    }

    @Test
    fun sourceLoaderReportsPausesOrOpensNext() = runBlocking {
        // With no open source the loader only reports IDLE.
        coroutineScope { SourceLoader(this, controller) }
        assertEquals(PlaybackState.IDLE, last.state)
        controller.openSource(SingleSource("one"), null, null)
        media.setState(State.STARTED)
        controller.setBuffering(true)
        controller.setLoading(true)
        // Launched rather than called, because the loader suspends while loading is set; yield
        // lets it run until it suspends.
        val job = launch { SourceLoader(this, controller) }
        yield()
        // By that point it has paused the player and cleared buffering, and it is still waiting.
        assertFalse(controller.player.isPlaying || controller.isBuffering)
        assertTrue(job.isActive)
        // Clearing loading lets the suspended loader finish, so join returns.
        controller.setLoading(false)
        job.join()
        val next = SingleSource("next")
        controller.openSource(QueueSource("queue"), null, null)
        controller.session.nextSource = next
        // With a queue source open, the loader opens the session's nextSource and takes its id as
        // the session's source id.
        SourceLoader(this, controller)
        assertSame(next, controller.getCurrentSource())
        assertEquals("next", controller.session.sourceId)
        controller.openSource(QueueSource("queue"), null, null)
        controller.session.nextSource = null
        // With no next source queued, the loader leaves no current source.
        SourceLoader(this, controller)
        assertNull(controller.getCurrentSource())
    }

    @Test
    fun trackLoaderRecordsAndReleaseCleansUp() = runBlocking {
        // The track id and the two numbers are recorded as one triple in analytics.
        TrackLoader(controller, "song", 1, 2)
        assertEquals(listOf(Triple("song", 1, 2)), controller.analytics.tracks)
        val source = SingleSource("one")
        controller.openSource(source, null, null)
        // With true, cleanup clears the current source, hands it to the loader, records it in
        // metrics and ends analytics.
        ReleaseCleanup(true, controller, source)
        assertNull(controller.getCurrentSource())
        assertSame(source, controller.loader.loaded)
        assertEquals(listOf(source), controller.metrics.recorded)
        assertTrue(controller.analytics.ended)
        controller.analytics.reset()
        // With false, analytics are still ended but metrics record nothing new.
        ReleaseCleanup(false, controller, SingleSource("two"))
        assertTrue(controller.analytics.ended)
        assertEquals(listOf(source), controller.metrics.recorded)
    }
}
