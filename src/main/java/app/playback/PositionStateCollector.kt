/*
 * Reads position, duration and the metadata setting from the player now, then reports PLAYING or
 * PAUSED on the reporting dispatcher without waiting for the send.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun PositionStateCollector(
    scope: CoroutineScope, controller: PlaybackController,
    playing: Boolean, seeking: Boolean
) {
    val position = controller.player.currentPosition
    val duration = controller.player.duration
    val metadataAllowed = controller.settings.isMetadataAllowed
    // Metadata is sent whenever playing, whatever the setting; for example, playing=false with the
    // setting off gives false.
    val metadata = playing || metadataAllowed
    scope.launch(AppDispatchers.reporting()) {
        controller.stateReporter.report(
            if (playing) PlaybackState.PLAYING else PlaybackState.PAUSED,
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
