/*
 * Records the track with analytics, then suspends until the controller is ready.
 */
package app.playback

suspend fun TrackLoader(
    controller: PlaybackController, trackId: String?,
    sourceIndex: Int, trackIndex: Int
) {
    controller.analytics.track(trackId, sourceIndex, trackIndex)
    controller.awaitReady()
}
