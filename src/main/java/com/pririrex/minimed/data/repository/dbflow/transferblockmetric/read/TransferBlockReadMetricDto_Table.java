/*
 * Maps read-timing rows onto the TransferBlockReadMetricCache table. It supplies the SQL to create
 * the table and to insert, update and delete rows, binds row fields to statement placeholders, and
 * reads rows back from cursors. Plain inserts leave _id out so the database assigns it, and
 * updateAutoIncrement then stores that key on the row. Conflicts on insert and update replace the
 * existing row.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TransferBlockReadMetricDto_Table extends ModelAdapter<TransferBlockReadMetricDto> {
  public static final Property<Long> _id = new Property<>(TransferBlockReadMetricDto.class, "_id");

  public static final Property<Long> read_duration = new Property<>(TransferBlockReadMetricDto.class, "read_duration");

  /**
   * Same column order as the statement and content-value binders use: _id first, then
   * read_duration.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,read_duration};

  public TransferBlockReadMetricDto_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final ModelSaver<TransferBlockReadMetricDto> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final Class<TransferBlockReadMetricDto> getModelClass() {
    return TransferBlockReadMetricDto.class;
  }

  @Override
  public final String getTableName() {
    return "`TransferBlockReadMetricCache`";
  }

  @Override
  public final boolean exists(TransferBlockReadMetricDto model,
      DatabaseWrapper wrapper) {
    // An id of zero or less means the row was never saved, so the count query is skipped.
    // Otherwise the row exists only if a stored row has that _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(TransferBlockReadMetricDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(TransferBlockReadMetricDto model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Property getProperty(String name) {
    // Names are quoted before matching, so both read_duration and `read_duration` resolve to the
    // same property; any other name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`read_duration`": {
        return read_duration;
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
  public final void updateAutoIncrement(TransferBlockReadMetricDto model, Number id) {
    // Receives the key the database assigned, so later updates and deletes target the right row.
    model.id = id.longValue();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `TransferBlockReadMetricCache` SET `_id`=?,`read_duration`=? WHERE `_id`=?";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TransferBlockReadMetricDto model) {
    // Binds id twice: placeholder 1 sets _id and placeholder 3 is the WHERE key, with
    // read_duration at 2.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindLong(2, model.readDuration);
    sqLiteStatement.bindLong(3, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `TransferBlockReadMetricCache`(`_id`,`read_duration`) VALUES (?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TransferBlockReadMetricDto model, int start) {
    // Binds read_duration at start + 1. With start 0 it fills the single placeholder of the insert
    // query; with start 1 it fills slot 2, after _id, in the compiled query.
    sqLiteStatement.bindLong(start + 1, model.readDuration);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits _id so the database assigns the next key.
    return "INSERT OR REPLACE INTO `TransferBlockReadMetricCache`(`read_duration`) VALUES (?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TransferBlockReadMetricCache` WHERE `_id`=?";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      TransferBlockReadMetricDto model) {
    // Content values put _id first and then add the insert-only columns, mirroring how
    // bindToStatement builds on bindToInsertStatement.
    contentValues.put("`_id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TransferBlockReadMetricDto model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      TransferBlockReadMetricDto model) {
    contentValues.put("`read_duration`", model.readDuration);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      TransferBlockReadMetricDto model) {
    // Placeholder 1 takes _id, so the insert binder is offset by 1 and puts read_duration at slot
    // 2 of the compiled query.
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on the INTEGER PRIMARY KEY keeps SQLite from reusing deleted keys. ON CONFLICT
    // REPLACE on the key matches the REPLACE conflict actions above.
    return "CREATE TABLE IF NOT EXISTS `TransferBlockReadMetricCache`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `read_duration` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TransferBlockReadMetricDto model) {
    // A column that is missing or NULL in the cursor falls back to a default instead of throwing.
    model.id = cursor.getLongOrDefault("_id");
    model.readDuration = cursor.getLongOrDefault("read_duration");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      TransferBlockReadMetricDto model) {
    // Primary-key clause with a single _id match, used by exists to find the stored row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final TransferBlockReadMetricDto newInstance() {
    return new TransferBlockReadMetricDto();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
}
