/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** A statement over one table that can be run. */
public interface ModelQueriable<T> {
    Class<T> getTable();

    List<T> queryList();

    /** The first row, or null. */
    T querySingle();

    CursorResult<T> queryResults();

    long count();

    boolean hasData();

    boolean hasData(DatabaseWrapper wrapper);

    long executeUpdateDelete();
}
