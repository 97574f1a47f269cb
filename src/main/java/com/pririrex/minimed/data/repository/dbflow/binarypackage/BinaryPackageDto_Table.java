/*
 * DBFlow adapter that maps BinaryPackageDto onto the SQLite table BinaryPackage. It declares one
 * typed property per column and holds the SQL to create, insert, update and delete rows. It also
 * binds each field to statements and reads fields back from cursors. _id is an autoincrement
 * primary key, so the insert statement binds only the four data columns, while the compiled and
 * update statements carry _id explicitly. Inserts and updates use REPLACE on conflict.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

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

public final class BinaryPackageDto_Table extends ModelAdapter<BinaryPackageDto> {
  /**
   * These column properties build typed conditions, such as the history_type filter used by the
   * query factory.
   */
  public static final Property<Long> _id = new Property<Long>(BinaryPackageDto.class, "_id");

  public static final Property<Long> first_record_index = new Property<Long>(BinaryPackageDto.class, "first_record_index");

  public static final Property<Long> last_record_index = new Property<Long>(BinaryPackageDto.class, "last_record_index");

  public static final Property<Integer> history_type = new Property<Integer>(BinaryPackageDto.class, "history_type");

  public static final Property<String> data = new Property<String>(BinaryPackageDto.class, "data");

  /**
   * The order is _id followed by the four data columns, the same order the compiled statement
   * uses.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,first_record_index,last_record_index,history_type,data};

  public BinaryPackageDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BinaryPackageDto> getModelClass() {
    return BinaryPackageDto.class;
  }

  @Override
  public final String getTableName() {
    return "`BinaryPackage`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // _id is the autoincrementing column; the two methods below read it from and write it to the
    // id field.
    return "_id";
  }

  @Override
  public final BinaryPackageDto newInstance() {
    return new BinaryPackageDto();
  }

  @Override
  public final Number getAutoIncrementingId(BinaryPackageDto model) {
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(BinaryPackageDto model, Number id) {
    // Stores the given id in the model, for example the row id SQLite chose during an insert.
    model.id = id.longValue();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      BinaryPackageDto model, int start) {
    // Slots are offset by start. With start 0 the insert statement fills slots 1 to 4. When
    // bindToStatement has already put _id in slot 1, start is 1, so data lands in slot 5.
    statement.bindLong(1 + start, model.firstRecordIndex);
    statement.bindLong(2 + start, model.lastRecordIndex);
    statement.bindLong(3 + start, model.historyType);
    // bindStringOrNull binds SQL NULL when data is null.
    statement.bindStringOrNull(4 + start, model.data);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BinaryPackageDto model) {
    // The keys are the backticked column names, and _id is left out so SQLite assigns it.
    values.put("`first_record_index`", model.firstRecordIndex);
    values.put("`last_record_index`", model.lastRecordIndex);
    values.put("`history_type`", model.historyType);
    values.put("`data`", model.data);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BinaryPackageDto model) {
    // Unlike the insert values, the full content values include _id, which is added ahead of the
    // other columns.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      BinaryPackageDto model) {
    // Fills the five placeholders of the compiled statement: _id goes in slot 1 and the data
    // columns in slots 2 to 5.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      BinaryPackageDto model) {
    // Slots 1 to 5 are the SET values and slot 6 is the WHERE _id. The id is bound twice, once as
    // the value to keep and once to find the row.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.firstRecordIndex);
    statement.bindLong(3, model.lastRecordIndex);
    statement.bindLong(4, model.historyType);
    statement.bindStringOrNull(5, model.data);
    statement.bindLong(6, model.id);
  }

  @Override
  public final boolean exists(BinaryPackageDto model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as not saved, with no query run. Otherwise the method checks
    // whether any row has this _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BinaryPackageDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BinaryPackageDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted first, so history_type and `history_type` both match. Any other name
    // throws IllegalArgumentException.
    String formatted = QueryBuilder.quoteIfNeeded(name);
    switch (formatted) {
      case "`_id`": {
        return _id;
      }
      case "`first_record_index`": {
        return first_record_index;
      }
      case "`last_record_index`": {
        return last_record_index;
      }
      case "`history_type`": {
        return history_type;
      }
      case "`data`": {
        return data;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on the key means a row with an existing _id replaces the old row instead
    // of failing.
    return "CREATE TABLE IF NOT EXISTS `BinaryPackage`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `first_record_index` INTEGER, `last_record_index` INTEGER, `history_type` INTEGER, `data` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BinaryPackageDto model) {
    // Columns are read by name, not by position in the cursor.
    model.id = cursor.getLongOrDefault("_id");
    model.firstRecordIndex = cursor.getLongOrDefault("first_record_index");
    model.lastRecordIndex = cursor.getLongOrDefault("last_record_index");
    model.historyType = cursor.getIntOrDefault("history_type");
    model.data = cursor.getStringOrDefault("data");
  }

  @Override
  public final ModelSaver<BinaryPackageDto> createSingleModelSaver() {
    // The autoincrement saver lets inserts leave out _id and then writes the assigned id back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<BinaryPackageDto>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so SQLite picks it; this statement is bound by bindToInsertStatement with
    // start 0.
    return "INSERT OR REPLACE INTO `BinaryPackage`(`first_record_index`,`last_record_index`,`history_type`,`data`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // _id is set to the same value it is matched on, which is why the model id is bound in both
    // slot 1 and slot 6.
    return "UPDATE OR REPLACE `BinaryPackage` SET `_id`=?,`first_record_index`=?,`last_record_index`=?,`history_type`=?,`data`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BinaryPackage` WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert query, this one lists _id, matching the five slots that bindToStatement
    // fills.
    return "INSERT OR REPLACE INTO `BinaryPackage`(`_id`,`first_record_index`,`last_record_index`,`history_type`,`data`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // REPLACE for both updates and inserts means a save that collides on _id overwrites the row
    // instead of raising an error.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
