/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT or DELETE over one table with its conditions, order and limit. Values go in as
 * parameters.
 */
public abstract class BaseModelQueriable<T> implements ModelQueriable<T> {
    /** "SELECT * " / "SELECT COUNT(*) " / "DELETE ". */
    final String head;
    final Class<T> table;
    final OperatorGroup conditions = OperatorGroup.clause();
    final List<String> orderBy = new ArrayList<>();
    int limit = -1;

    BaseModelQueriable(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    BaseModelQueriable(BaseModelQueriable<T> other) {
        this.head = other.head;
        this.table = other.table;
        if (other.conditions.size() > 0) {
            this.conditions.and(other.conditions);
        }
        this.orderBy.addAll(other.orderBy);
        this.limit = other.limit;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    /** Builds the SQL and fills args with its values. */
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(head).append("FROM ").append(adapter().getTableName());
        StringBuilder where = new StringBuilder();
        conditions.appendConditionToQuery(where, args);
        if (conditions.size() > 0) {
            query.append(" WHERE ").append(where);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    public String getQuery() {
        return getQuery(new ArrayList<>());
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        return wrapper.rawQuery(sql, toStrings(args));
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    @Override
    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        ModelAdapter<T> adapter = adapter();
        try (FlowCursor cursor = query(database())) {
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        }
        return list;
    }

    @Override
    public T querySingle() {
        ModelAdapter<T> adapter = adapter();
        try (FlowCursor cursor = query(database())) {
            return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
        }
    }

    @Override
    public CursorResult<T> queryResults() {
        return new CursorResult<>(adapter(), query(database()));
    }

    @Override
    public long count() {
        try (FlowCursor cursor = query(database())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    @Override
    public boolean hasData() {
        return hasData(database());
    }

    @Override
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !head.contains("COUNT(") || cursor.getLong(0) > 0;
        }
    }

    @Override
    public long executeUpdateDelete() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(getQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    static String orderTerm(IProperty property, boolean ascending) {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
