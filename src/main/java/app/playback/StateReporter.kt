/*
 * Passes the caller's state, position, seeking flag, duration and metadata flag to the reporter,
 * adding the session's ids and the current source with no error.
 */
package app.playback

import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun StateReporter(
    controller: PlaybackController, state: PlaybackState,
    position: Long, seeking: Boolean, duration: Long, metadata: Boolean
) {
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
