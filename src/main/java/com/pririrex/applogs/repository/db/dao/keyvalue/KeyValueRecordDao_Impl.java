/*
 * Stores and reads string key/value pairs in the key_value_records table through Room. Writes use
 * an insertion adapter whose INSERT OR REPLACE runs inside a transaction, so adding a record whose
 * id already exists overwrites its value. Reads bind the key to a one-parameter query and map the
 * first matching row back to an entity, returning null when nothing matches.
 */
package com.pririrex.applogs.repository.db.dao.keyvalue;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueRecordDao_Impl implements KeyValueRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValueRecordEntity> __insertionAdapterOfKeyValueRecordEntity;

  public KeyValueRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the insert text from createQuery and fills it per entity with bind.
    // Positions 1 and 2 must follow the column order (`id`,`value`) written in the query.
    this.__insertionAdapterOfKeyValueRecordEntity = new EntityInsertionAdapter<KeyValueRecordEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `key_value_records` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final KeyValueRecordEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getValue());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final KeyValueRecordEntity recordEntity) {
    // This blocking call is rejected when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    try {
      __insertionAdapterOfKeyValueRecordEntity.insert(recordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KeyValueRecordEntity get(final String key) {
    final String _sql = "SELECT * FROM key_value_records WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    // The cursor is returned directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both column lookups fail fast if the result set lacks an expected column, rather than
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final KeyValueRecordEntity _result;
      // Only the first row is read; an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new KeyValueRecordEntity(_tmpId,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
