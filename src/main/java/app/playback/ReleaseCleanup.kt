/*
 * Loads, records and releases the source only when one was held; analytics end in every case.
 */
package app.playback

import media.PlaybackSource

suspend fun ReleaseCleanup(
    hadSource: Boolean, controller: PlaybackController,
    source: PlaybackSource
) {
    if (hadSource) {
        controller.loader.load(source)
        controller.metrics
            .record(source)
        controller.releaseSource(source)
    }
    controller.analytics.end()
}
