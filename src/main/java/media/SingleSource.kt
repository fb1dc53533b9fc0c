package media

/** One stream. */
class SingleSource(id: String) : PlaybackSource(id)
