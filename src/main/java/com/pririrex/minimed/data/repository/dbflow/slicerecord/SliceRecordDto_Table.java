/*
 * DBFlow adapter for SliceRecordDto rows in the SliceRecordCache table, which stores an integer
 * _id and the record payload as text. The caller supplies the _id, since there is no
 * auto-increment handling, and it is bound on every insert, update and delete. Writes use REPLACE
 * on conflict, so saving a record whose id is already stored overwrites the old row.
 * loadFromCursor reads rows back into new instances, and getProperty maps column names to the
 * static properties used in queries.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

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

public final class SliceRecordDto_Table extends ModelAdapter<SliceRecordDto> {
  /**
   * The key column holds the converter's shifted id, which is the record id plus one.
   */
  public static final Property<Long> _id = new Property<Long>(SliceRecordDto.class, "_id");

  public static final Property<String> data = new Property<String>(SliceRecordDto.class, "data");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,data};

  public SliceRecordDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SliceRecordDto> getModelClass() {
    return SliceRecordDto.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it can be placed directly into SQL.
    return "`SliceRecordCache`";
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
    return "DELETE FROM `SliceRecordCache` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The same model.id fills both the SET _id and the WHERE placeholders, so the key stays the
    // same and only data is rewritten.
    return "UPDATE OR REPLACE `SliceRecordCache` SET `_id`=?,`data`=? WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Both columns are inserted, and OR REPLACE makes a second insert with the same _id replace
    // the earlier row.
    return "INSERT OR REPLACE INTO `SliceRecordCache`(`_id`,`data`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The ON CONFLICT REPLACE rule on the primary key applies to any write that collides on _id,
    // not only to statements written with OR REPLACE.
    return "CREATE TABLE IF NOT EXISTS `SliceRecordCache`(`_id` INTEGER, `data` TEXT, PRIMARY KEY(`_id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SliceRecordDto model) {
    // Positions 1 to 3 follow the update query, and a null data value is bound as SQL NULL.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.data);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SliceRecordDto model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SliceRecordDto model) {
    // Unlike the metric table, _id is included here because nothing generates it for this table.
    values.put("`_id`", model.id);
    values.put("`data`", model.data);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SliceRecordDto model,
      int start) {
    // With start 0, the id goes to 1 and data to 2, which matches the two placeholders of the
    // compiled insert.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.data);
  }

  @Override
  public final boolean exists(SliceRecordDto model, DatabaseWrapper wrapper) {
    // There is no id check before the query, so every call counts rows whose _id equals the
    // model's id.
    return SQLite.selectCountOf()
    .from(SliceRecordDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SliceRecordDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SliceRecordDto model) {
    // A null column gives the cursor's default value in place of an exception.
    model.id = cursor.getLongOrDefault("_id");
    model.data = cursor.getStringOrDefault("data");
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both data and `data` match; unknown names throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":{
        return _id;
      }
      case "`data`":{
        return data;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final SliceRecordDto newInstance() {
    // Gives DBFlow an empty DTO that loadFromCursor then fills.
    return new SliceRecordDto();
  }
}
