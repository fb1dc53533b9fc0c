package app.core

/**
 * Marks the client that reaches Play services' fused provider itself; with it, LocationFetcher
 * takes fixes and streams from the platform.
 */
interface FusedProviderClient
