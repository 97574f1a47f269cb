/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column (or a column expression) of a table. */
public interface IProperty {
    /** The quoted name or expression as it goes into SQL. */
    String getQuery();

    Class<?> getTable();
}
