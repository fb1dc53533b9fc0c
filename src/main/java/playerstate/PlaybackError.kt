/*
 * The playback error values, as a plain enum.
 */
package playerstate

enum class PlaybackError { NONE, NETWORK_UNREACHABLE }
