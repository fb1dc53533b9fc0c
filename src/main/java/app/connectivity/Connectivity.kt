package app.connectivity

/** Takes the connectivity events that receivers emit. */
interface EventSink {
    fun emit(event: ConnectivityEvent)
}

enum class ConnectivityEvent {
    CONNECTIVITY_STATE_UPDATED
}

class ConnectivityHost

interface ConnectivityListener

/** A source of connectivity events; setting a listener starts it and null stops it. */
abstract class BaseConnectivityReceiver(val host: ConnectivityHost, private val sink: EventSink) {
    abstract var listener: ConnectivityListener?
}
