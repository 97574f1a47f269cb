/* Stand-in for DBFlow (com.raizlabs.android.dbflow 4.x), which no registry serves: only the members the app calls, handing on to android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/** INSERT of one row, with the table's insert conflict action; values go in as parameters. */
public class Insert<T> {
    private final Class<T> table;
    private IProperty[] columns = new IProperty[0];
    private Object[] values = new Object[0];

    Insert(Class<T> table) {
        this.table = table;
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> values(Object... values) {
        this.values = values;
        return this;
    }

    public String getQuery() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        StringBuilder query = new StringBuilder("INSERT ");
        switch (adapter.getInsertOnConflictAction()) {
            case REPLACE: query.append("OR REPLACE "); break;
            case IGNORE: query.append("OR IGNORE "); break;
            case FAIL: query.append("OR FAIL "); break;
            case ROLLBACK: query.append("OR ROLLBACK "); break;
            default: break;
        }
        query.append("INTO ").append(adapter.getTableName()).append('(');
        for (int i = 0; i < columns.length; i++) {
            query.append(i == 0 ? "" : ",").append(columns[i].getQuery());
        }
        query.append(") VALUES (");
        for (int i = 0; i < values.length; i++) {
            query.append(i == 0 ? "?" : ",?");
        }
        return query.append(')').toString();
    }

    public long executeInsert() {
        DatabaseStatement statement = FlowManager.getWritableDatabaseForTable(table).compileStatement(getQuery());
        try {
            for (int i = 0; i < values.length; i++) {
                statement.bindValue(i + 1, values[i]);
            }
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
