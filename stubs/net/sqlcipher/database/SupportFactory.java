/*
 * Stand-in for net.sqlcipher.database.SupportFactory (SQLCipher for Android's Room open-helper
 * factory). The real class is on the classpath (net.zetetic android-database-sqlcipher 4.5.4), but
 * its native libraries don't load on a desktop JVM. This stand-in carries only the member the app
 * calls (App.onCreate): the constructor that takes the passphrase.
 *
 * THE DATABASE IS NOT ENCRYPTED: the stand-in does not use the passphrase and hands every request
 * on to androidx.sqlite's FrameworkSQLiteOpenHelperFactory, which opens a plain SQLite database.
 */
package net.sqlcipher.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    /** Takes the passphrase the real factory encrypts with; this stand-in does not apply it. */
    public SupportFactory(byte[] passphrase) {
    }

    /** Opens the database described by the configuration as plain, unencrypted SQLite. */
    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
