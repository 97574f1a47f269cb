/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native part
 * cannot run on this host, so this hands on to plain Android SQLite and the database files are
 * NOT encrypted. Only the members the app calls.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/** Room's open-helper factory for a database keyed by a passphrase. */
public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
