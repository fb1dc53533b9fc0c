/*
 * Takes a snapshot of player state and reports it on the reporting dispatcher without waiting; the
 * caller supplies the connecting and seeking flags.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun StateSnapshotCollector(
    scope: CoroutineScope, controller: PlaybackController,
    connecting: Boolean, seeking: Boolean
) {
    val isPlaying = controller.player.isPlaying
    val position = controller.player.currentPosition
    val duration = controller.player.duration
    val metadataAllowed = controller.settings.isMetadataAllowed
    val metadata = isPlaying || metadataAllowed
    // Connecting wins over playing: connecting=true reports CONNECTING even while the player
    // plays, yet metadata still follows isPlaying or the setting.
    val state = when {
        connecting -> PlaybackState.CONNECTING
        isPlaying -> PlaybackState.PLAYING
        else -> PlaybackState.PAUSED
    }
    scope.launch(AppDispatchers.reporting()) {
        controller.stateReporter.report(
            state,
            position,
            controller.session.sourceId,
            controller.session.trackId,
            controller.getCurrentSource(),
            seeking,
            duration,
            null,
            PlaybackError.NONE,
            metadata
        )
    }
}
