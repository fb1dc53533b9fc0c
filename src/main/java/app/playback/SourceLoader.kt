/*
 * Starts loading whatever the controller holds: with no source it reports IDLE in the background,
 * otherwise it resets analytics and buffering and prepares the source by its kind.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.QueueSource
import media.SingleSource
import playerstate.PlaybackError
import playerstate.PlaybackState

suspend fun SourceLoader(
    scope: CoroutineScope,
    controller: PlaybackController
) {
    if (controller.getCurrentSource() == null) {
        scope.launch(AppDispatchers.reporting()) {
            // The source is read again when the coroutine runs, not at launch.
            controller.stateReporter.report(
                PlaybackState.IDLE,
                0L,
                controller.session.sourceId,
                controller.session.trackId,
                controller.getCurrentSource(),
                false,
                0L,
                null,
                PlaybackError.NONE,
                false
            )
        }
    } else {
        controller.analytics.reset()
        controller.setBuffering(false)
        val source = controller.getCurrentSource()
        // A single source is paused and awaited, a queue opens its next source or falls back to
        // handleNoSource, and other kinds stop after the reset.
        if (source is SingleSource) {
            controller.pausePlayer()
            controller.awaitReady()
        } else if (source is QueueSource) {
            val nextSource = controller.session.nextSource
            if (nextSource != null) {
                controller.openSource(nextSource, null, null)
            } else {
                controller.handleNoSource()
            }
        }
    }
}
