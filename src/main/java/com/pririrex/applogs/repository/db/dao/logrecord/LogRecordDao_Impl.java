/*
 * Keeps a table of timestamped log messages: adds entries, counts them, reads the newest time,
 * pages through rows by id and deletes rows older than a cutoff. Inserts and deletes reuse a
 * compiled SharedSQLiteStatement, so each call must release in a finally block what it acquired.
 * Reads take a pooled RoomSQLiteQuery and release it after closing the cursor. Each write runs in
 * its own transaction.
 */
package com.pririrex.applogs.repository.db.dao.logrecord;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogRecordDao_Impl implements LogRecordDao {
  private final RoomDatabase __db;

  // This compiled insert is handed out by acquire and has to be returned with release after every
  // use.
  private final SharedSQLiteStatement __preparedStmtOfAdd;

  private final SharedSQLiteStatement __preparedStmtOfRemoveOlderThan;

  public LogRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAdd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO log_records(message, recording_time) VALUES(?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log_records WHERE recording_time < ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long add(final String message, final long recordingTime) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The outer finally still returns the
    // statement if begin, insert or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfAdd.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, message);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, recordingTime);
    try {
      __db.beginTransaction();
      try {
        // executeInsert returns the new row's id.
        final long _result = _stmt.executeInsert();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAdd.release(_stmt);
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM log_records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor with no rows at
      // all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxRecordingTime() {
    final String _sql = "SELECT MAX(recording_time) from log_records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The 0 fallback applies only when the cursor has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose id is strictly greater than the given id, in ascending id order, skipping
  // offset rows and then returning at most limit rows. For example, id=100, offset=20 and limit=10
  // yields the 21st to 30th rows with an id above 100.
  @Override
  public List<LogRecordEntity> getWithOffsetAsc(final long id, final int offset,
      final int limit) {
    final String _sql = "SELECT * FROM log_records WHERE id > ? ORDER BY id ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // limit is bound to parameter 2 and offset to parameter 3. This follows the placeholder order
    // in the SQL (LIMIT ? OFFSET ?), not the order of the method's arguments.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_time");
      // The list is sized up front to the cursor's row count.
      final List<LogRecordEntity> _result = new ArrayList<LogRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogRecordEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final long _tmpRecordingTime;
        _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
        _item = new LogRecordEntity(_tmpId,_tmpMessage,_tmpRecordingTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeOlderThan(final long recordingTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOlderThan.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordingTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveOlderThan.release(_stmt);
    }
  }
}
