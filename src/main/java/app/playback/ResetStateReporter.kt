/*
 * Reports an IDLE state with the given position, seeking flag and duration, always with no error
 * and the metadata flag set to true.
 */
package app.playback

import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun ResetStateReporter(
    controller: PlaybackController,
    position: Long, seeking: Boolean, duration: Long
) {
    controller.stateReporter.report(
        PlaybackState.IDLE,
        position,
        controller.session.sourceId,
        controller.session.trackId,
        controller.getCurrentSource(),
        seeking,
        duration,
        null,
        PlaybackError.NONE,
        true
    )
}
