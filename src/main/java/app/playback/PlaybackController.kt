package app.playback

import android.media.MediaPlayer
import audio.AudioFocusHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import media.PlaybackSource
import playerstate.PlaybackError
import playerstate.PlaybackState

/** The app's playback: its player, state reports, session and the state the playback functions read and change. */
class PlaybackController(mediaPlayer: MediaPlayer = MediaPlayer()) {
    val player = Player(mediaPlayer)
    val stateReporter = StateReports()
    val session = Session()
    val settings = Settings()
    val acceptMetadata = AtomicBoolean(true)
    val analytics = Analytics()
    val loader = Loader()
    val metrics = Metrics()
    val focusController = FocusController()

    @Volatile
    private var currentSource: PlaybackSource? = null
    private val loading = MutableStateFlow(false)
    private val buffering = MutableStateFlow(false)

    val isLoading: Boolean get() = loading.value
    val isBuffering: Boolean get() = buffering.value

    fun getCurrentSource(): PlaybackSource? = currentSource

    fun pausePlayer() = player.pause()

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setBuffering(value: Boolean) {
        buffering.value = value
    }

    /** Suspends until the controller is neither loading nor buffering. */
    suspend fun awaitReady() {
        combine(loading, buffering) { isLoading, isBuffering -> isLoading || isBuffering }.first { busy -> !busy }
    }

    /** Makes the source current; the session takes the ids given, the source's own id when none is. */
    fun openSource(source: PlaybackSource, sourceId: String?, trackId: String?) {
        currentSource = source
        session.sourceId = sourceId ?: source.id
        session.trackId = trackId
    }

    /** Nothing left to play: no current source and no session ids. */
    fun handleNoSource() {
        currentSource = null
        session.sourceId = null
        session.trackId = null
    }

    fun releaseSource(source: PlaybackSource) {
        if (currentSource === source) currentSource = null
    }

    /** The device's audio output. */
    class Player(val mediaPlayer: MediaPlayer) {
        val isPlaying: Boolean get() = mediaPlayer.isPlaying
        val currentPosition: Long get() = mediaPlayer.currentPosition.toLong()
        val duration: Long get() = mediaPlayer.duration.toLong()

        fun pause() = mediaPlayer.pause()

        fun play() = mediaPlayer.start()

        fun setVolume(volume: Float) = mediaPlayer.setVolume(volume, volume)
    }

    class Report(
        val state: PlaybackState, val position: Long, val sourceId: String?, val trackId: String?,
        val source: PlaybackSource?, val seeking: Boolean, val duration: Long, val extra: Any?,
        val error: PlaybackError, val metadata: Boolean
    )

    /** Keeps the last report; a flush pushes it to the listener. */
    class StateReports {
        @Volatile
        var last: Report? = null
            private set

        @Volatile
        var listener: ((Report) -> Unit)? = null

        fun report(
            state: PlaybackState, position: Long, sourceId: String?, trackId: String?, source: PlaybackSource?,
            seeking: Boolean, duration: Long, extra: Any?, error: PlaybackError, metadata: Boolean
        ) {
            last = Report(state, position, sourceId, trackId, source, seeking, duration, extra, error, metadata)
        }

        fun flush() {
            val report = last ?: return
            listener?.invoke(report)
        }
    }

    class Session {
        @Volatile var sourceId: String? = null
        @Volatile var trackId: String? = null
        @Volatile var nextSource: PlaybackSource? = null
    }

    class Settings {
        @Volatile var isMetadataAllowed = false
    }

    /** The tracks played since the last reset, as (track id, source index, track index), and whether playback ended. */
    class Analytics {
        val tracks = mutableListOf<Triple<String?, Int, Int>>()

        @Volatile
        var ended = false
            private set

        fun track(trackId: String?, sourceIndex: Int, trackIndex: Int) {
            tracks += Triple(trackId, sourceIndex, trackIndex)
        }

        fun reset() {
            tracks.clear()
            ended = false
        }

        fun end() {
            ended = true
        }
    }

    /** Keeps the source last loaded. */
    class Loader {
        @Volatile
        var loaded: PlaybackSource? = null
            private set

        fun load(source: PlaybackSource) {
            loaded = source
        }
    }

    /** Keeps the sources whose playback was recorded. */
    class Metrics {
        val recorded = mutableListOf<PlaybackSource>()

        fun record(source: PlaybackSource) {
            recorded += source
        }
    }

    /** The last focus loss and whether focus is to be regained. */
    class FocusController {
        @Volatile
        var loss: AudioFocusHandler.FocusLoss? = null
            private set

        @Volatile
        var held = false
            private set

        fun setFocusState(loss: AudioFocusHandler.FocusLoss) {
            this.loss = loss
        }

        fun setFocusHeld(held: Boolean) {
            this.held = held
        }
    }
}
