/*
 * Reacts to an audio focus loss: while playing it records the loss, pauses or ducks, and marks
 * focus as held; loading is cleared in every case.
 */
package app.playback

import audio.AudioFocusHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun FocusLostHandler(
    focusChange: AudioFocusHandler.FocusLoss, controller: PlaybackController,
    focus: PlaybackController.FocusController
) {
    val crashlytics = FirebaseCrashlytics.getInstance()
    val isPlaying = controller.player.isPlaying
    crashlytics.log("onFocusLost $focusChange    check isPlaying=$isPlaying")
    val playing = controller.player.isPlaying
    if (playing) {
        focus.setFocusState(focusChange)
        // Permanent and short losses stop metadata acceptance and pause the player, while a
        // duckable loss keeps playing at volume 0.2.
        when (focusChange) {
            AudioFocusHandler.FocusLoss.PERMANENT,
            AudioFocusHandler.FocusLoss.SHORT -> {
                FirebaseCrashlytics.getInstance()
                    .log("setting acceptMetadata false (ON FOCUS LOST)")
                controller.acceptMetadata.set(false)
                controller.player.pause()
            }

            AudioFocusHandler.FocusLoss.SHORT_CAN_DUCK -> {
                controller.player.setVolume(0.2f)
            }

            else -> {}
        }
        focus.setFocusHeld(true)
    }
    // Every non-duck loss while playing is also paused through the controller, so a SHORT loss
    // pauses twice; when not playing, nothing happens here.
    if (playing && focusChange != AudioFocusHandler.FocusLoss.SHORT_CAN_DUCK) controller.pausePlayer()
    controller.setLoading(false)
}
