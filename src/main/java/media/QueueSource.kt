package media

/** A queue of sources; the session holds the next one. */
class QueueSource(id: String) : PlaybackSource(id)
