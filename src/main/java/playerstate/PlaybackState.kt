/*
 * The playback states, as a plain enum with no transition rules of its own.
 */
package playerstate

enum class PlaybackState { IDLE, CONNECTING, PLAYING, PAUSED, ERROR }
