/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A comparison of one column with one value, the value passed as a parameter. */
public class Operator<T> implements SQLOperator {
    protected final String column;
    protected final String operation;
    protected final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(operation);
        if (value != null) {
            query.append('?');
            args.add(value);
        }
    }

    /** column BETWEEN a AND b, both ends included. */
    public static class Between<T> implements SQLOperator {
        private final String column;
        private final Object lower;
        private Object upper;

        public Between(String column, Object lower) {
            this.column = column;
            this.lower = lower;
        }

        public Between<T> and(Object upper) {
            this.upper = upper;
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(column).append(" BETWEEN ? AND ?");
            args.add(lower);
            args.add(upper);
        }
    }
}
