/*
 * Restores full volume, then resumes playback only when shouldPlay is true.
 */
package app.playback

suspend fun VolumeRestoreJob(controller: PlaybackController, shouldPlay: Boolean) {
    controller.player.setVolume(1f)
    if (shouldPlay) controller.player.play()
}
