/*
 * Maps HistoryDataDto objects to and from rows of the SQLite table HistoryData for DBFlow, which
 * calls these adapter methods when it saves, updates, deletes, loads or checks a model. Each row
 * holds an auto-increment _id plus event type, sequence number, relative offset and event data
 * text. The insert binders take a start offset, so one binder serves both the id-less insert and
 * the full compiled statement. After an id-less insert, the saver writes the database-assigned id
 * back through updateAutoIncrement. The static properties let queries name columns in a typed way.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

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

public final class HistoryDataDto_Table extends ModelAdapter<HistoryDataDto> {
  public static final Property<Long> _id = new Property<Long>(HistoryDataDto.class, "_id");

  public static final Property<Integer> event_type = new Property<Integer>(HistoryDataDto.class, "event_type");

  public static final Property<Long> sequence_number = new Property<Long>(HistoryDataDto.class, "sequence_number");

  public static final Property<Integer> relative_offset = new Property<Integer>(HistoryDataDto.class, "relative_offset");

  public static final Property<String> event_data = new Property<String>(HistoryDataDto.class, "event_data");

  /**
   * The column order here matches the order used in the compiled insert statement, the update
   * statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,event_type,sequence_number,relative_offset,event_data};

  public HistoryDataDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistoryDataDto> getModelClass() {
    return HistoryDataDto.class;
  }

  @Override
  public final String getTableName() {
    return "`HistoryData`";
  }

  @Override
  public final Number getAutoIncrementingId(HistoryDataDto model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToContentValues(ContentValues values, HistoryDataDto model) {
    // _id is put first, and then the shared data-column binder adds the other four values.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistoryDataDto model) {
    statement.bindLong(1, model.id);
    // Binds _id at index 1 and passes start 1, so the four data columns land at indexes 2 to 5 of
    // the five-placeholder compiled statement.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistoryDataDto model,
      int start) {
    // Indexes run from 1 + start to 4 + start. With start 0 they fill the four placeholders of the
    // id-less insert query, and with start 1 they follow _id.
    statement.bindLong(1 + start, model.eventType);
    statement.bindLong(2 + start, model.sequenceNumber);
    statement.bindLong(3 + start, model.relativeOffset);
    statement.bindStringOrNull(4 + start, model.eventData);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistoryDataDto model) {
    values.put("`event_type`", model.eventType);
    values.put("`sequence_number`", model.sequenceNumber);
    values.put("`relative_offset`", model.relativeOffset);
    values.put("`event_data`", model.eventData);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HistoryDataDto model) {
    // Index 1 sets _id and index 6 fills the WHERE clause, both from model.id, so an update keeps
    // the row's id unchanged.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.eventType);
    statement.bindLong(3, model.sequenceNumber);
    statement.bindLong(4, model.relativeOffset);
    statement.bindStringOrNull(5, model.eventData);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HistoryDataDto model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Stores the id that SQLite assigned after an id-less insert, so later updates and deletes
   * target the right row.
   */
  @Override
  public final void updateAutoIncrement(HistoryDataDto model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HistoryDataDto model) {
    model.id = cursor.getLongOrDefault("_id");
    model.eventType = cursor.getIntOrDefault("event_type");
    model.sequenceNumber = cursor.getLongOrDefault("sequence_number");
    model.relativeOffset = cursor.getIntOrDefault("relative_offset");
    model.eventData = cursor.getStringOrDefault("event_data");
  }

  @Override
  public final boolean exists(HistoryDataDto model, DatabaseWrapper wrapper) {
    // An id of zero or less counts as not stored, and the count query is not run.
    return model.id > 0 && SQLite.selectCountOf()
        .from(HistoryDataDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HistoryDataDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so that SQLite assigns the next autoincrement value.
    return "INSERT OR REPLACE INTO `HistoryData`(`event_type`,`sequence_number`,`relative_offset`,`event_data`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `HistoryData`(`_id`,`event_type`,`sequence_number`,`relative_offset`,`event_data`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `HistoryData` SET `_id`=?,`event_type`=?,`sequence_number`=?,`relative_offset`=?,`event_data`=? WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Under SQLite rules, the OR REPLACE clause on the insert and update statements overrides
    // these column-level conflict actions. Through those statements, a repeated sequence_number
    // therefore replaces the older row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `HistoryData`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `event_type` INTEGER, `sequence_number` INTEGER UNIQUE ON CONFLICT FAIL, `relative_offset` INTEGER, `event_data` TEXT)";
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
    return "DELETE FROM `HistoryData` WHERE `_id`=?";
  }

  @Override
  public final HistoryDataDto newInstance() {
    return new HistoryDataDto();
  }

  @Override
  public final ModelSaver<HistoryDataDto> createSingleModelSaver() {
    return new AutoIncrementModelSaver<HistoryDataDto>();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "event_type" and "`event_type`" reach
    // the event_type case; any other name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`_id`":
        return _id;

      case "`event_type`":
        return event_type;

      case "`sequence_number`":
        return sequence_number;

      case "`relative_offset`":
        return relative_offset;

      case "`event_data`":
        return event_data;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
