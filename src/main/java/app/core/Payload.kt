package app.core

/**
 * Marker for the values the library stores and sends.
 */
interface Payload
