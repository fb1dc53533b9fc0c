/*
 * Reports a network-unreachable error state for the given source, with position and duration
 * zeroed and the reconnecting flag passed where other reporters pass seeking.
 */
package app.playback

import media.PlaybackSource
import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun ErrorStateReporter(
    controller: PlaybackController,
    source: PlaybackSource,
    reconnecting: Boolean
) {
    controller.stateReporter.report(
        PlaybackState.ERROR,
        0L,
        controller.session.sourceId,
        controller.session.trackId,
        source,
        reconnecting,
        0L,
        null,
        PlaybackError.NETWORK_UNREACHABLE,
        false
    )
}
