/*
 * DBFlow adapter that maps SliceMetricDto objects to rows of the SliceMetricCache table, which
 * stores an auto-incremented _id with total and missed slice counts. It supplies the SQL text for
 * create, insert, update and delete, and binds model fields to those statements in the placeholder
 * order each one expects. New rows are inserted without _id, so SQLite picks the key, and the key
 * is then written back into model.id through updateAutoIncrement. Reads go the other way through
 * loadFromCursor, and getProperty resolves column names to the static Property constants used in
 * query building.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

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

/**
 * Every write here uses REPLACE on conflict, so writing a row whose _id is already present
 * overwrites that row instead of failing.
 */
public final class SliceMetricDto_Table extends ModelAdapter<SliceMetricDto> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(SliceMetricDto.class, "_id");

  public static final Property<Integer> total_slices = new Property<Integer>(SliceMetricDto.class, "total_slices");

  public static final Property<Integer> missed_slices = new Property<Integer>(SliceMetricDto.class, "missed_slices");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,total_slices,missed_slices};

  public SliceMetricDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SliceMetricDto> getModelClass() {
    return SliceMetricDto.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it can be placed directly into SQL, as the
    // statement strings below do.
    return "`SliceMetricCache`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Number getAutoIncrementingId(SliceMetricDto model) {
    // Together with updateAutoIncrement, this lets the saver read and set the key that SQLite
    // generated for the row.
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(SliceMetricDto model, Number id) {
    // The generated key comes in as a Number and is narrowed with longValue to fit the long id
    // field.
    model.id = id.longValue();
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
    return "DELETE FROM `SliceMetricCache` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Both the SET _id and the WHERE _id placeholders receive model.id, so an update keeps the key
    // unchanged and only rewrites the two counts.
    return "UPDATE OR REPLACE `SliceMetricCache` SET `_id`=?,`total_slices`=?,`missed_slices`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The _id column is left out so SQLite assigns it, and only the two counts are bound, at
    // positions 1 and 2.
    return "INSERT OR REPLACE INTO `SliceMetricCache`(`total_slices`,`missed_slices`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the plain insert, this one includes _id, giving three placeholders that
    // bindToStatement fills.
    return "INSERT OR REPLACE INTO `SliceMetricCache`(`_id`,`total_slices`,`missed_slices`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The column is declared AUTOINCREMENT, so SQLite hands out ids that rise and are not reused
    // after a delete.
    return "CREATE TABLE IF NOT EXISTS `SliceMetricCache`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `total_slices` INTEGER, `missed_slices` INTEGER)";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SliceMetricDto model) {
    // The id is added first, then the two count columns come from bindToInsertValues, so all three
    // columns end up in the values.
    contentValues.put("`_id`", model.id);

    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SliceMetricDto model) {
    statement.bindLong(1, model.id);
    // With start 1, the insert binder writes totalSlices to 2 and missedSlices to 3, after the id
    // at 1, which matches the three placeholders of the compiled query.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SliceMetricDto model) {
    // Positions 1 to 4 follow the update query: new _id, total, missed, then the _id used in
    // WHERE.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.totalSlices);
    statement.bindLong(3, model.missedSlices);
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SliceMetricDto model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SliceMetricDto model) {
    values.put("`total_slices`", model.totalSlices);
    values.put("`missed_slices`", model.missedSlices);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SliceMetricDto model,
      int start) {
    statement.bindLong(1 + start, model.totalSlices);
    statement.bindLong(2 + start, model.missedSlices);
  }

  @Override
  public final boolean exists(SliceMetricDto model, DatabaseWrapper wrapper) {
    // An id of zero or below counts as not stored and returns false without touching the database;
    // any other id is checked with a count query on the primary key.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SliceMetricDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SliceMetricDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SliceMetricDto model) {
    // A null column gives the cursor's default value in place of an exception.
    model.id = cursor.getLongOrDefault("_id");
    model.totalSlices = cursor.getIntOrDefault("total_slices");
    model.missedSlices = cursor.getIntOrDefault("missed_slices");
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both total_slices and `total_slices` match the cases below; any other
    // name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":{
        return _id;
      }
      case "`total_slices`":{
        return total_slices;
      }
      case "`missed_slices`":{
        return missed_slices;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final SliceMetricDto newInstance() {
    return new SliceMetricDto();
  }

  @Override
  public final ModelSaver<SliceMetricDto> createSingleModelSaver() {
    // The auto-increment saver matches the _id-free insert above and stores the generated key in
    // the model.
    return new AutoIncrementModelSaver<>();
  }
}
