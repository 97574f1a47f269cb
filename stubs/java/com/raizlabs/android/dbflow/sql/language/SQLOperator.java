/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL, with a ? for each value, and its values in order. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
