/*
 * Reports PLAYING or PAUSED with the given position, seeking flag and duration, taking the
 * metadata flag from settings.
 */
package app.playback

import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun PlaybackStateReporter(
    playing: Boolean, controller: PlaybackController,
    position: Long, seeking: Boolean, duration: Long
) {
    controller.stateReporter
        .report(
            if (playing) PlaybackState.PLAYING else PlaybackState.PAUSED,
            position,
            controller.session.sourceId,
            controller.session.trackId,
            controller.getCurrentSource(),
            seeking,
            duration,
            null,
            PlaybackError.NONE,
            controller.settings.isMetadataAllowed
        )
    // Only a PLAYING report is flushed at once; a PAUSED report is left to the reporter.
    if (playing) controller.stateReporter.flush()
}
