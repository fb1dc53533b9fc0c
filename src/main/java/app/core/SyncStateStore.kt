package app.core

import de.geo.truth.components.room.GtDatabase

/**
 * The library's stored state: the enabled flag, the last send time per priority, the settings,
 * the last result, and the database of stored geohashes.
 */
interface SyncStateStore {
    val database: GtDatabase

    fun setEnabled(enabled: Boolean): Boolean

    fun getEnabled(): Boolean?

    fun getLastTime(priority: Priority): Long?

    fun getSettings(): SettingsConfig?

    fun updateLastTime(timestamp: Long, priority: Priority): Boolean

    fun saveSettings(settings: SettingsConfig): Boolean

    fun saveGeoResult(info: ConnectionInfo): Boolean
}
