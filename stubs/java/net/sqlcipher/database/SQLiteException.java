/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native part
 * cannot run on this host, so this hands on to plain Android SQLite and the database files are
 * NOT encrypted. Only the members the app calls.
 */
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {
    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
