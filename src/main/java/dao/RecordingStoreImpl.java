package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import analytics.model.AnalyticRecordEntity;
import analytics5.RecordingStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room access to the analytic_records table of the app analytics database. */
public final class RecordingStoreImpl implements RecordingStore {
    private final RoomDatabase __db;

    public RecordingStoreImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    private long queryLong(String sql) {
        __db.assertNotSuspendingTransaction();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private long execute(String sql, boolean insert, Object... args) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _stmt.bindNull(i + 1);
            } else if (args[i] instanceof String) {
                _stmt.bindString(i + 1, (String) args[i]);
            } else {
                _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            }
        }
        __db.beginTransaction();
        try {
            final long _result = insert ? _stmt.executeInsert() : _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long getMaxRecordingTime() {
        return queryLong("SELECT MAX(recording_time) FROM analytic_records");
    }

    @Override
    public long count() {
        return queryLong("SELECT COUNT(*) FROM analytic_records");
    }

    @Override
    public List<AnalyticRecordEntity> getRecords(final long from, final int offset, final int count) {
        final String _sql = "SELECT * FROM analytic_records WHERE recording_time >= ? ORDER BY id LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, from);
        _statement.bindLong(2, count);
        _statement.bindLong(3, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_time");
            final List<AnalyticRecordEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AnalyticRecordEntity(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfMessage),
                        _cursor.getLong(_cursorIndexOfRecordingTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void removeOlderThan(final long time) {
        execute("DELETE FROM analytic_records WHERE recording_time < ?", false, time);
    }

    @Override
    public long add(final String event, final long retentionPeriod) {
        return execute("INSERT INTO analytic_records (message, recording_time) VALUES (?, ?)", true,
                event, retentionPeriod);
    }

    @Override
    public void updateRecording(final long uid, final long json) {
        execute("UPDATE analytic_records SET message = ? WHERE id = ?", false, String.valueOf(json), uid);
    }

    @Override
    public void deleteBetween(final long from, final long to) {
        execute("DELETE FROM analytic_records WHERE id BETWEEN ? AND ?", false, from, to);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
