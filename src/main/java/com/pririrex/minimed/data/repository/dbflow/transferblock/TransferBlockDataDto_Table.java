/*
 * DBFlow model adapter that maps TransferBlockDataDto onto the TransferBlockCache table. It
 * supplies the SQL text for create, insert, update and delete, binds the DTO's three fields to
 * statement positions or ContentValues, and reads them back from a cursor. Column order is fixed
 * as _id, history_data, properties_value in every statement and binder. Any insert or update that
 * hits an existing _id replaces that row instead of failing.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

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

public final class TransferBlockDataDto_Table extends ModelAdapter<TransferBlockDataDto> {
  public static final Property<Long> _id = new Property<Long>(TransferBlockDataDto.class, "_id");

  public static final Property<String> history_data = new Property<String>(TransferBlockDataDto.class, "history_data");

  public static final Property<Integer> properties_value = new Property<Integer>(TransferBlockDataDto.class, "properties_value");

  /**
   * Column order here matches the order used by the insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,history_data,properties_value};

  public TransferBlockDataDto_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // INSERT OR REPLACE means saving a block whose _id already exists overwrites the stored row.
    return "INSERT OR REPLACE INTO `TransferBlockCache`(`_id`,`history_data`,`properties_value`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The ON CONFLICT REPLACE clause on the key gives the same overwrite rule at the table level,
    // so a duplicate id does not raise a constraint error.
    return "CREATE TABLE IF NOT EXISTS `TransferBlockCache`(`_id` INTEGER, `history_data` TEXT, `properties_value` INTEGER, PRIMARY KEY(`_id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TransferBlockCache` WHERE `_id`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final Class<TransferBlockDataDto> getModelClass() {
    return TransferBlockDataDto.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both _id and `_id` match the cases below; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`history_data`": {
        return history_data;
      }
      case "`properties_value`": {
        return properties_value;
      }
      case "`_id`": {
        return _id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`TransferBlockCache`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The id is bound twice, once as the new value and once in the WHERE clause, as
    // bindToUpdateStatement does with positions 1 and 4.
    return "UPDATE OR REPLACE `TransferBlockCache` SET `_id`=?,`history_data`=?,`properties_value`=? WHERE `_id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TransferBlockDataDto model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TransferBlockDataDto model,
      int start) {
    // start offsets the three positions, so with start 0 the values land on placeholders 1, 2 and
    // 3.
    statement.bindLong(start + 1, model.id);
    // A null historyData is bound as SQL NULL instead of failing.
    statement.bindStringOrNull(start + 2, model.historyData);
    statement.bindLong(start + 3, model.propertiesValue);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TransferBlockDataDto model) {
    values.put("`_id`", model.id);
    values.put("`history_data`", model.historyData);
    values.put("`properties_value`", model.propertiesValue);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TransferBlockDataDto model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.historyData);
    statement.bindLong(3, model.propertiesValue);
    statement.bindLong(4, model.id);
  }

  @Override
  public final boolean exists(TransferBlockDataDto model, DatabaseWrapper wrapper) {
    // Counts rows with this model's _id and reports whether any exist.
    return SQLite.selectCountOf()
    .from(TransferBlockDataDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TransferBlockDataDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TransferBlockDataDto model) {
    // The OrDefault getters fall back to a default when a column is missing or null, so a null
    // properties_value reads as 0.
    model.id = cursor.getLongOrDefault("_id");
    model.historyData = cursor.getStringOrDefault("history_data");
    model.propertiesValue = cursor.getIntOrDefault("properties_value");
  }

  @Override
  public final TransferBlockDataDto newInstance() {
    return new TransferBlockDataDto();
  }
}
