/*
 * DBFlow model adapter for KeyValueRecord, which has two text columns with key as the primary key.
 * It supplies the SQL to create, insert, update and delete rows, binds model fields to statement
 * parameters by position, and reads them back from cursors. Insert, update and the table's
 * primary-key constraint all use REPLACE on conflict, so saving a record whose key already exists
 * overwrites its value instead of failing.
 */
package com.pririrex.minimed.data.repository.dbflow.keyvalue;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class KeyValueRecord_Table extends ModelAdapter<KeyValueRecord> {
    /**
     * The repository uses this property in its where clauses to find a record by key.
     */
    public static final Property<String> key
            = new Property(KeyValueRecord.class, "key");
    public static final Property<String> value
            = new Property(KeyValueRecord.class, "value");
    /**
     * The order, key then value, matches the column order in the insert SQL and in the binding
     * methods.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES
            = new IProperty[]{key, value};

    public KeyValueRecord_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `KeyValueRecord`(`key` TEXT, `value` TEXT, PRIMARY KEY(`key`) ON CONFLICT REPLACE)";
    }

    @Override public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                                      KeyValueRecord model, int start) {
        // Positions are offset by start so one statement can bind several rows. Key goes first and
        // value second, matching the column list in getCompiledStatementQuery.
        databaseStatement.bindStringOrNull(1 + start, model.key);
        databaseStatement.bindStringOrNull(2 + start, model.value);
    }

    @Override public final void bindToUpdateStatement(
            DatabaseStatement databaseStatement, KeyValueRecord model) {
        // Parameters 1 and 2 fill the SET clause and 3 fills the WHERE clause. Because the key is
        // bound both ways, an update can change only the value, never the key.
        databaseStatement.bindStringOrNull(1, model.key);
        databaseStatement.bindStringOrNull(2, model.value);
        databaseStatement.bindStringOrNull(3, model.key);
    }

    @Override public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                                      KeyValueRecord model) {
        // The key is the only parameter of getDeleteStatementQuery.
        databaseStatement.bindStringOrNull(1, model.key);
    }

    @Override public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `KeyValueRecord` SET `key`=?,`value`=? WHERE `key`=?";
    }

    @Override public final void loadFromCursor(FlowCursor cursor,
                                               KeyValueRecord model) {
        model.key = cursor.getStringOrDefault("key");
        model.value = cursor.getStringOrDefault("value");
    }

    @Override
    public final boolean exists(KeyValueRecord model,
                                DatabaseWrapper wrapper) {
        // A row counts as existing when the count query for the model's primary-key clause finds
        // any row.
        return SQLite.selectCountOf()
                .from(KeyValueRecord.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override public final OperatorGroup getPrimaryConditionClause(KeyValueRecord model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(key.eq(model.key));
        return clause;
    }

    @Override public final Property getProperty(String name) {
        // Quoting lets both plain and backticked names hit the cases: "value" becomes "`value`"
        // and returns the value property. Any other name throws.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`key`": {
                return key;
            }
            case "`value`": {
                return value;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override public final void bindToInsertValues(ContentValues values, KeyValueRecord model) {
        // The keys are the backticked column names, as getTableName and the SQL strings use them.
        values.put("`key`", model.key);
        values.put("`value`", model.value);
    }

    @Override public final String getTableName() {
        return "`KeyValueRecord`";
    }

    @Override public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override public final Class<KeyValueRecord> getModelClass() {
        return KeyValueRecord.class;
    }

    @Override public final String getCompiledStatementQuery() {
        // This is the insert statement; OR REPLACE overwrites an existing row with the same key.
        return "INSERT OR REPLACE INTO `KeyValueRecord`(`key`,`value`) VALUES (?,?)";
    }

    @Override public final KeyValueRecord newInstance() {
        return new KeyValueRecord();
    }

    @Override public final String getDeleteStatementQuery() {
        return "DELETE FROM `KeyValueRecord` WHERE `key`=?";
    }
}
