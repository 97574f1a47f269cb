/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native part
 * cannot run on this host, so this hands on to plain Android SQLite and the database files are
 * NOT encrypted. Only the members the app calls.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /** The UTF-8 bytes of a passphrase. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
