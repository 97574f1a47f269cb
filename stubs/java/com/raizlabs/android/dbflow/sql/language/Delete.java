/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

/** DELETE of rows of one table. */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE ", table);
    }

    /** Deletes every row of the table. */
    public static <T> void table(Class<T> table) {
        new Delete().from(table).executeUpdateDelete();
    }
}
