package session

// The types that sessionapi.SessionController takes.

/** Told of session events. */
interface SessionCallback

/** Listens to a session. */
interface SessionListener

/** A request sent through a session. */
interface SessionRequest
