package app.core

/**
 * Decides when the settings, and a send of each [Priority], are due again.
 */
interface RefreshRule {
    fun shouldRefreshSettings(): Boolean

    fun shouldRefresh(priority: Priority): Boolean
}
