/*
 * Implements the androidx open-helper factory. It builds a platform helper from the
 * configuration's context, name, callback, no-backup flag and data-loss-on-recovery flag.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PlatformSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new PlatformSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
    }
}
