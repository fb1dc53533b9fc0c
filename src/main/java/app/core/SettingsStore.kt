/*
 * Persists sync state in a private SharedPreferences file and exposes the database fetched at
 * construction. The stored state is an enabled flag that can be unset, per-priority last-sent
 * timestamps, encoded settings and a geo result. Every write uses commit, which blocks and returns
 * whether the write succeeded.
 */
package app.core

import android.content.Context
import de.geo.truth.components.room.GtDatabase

class SettingsStore(context: Context) : SyncStateStore {
    private val databaseInstance = DatabaseProvider.instance.database(context)
    /**
     * Opening the preferences file is deferred until the first read or write.
     */
    private val preferencesLazy = lazy {
        context.getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE)
    }
    private val preferences by preferencesLazy
    override val database: GtDatabase
        get() = databaseInstance

    override fun setEnabled(enabled: Boolean): Boolean {
        return preferences.edit()
            .putBoolean("pub-enable-geo-truth-key", enabled)
            .commit()
    }

    /**
     * The contains check separates never-set, which returns null, from an explicit false.
     */
    override fun getEnabled(): Boolean? {
        return if (preferences.contains("pub-enable-geo-truth-key")) {
            preferences.getBoolean("pub-enable-geo-truth-key", false)
        } else {
            null
        }
    }

    override fun getLastTime(priority: Priority): Long? {
        // Each priority gets its own key, for example level 2 uses "last-sent-key2".
        val key = "last-sent-key${priority.level}"
        val time = preferences.getLong(key, -1)
        // -1 marks a missing value, so a stored -1 also reads back as null.
        return if (time == -1L) null else time
    }

    @Suppress(
        "ReturnCount",
        "MisplacedSuppression",
        "detekt.CyclomaticComplexMethod"
    )
    override fun getSettings(): SettingsConfig? {
        // Returns null without parsing when no settings have been saved.
        val json = preferences.getString("settings-key", null) ?: return null
        return when (SettingsConfig::class) {
            // If the decoded object is not a SettingsConfig, the as? cast makes the result null.
            SettingsConfig::class -> SyncSettingsJson.fromJsonObject(json) as? SettingsConfig
            ConnectionInfo::class -> {
                GeoDataJsonKt.parseConnectionInfo(json)
                null
            }

            GeoPoint::class -> {
                throw IllegalArgumentException("${GeoPoint::class} is not supported")
            }

            MetadataMap::class -> {
                LocationCacheJsonKt.fromJson(json)
                null
            }

            else -> {
                throw IllegalArgumentException("Unknown type ${SettingsConfig::class}")
            }
        }
    }

    /**
     * Overwrites any earlier timestamp for the same priority level.
     */
    override fun updateLastTime(timestamp: Long, priority: Priority): Boolean {
        val key = "last-sent-key${priority.level}"
        return preferences.edit()
            .putLong(key, timestamp)
            .commit()
    }

    override fun saveSettings(settings: SettingsConfig): Boolean {
        // Writes under the same key that getSettings reads.
        return preferences.edit()
            .putString("settings-key", SettingsEncoder.encode(settings).toString())
            .commit()
    }

    override fun saveGeoResult(info: ConnectionInfo): Boolean {
        return preferences.edit()
            .putString("geo-result-key", GeoDataJsonKt.toJson(info).toString())
            .commit()
    }
}
