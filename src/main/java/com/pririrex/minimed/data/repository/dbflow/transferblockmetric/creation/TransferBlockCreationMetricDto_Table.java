/*
 * Maps the row class onto the TransferBlockCreationMetricCache table for DBFlow. It holds the
 * column properties, the SQL text for create, insert, update and delete, and the code that binds
 * row fields to statement placeholders or reads them back from cursors. Insert binding leaves out
 * _id so SQLite assigns it, and updateAutoIncrement stores the assigned key back on the row.
 * Update, delete and exists all locate a row through its _id.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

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

public final class TransferBlockCreationMetricDto_Table extends ModelAdapter<TransferBlockCreationMetricDto> {
  public static final Property<Long> _id = new Property<Long>(TransferBlockCreationMetricDto.class, "_id");

  public static final Property<Long> compression_time = new Property<Long>(TransferBlockCreationMetricDto.class, "compression_time");

  public static final Property<Long> encryption_time = new Property<Long>(TransferBlockCreationMetricDto.class, "encryption_time");

  /**
   * Column order here matches the order in the creation query and the compiled statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, compression_time, encryption_time};

  public TransferBlockCreationMetricDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TransferBlockCreationMetricDto> getModelClass() {
    return TransferBlockCreationMetricDto.class;
  }

  @Override
  public final String getTableName() {
    return "`TransferBlockCreationMetricCache`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TransferBlockCreationMetricDto model, int start) {
    // start shifts the positions. The insert query has two placeholders and start 0, so the times
    // go to 1 and 2. bindToStatement passes 1, so they land on 2 and 3 after _id.
    statement.bindLong(1 + start, model.compressionTime);
    statement.bindLong(2 + start, model.encryptionTime);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TransferBlockCreationMetricDto model) {
    // The update query has four placeholders. The first three fill the SET list for _id and the
    // two times, and the fourth is the WHERE _id, so the id is bound twice and the row keeps its
    // own key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.compressionTime);
    statement.bindLong(3, model.encryptionTime);
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TransferBlockCreationMetricDto model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void updateAutoIncrement(TransferBlockCreationMetricDto model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TransferBlockCreationMetricDto model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      TransferBlockCreationMetricDto model) {
    // The full value set starts with the quoted _id. The shared insert helper then adds the two
    // times, which leaves the id out when only insert values are needed.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      TransferBlockCreationMetricDto model) {
    values.put("`compression_time`", model.compressionTime);
    values.put("`encryption_time`", model.encryptionTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      TransferBlockCreationMetricDto model) {
    // In the compiled statement's three placeholders, position 1 is _id. Calling the insert binder
    // with start 1 then puts the times at 2 and 3.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TransferBlockCreationMetricDto model) {
    // Columns are read by name rather than by position, so the column order of the query does not
    // matter here.
    model.id = cursor.getLongOrDefault("_id");
    model.compressionTime = cursor.getLongOrDefault("compression_time");
    model.encryptionTime = cursor.getLongOrDefault("encryption_time");
  }

  @Override
  public final boolean exists(TransferBlockCreationMetricDto model,
      DatabaseWrapper wrapper) {
    // A row whose id is 0 or negative counts as new without querying the database. For example, a
    // freshly built row has id 0, so exists returns false. Any positive id runs a count query on
    // the _id clause.
    return model.id > 0 && SQLite.selectCountOf()
        .from(TransferBlockCreationMetricDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      TransferBlockCreationMetricDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "_id" and "`_id`" reach the first
    // case. Any name that matches no column throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`_id`": {
        return _id;
      }
      case "`compression_time`": {
        return compression_time;
      }
      case "`encryption_time`": {
        return encryption_time;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on the key means that inserting a row whose _id already exists
    // overwrites that row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `TransferBlockCreationMetricCache`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `compression_time` INTEGER, `encryption_time` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // This statement has no _id column, so SQLite picks the key. Its OR REPLACE clause is
    // consistent with the REPLACE conflict actions declared below.
    return "INSERT OR REPLACE INTO `TransferBlockCreationMetricCache`(`compression_time`,`encryption_time`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `TransferBlockCreationMetricCache`(`_id`,`compression_time`,`encryption_time`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `TransferBlockCreationMetricCache` SET `_id`=?,`compression_time`=?,`encryption_time`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TransferBlockCreationMetricCache` WHERE `_id`=?";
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
  public final ModelSaver<TransferBlockCreationMetricDto> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TransferBlockCreationMetricDto>();
  }

  @Override
  public final TransferBlockCreationMetricDto newInstance() {
    return new TransferBlockCreationMetricDto();
  }
}
