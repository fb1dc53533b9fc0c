package media

/** Something to play, known by its id. */
abstract class PlaybackSource(val id: String)
