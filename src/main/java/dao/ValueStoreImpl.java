package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import analytics.model.KeyValueRecordEntity2;
import analytics5.ValueStore;

import java.util.Collections;
import java.util.List;

/** Room access to the key_value_records table of the app analytics database. */
public final class ValueStoreImpl implements ValueStore {
    private final RoomDatabase __db;

    public ValueStoreImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public KeyValueRecordEntity2 get(final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM key_value_records WHERE id = ?", 1);
        _statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new KeyValueRecordEntity2(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertOrReplace(final KeyValueRecordEntity2 entity) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =
                __db.compileStatement("INSERT OR REPLACE INTO `key_value_records` (`id`,`value`) VALUES (?,?)");
        _stmt.bindString(1, entity.getId());
        _stmt.bindString(2, entity.getValue());
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
