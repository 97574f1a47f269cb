/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The rows of a query, loaded one at a time from the open cursor. */
public class CursorResult<T> implements Closeable {
    private final ModelAdapter<T> adapter;
    private final FlowCursor cursor;

    CursorResult(ModelAdapter<T> adapter, FlowCursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    public long getCount() {
        return cursor.getCount();
    }

    public FlowCursorIterator<T> iterator() {
        return new FlowCursorIterator<>(this);
    }

    @Override
    public void close() {
        cursor.close();
    }

    /** Iterates the rows; close() closes the cursor. */
    public static class FlowCursorIterator<T> implements Iterator<T>, Closeable {
        private final CursorResult<T> result;
        private int position = 0;

        FlowCursorIterator(CursorResult<T> result) {
            this.result = result;
        }

        @Override
        public boolean hasNext() {
            return !result.cursor.isClosed() && position < result.cursor.getCount();
        }

        @Override
        public T next() {
            if (!hasNext() || !result.cursor.moveToPosition(position++)) {
                throw new NoSuchElementException();
            }
            return result.adapter.loadFromCursor(result.cursor);
        }

        @Override
        public void close() {
            result.close();
        }
    }
}
