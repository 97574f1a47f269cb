/*
 * Maps IdentityRecord objects to rows of the IdentityRecord table for DBFlow, with clazz as the
 * text primary key and value as text. There is no autoincrement column, so inserts bind both
 * columns directly. Lookups, updates, deletes and existence checks all select the row by clazz.
 * DBFlow calls these methods as it saves, loads or queries records.
 */
package com.pririrex.minimed.data.repository.dbflow.identity;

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

public final class IdentityRecord_Table extends ModelAdapter<IdentityRecord> {
  public static final Property<String> clazz = new Property<String>(IdentityRecord.class, "clazz");

  public static final Property<String> value = new Property<String>(IdentityRecord.class, "value");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{clazz,value};

  public IdentityRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IdentityRecord> getModelClass() {
    return IdentityRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`IdentityRecord`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IdentityRecord model,
      int start) {
    // With start 0, the two columns fill both placeholders of the compiled insert query.
    statement.bindStringOrNull(1 + start, model.clazz);
    statement.bindStringOrNull(2 + start, model.value);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, IdentityRecord model) {
    values.put("`clazz`", model.clazz);
    values.put("`value`", model.value);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IdentityRecord model) {
    // Index 1 sets clazz and index 3 fills the WHERE clause with the same key, so an update
    // rewrites value for that key and leaves the key unchanged.
    statement.bindStringOrNull(1, model.clazz);
    statement.bindStringOrNull(2, model.value);
    statement.bindStringOrNull(3, model.clazz);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, IdentityRecord model) {
    statement.bindStringOrNull(1, model.clazz);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IdentityRecord model) {
    model.clazz = cursor.getStringOrDefault("clazz");
    model.value = cursor.getStringOrDefault("value");
  }

  @Override
  public final boolean exists(IdentityRecord model, DatabaseWrapper wrapper) {
    // The count query always runs and matches on clazz alone, so value plays no part in whether a
    // record exists.
    return SQLite.selectCountOf()
        .from(IdentityRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IdentityRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(clazz.eq(model.clazz));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Used for inserts. OR REPLACE on the primary key means that inserting an existing key
    // overwrites its value instead of failing.
    return "INSERT OR REPLACE INTO `IdentityRecord`(`clazz`,`value`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `IdentityRecord` SET `clazz`=?,`value`=? WHERE `clazz`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table-level ON CONFLICT REPLACE on clazz is what keeps repeated adds under one key down
    // to a single row.
    return "CREATE TABLE IF NOT EXISTS `IdentityRecord`(`clazz` TEXT, `value` TEXT, PRIMARY KEY(`clazz`) ON CONFLICT REPLACE)";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IdentityRecord` WHERE `clazz`=?";
  }

  @Override
  public final IdentityRecord newInstance() {
    return new IdentityRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // After quoting, bare and backticked names both match; any other name throws
    // IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`clazz`":
        return clazz;

      case "`value`":
        return value;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
