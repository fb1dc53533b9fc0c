/*
 * Decides whether settings or data of a given priority are due for refresh, using timestamps from
 * store and intervals from state.
 */
package app.core

/**
 * A policy for calculating refresh eligibility based on the configuration.
 */
class RefreshPolicy(
    private val state: SettingsConfig,
    private val store: SyncStateStore,
) : RefreshRule {
    /**
     * With no stored settings a refresh is due; otherwise one is due once diffMillis of the stored
     * timestamp exceeds expiryMillis.
     */
    override fun shouldRefreshSettings() = store.getSettings()
        ?.let { settings ->
            settings.timestampMillis.diffMillis() > settings.expiryMillis
        } ?: true

    override fun shouldRefresh(priority: Priority) = isElapsedSince(
        store.getLastTime(priority),
        intervalFor(priority),
    )

    /**
     * A null timestamp counts as due; a value equal to the interval does not.
     */
    fun isElapsedSince(timestamp: Long?, intervalMillis: Long): Boolean =
        timestamp?.diffMillis()?.let { it > intervalMillis } ?: true

    fun intervalFor(priority: Priority): Long = when (priority) {
        Priority.Standard -> state.timeoutMillis
        Priority.Urgent -> state.retryMillis
        Priority.Background -> state.minIntervalMillis
    }
}
