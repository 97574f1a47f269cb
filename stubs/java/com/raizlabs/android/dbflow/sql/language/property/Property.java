/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A typed column; its comparisons pass the value as a parameter. */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String query;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, true);
    }

    protected Property(Class<?> table, String query, boolean quote) {
        this.table = table;
        this.query = quote ? QueryBuilder.quoteIfNeeded(query) : query;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /** The value as it is stored; type-converted columns convert it. */
    protected Object toDbValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    private Operator<T> op(String operation, Object value) {
        return new Operator<>(query, operation, toDbValue(value));
    }

    public Operator<T> eq(T value) {
        return value == null ? new Operator<>(query, " IS NULL", null) : op("=", value);
    }

    public Operator<T> notEq(T value) {
        return value == null ? new Operator<>(query, " IS NOT NULL", null) : op("!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return op(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op("<=", value);
    }

    public Operator<T> isNull() {
        return new Operator<>(query, " IS NULL", null);
    }

    public Operator.Between<T> between(T value) {
        return new Operator.Between<>(query, toDbValue(value));
    }

    @Override
    public String toString() {
        return query;
    }
}
