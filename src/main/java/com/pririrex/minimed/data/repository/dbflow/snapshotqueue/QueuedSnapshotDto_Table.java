/*
 * DBFlow adapter that maps QueuedSnapshotDto to the SnapshotQueue table. It supplies the table SQL
 * and the insert, update, delete and compiled-insert statements, binds each model field to its
 * placeholder, and fills a model from a cursor row. SQLite assigns _id on insert, and
 * updateAutoIncrement writes it back to the model. Three fields are converted: version to text
 * through NullableIntegerConverter, recacheResult to an integer through the Boolean converter, and
 * repositoryType to its enum name. All statements replace on conflict, and each binder's
 * placeholder order must match the column order of its query string.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import android.content.ContentValues;

import com.pririrex.minimed.data.syvador.model.RepositoryType;
import com.pririrex.minimed.data.repository.dbflow.util.NullableIntegerConverter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class QueuedSnapshotDto_Table extends ModelAdapter<QueuedSnapshotDto> {
  /**
   * Key column; its name differs from the model field id, as do the snake_case columns below, so
   * getProperty needs column names.
   */
  public static final Property<Long> _id;

  public static final Property<String> secure_session_id;

  public static final Property<String> kind;

  /**
   * Model side Integer, database side String; the column is declared TEXT.
   */
  public static final TypeConvertedProperty<String, Integer> version;

  public static final Property<String> pump_serial_number;

  public static final Property<String> client_date_time;

  public static final Property<String> snapshot_type;

  public static final Property<String> data;

  /**
   * Holds the enum by name in a text column.
   */
  public static final WrapperProperty<String, RepositoryType> repositoryType;

  /**
   * Model side Boolean, database side Integer.
   */
  public static final TypeConvertedProperty<Integer, Boolean> recacheResult;

  public static final Property<String> digest;

  public static final Property<String> client_snapshot_metrics;

  public static final Property<String> user_id;

  public static final Property<String> client_uid;

  public static final Property<String> pump_info;

  /**
   * Same order as the columns of the creation and compiled-insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES;

  /**
   * Taken from the holder's registry, so it is whichever converter is registered for Boolean, cast
   * to BooleanConverter.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  private final NullableIntegerConverter typeConverterNullableIntegerConverter;

  public QueuedSnapshotDto_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
    // One per adapter; the version property reaches this instance through the adapter.
    typeConverterNullableIntegerConverter = new NullableIntegerConverter();
  }

  @Override
  public final Class<QueuedSnapshotDto> getModelClass() {
    return QueuedSnapshotDto.class;
  }

  @Override
  public final String getTableName() {
    return "`SnapshotQueue`";
  }

  @Override
  public final void updateAutoIncrement(QueuedSnapshotDto model, Number id) {
    // Receives the row id SQLite assigned, so the model's id matches its row after insert.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(QueuedSnapshotDto model) {
    // Returns the current id; 0 means not yet inserted, which exists relies on.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "kind" and "`kind`" both match; model field
    // names such as secureSessionId are not column names and fall through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`version`": {
        return version;
      }
      case "`pump_info`": {
        return pump_info;
      }
      case "`snapshot_type`": {
        return snapshot_type;
      }
      case "`client_snapshot_metrics`": {
        return client_snapshot_metrics;
      }
      case "`digest`": {
        return digest;
      }
      case "`repositoryType`": {
        return repositoryType;
      }
      case "`recacheResult`": {
        return recacheResult;
      }
      case "`pump_serial_number`": {
        return pump_serial_number;
      }
      case "`data`": {
        return data;
      }
      case "`client_uid`": {
        return client_uid;
      }
      case "`client_date_time`": {
        return client_date_time;
      }
      case "`secure_session_id`": {
        return secure_session_id;
      }
      case "`_id`": {
        return _id;
      }
      case "`kind`": {
        return kind;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QueuedSnapshotDto model,
      int start) {
    // With start 0, indices 1 to 14 match the fourteen placeholders of the insert query, which has
    // no _id; bindToStatement passes 1, so the same fields follow _id in the compiled query.
    statement.bindStringOrNull(start + 1, model.secureSessionId);
    statement.bindStringOrNull(start + 2, model.kind);
    String versionDbValue;
    // A null version is bound as SQL NULL without calling the converter.
    if (model.version != null) {
      versionDbValue = typeConverterNullableIntegerConverter.getDBValue(model.version);
    }
    else  {
      versionDbValue = null;
    }
    statement.bindStringOrNull(start + 3, versionDbValue);
    statement.bindStringOrNull(start + 4, model.pumpSerialNumber);
    statement.bindStringOrNull(start + 5, model.clientDateTime);
    statement.bindStringOrNull(start + 6, model.snapshotType);
    statement.bindStringOrNull(start + 7, model.data);
    String repositoryTypeName;
    if (model.repositoryType != null) {
      // Stored by enum name; loadFromCursor reads it back with valueOf.
      repositoryTypeName = model.repositoryType.name();
    }
    else  {
      repositoryTypeName = null;
    }
    statement.bindStringOrNull(start + 8, repositoryTypeName);
    Boolean recacheResultValue;
    recacheResultValue = model.recacheResult;
    // Bound as a number: the BooleanConverter gives 1 for true and 0 for false, and a null Boolean
    // becomes SQL NULL.
    statement.bindNumberOrNull(start + 9, recacheResultValue != null ? global_typeConverterBooleanConverter.getDBValue(recacheResultValue) : null);
    statement.bindStringOrNull(start + 10, model.digest);
    statement.bindStringOrNull(start + 11, model.clientSnapshotMetrics);
    statement.bindStringOrNull(start + 12, model.userId);
    statement.bindStringOrNull(start + 13, model.clientUID);
    statement.bindStringOrNull(start + 14, model.pumpInfo);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, QueuedSnapshotDto model) {
    // _id is added here because bindToInsertValues leaves it out for auto-increment inserts.
    contentValues.put("`_id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QueuedSnapshotDto model) {
    // Keys are backquoted column names, with the same fields and conversions as the statement
    // binders.
    values.put("`secure_session_id`", model.secureSessionId);
    values.put("`kind`", model.kind);
    String versionDbValue;
    if (model.version != null) {
      versionDbValue = typeConverterNullableIntegerConverter.getDBValue(model.version);
    }
    else  {
      versionDbValue = null;
    }
    values.put("`version`", versionDbValue);
    values.put("`pump_serial_number`", model.pumpSerialNumber);
    values.put("`client_date_time`", model.clientDateTime);
    values.put("`snapshot_type`", model.snapshotType);
    values.put("`data`", model.data);
    String repositoryTypeName;
    if (model.repositoryType != null) {
      repositoryTypeName = model.repositoryType.name();
    }
    else  {
      repositoryTypeName = null;
    }
    values.put("`repositoryType`", repositoryTypeName);
    Boolean recacheResultValue;
    recacheResultValue = model.recacheResult;
    values.put("`recacheResult`", recacheResultValue != null ? global_typeConverterBooleanConverter.getDBValue(recacheResultValue) : null);
    values.put("`digest`", model.digest);
    values.put("`client_snapshot_metrics`", model.clientSnapshotMetrics);
    values.put("`user_id`", model.userId);
    values.put("`client_uid`", model.clientUID);
    values.put("`pump_info`", model.pumpInfo);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QueuedSnapshotDto model) {
    // Position 1 holds _id and the other fourteen fields fill 2 to 15, matching the fifteen
    // placeholders of the compiled query.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, QueuedSnapshotDto model) {
    // Positions 1 to 15 fill the SET list in column order and 16 is the WHERE _id, so id is bound
    // twice and the SET keeps _id unchanged. A new column must be added here as well as in
    // bindToInsertStatement, the queries and loadFromCursor, with every later index shifted.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.secureSessionId);
    statement.bindStringOrNull(3, model.kind);
    String versionDbValue;
    if (model.version != null) {
      versionDbValue = typeConverterNullableIntegerConverter.getDBValue(model.version);
    }
    else  {
      versionDbValue = null;
    }
    statement.bindStringOrNull(4, versionDbValue);
    statement.bindStringOrNull(5, model.pumpSerialNumber);
    statement.bindStringOrNull(6, model.clientDateTime);
    statement.bindStringOrNull(7, model.snapshotType);
    statement.bindStringOrNull(8, model.data);
    String repositoryTypeName;
    if (model.repositoryType != null) {
      repositoryTypeName = model.repositoryType.name();
    }
    else  {
      repositoryTypeName = null;
    }
    statement.bindStringOrNull(9, repositoryTypeName);
    Boolean recacheResultValue;
    recacheResultValue = model.recacheResult;
    statement.bindNumberOrNull(10, recacheResultValue != null ? global_typeConverterBooleanConverter.getDBValue(recacheResultValue) : null);
    statement.bindStringOrNull(11, model.digest);
    statement.bindStringOrNull(12, model.clientSnapshotMetrics);
    statement.bindStringOrNull(13, model.userId);
    statement.bindStringOrNull(14, model.clientUID);
    statement.bindStringOrNull(15, model.pumpInfo);
    statement.bindLong(16, model.id);
  }

  @Override
  public final boolean exists(QueuedSnapshotDto model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without a query, so an unsaved model is never looked up;
    // otherwise a count query on _id decides.
    return model.id > 0 && SQLite.selectCountOf().from(QueuedSnapshotDto.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QueuedSnapshotDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by _id alone; no other column takes part in exists, update or delete.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, QueuedSnapshotDto model) {
    // Plain text columns leave missing or NULL handling to the cursor's OrDefault getters. The
    // converted columns below look up the index themselves because the value goes through a
    // converter or valueOf first.
    model.id = cursor.getLongOrDefault("_id");
    model.secureSessionId = cursor.getStringOrDefault("secure_session_id");
    model.kind = cursor.getStringOrDefault("kind");
    int index_version = cursor.getColumnIndex("version");
    // When the column is missing or NULL, version is set to null, so a reused model does not keep
    // its previous value. recacheResult behaves the same way.
    if (index_version != -1 && !cursor.isNull(index_version)) {
      // The text written by the binders goes back through the same converter to an Integer.
      model.version = typeConverterNullableIntegerConverter.getModelValue(cursor.getString(index_version));
    } else {
      model.version = null;
    }

    model.pumpSerialNumber = cursor.getStringOrDefault("pump_serial_number");
    model.clientDateTime = cursor.getStringOrDefault("client_date_time");
    model.snapshotType = cursor.getStringOrDefault("snapshot_type");
    model.data = cursor.getStringOrDefault("data");
    int index_repositoryType = cursor.getColumnIndex("repositoryType");
    if (index_repositoryType != -1 && !cursor.isNull(index_repositoryType)) {
      try {
        // valueOf throws IllegalArgumentException for a name with no matching constant, for
        // example after a rename; the catch turns that into null instead of failing the whole
        // load.
        model.repositoryType = RepositoryType.valueOf(cursor.getString(index_repositoryType));
      } catch (IllegalArgumentException e) {
          model.repositoryType = null;
      }
    } else {
      model.repositoryType = null;
    }

    int index_recacheResult = cursor.getColumnIndex("recacheResult");
    if (index_recacheResult != -1 && !cursor.isNull(index_recacheResult)) {
      // Read as an int and mapped back to Boolean by the same converter that wrote it.
      model.recacheResult = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_recacheResult));
    } else {
      model.recacheResult = null;
    }

    model.digest = cursor.getStringOrDefault("digest");
    model.clientSnapshotMetrics = cursor.getStringOrDefault("client_snapshot_metrics");
    model.userId = cursor.getStringOrDefault("user_id");
    model.clientUID = cursor.getStringOrDefault("client_uid");
    model.pumpInfo = cursor.getStringOrDefault("pump_info");
  }

  @Override
  public final QueuedSnapshotDto newInstance() {
    return new QueuedSnapshotDto();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the INSERT OR REPLACE queries: inserting a row whose _id already exists replaces
    // that row instead of failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Update conflicts also replace, as in the UPDATE OR REPLACE query.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after deletes;
    // version is TEXT although the model holds an Integer, to match its converter.
    return "CREATE TABLE IF NOT EXISTS `SnapshotQueue`(`_id` INTEGER PRIMARY KEY ON CONFLICT REPLACE AUTOINCREMENT, `secure_session_id` TEXT, `kind` TEXT, `version` TEXT, `pump_serial_number` TEXT, `client_date_time` TEXT, `snapshot_type` TEXT, `data` TEXT, `repositoryType` TEXT, `recacheResult` INTEGER, `digest` TEXT, `client_snapshot_metrics` TEXT, `user_id` TEXT, `client_uid` TEXT, `pump_info` TEXT)";
  }

  @Override
  public final ModelSaver<QueuedSnapshotDto> createSingleModelSaver() {
    // Pairs with the auto-increment hooks above, which let the saver read the model's id and write
    // back the generated one.
    return new AutoIncrementModelSaver<QueuedSnapshotDto>();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `SnapshotQueue` SET `_id`=?,`secure_session_id`=?,`kind`=?,`version`=?,`pump_serial_number`=?,`client_date_time`=?,`snapshot_type`=?,`data`=?,`repositoryType`=?,`recacheResult`=?,`digest`=?,`client_snapshot_metrics`=?,`user_id`=?,`client_uid`=?,`pump_info`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so SQLite generates it; bindToInsertStatement fills these fourteen
    // placeholders.
    return "INSERT OR REPLACE INTO `SnapshotQueue`(`secure_session_id`,`kind`,`version`,`pump_serial_number`,`client_date_time`,`snapshot_type`,`data`,`repositoryType`,`recacheResult`,`digest`,`client_snapshot_metrics`,`user_id`,`client_uid`,`pump_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key only; bindToDeleteStatement binds id to the single placeholder.
    return "DELETE FROM `SnapshotQueue` WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes _id, so a model that already has an id is written under that id, replacing any
    // existing row.
    return "INSERT OR REPLACE INTO `SnapshotQueue`(`_id`,`secure_session_id`,`kind`,`version`,`pump_serial_number`,`client_date_time`,`snapshot_type`,`data`,`repositoryType`,`recacheResult`,`digest`,`client_snapshot_metrics`,`user_id`,`client_uid`,`pump_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, QueuedSnapshotDto model) {
    statement.bindLong(1, model.id);
  }

  static {
    _id = new Property<>(QueuedSnapshotDto.class, "_id");

    secure_session_id = new Property<>(QueuedSnapshotDto.class, "secure_session_id");

    kind = new Property<>(QueuedSnapshotDto.class, "kind");

    // The getter fetches this table's registered adapter through FlowManager and returns its
    // converter, so queries on this property convert values the same way the binders do. It
    // requires an adapter registered for the model class, and the cast requires that adapter to be
    // this class.
    version = new TypeConvertedProperty<>(QueuedSnapshotDto.class, "version", true, new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        QueuedSnapshotDto_Table adapter = (QueuedSnapshotDto_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterNullableIntegerConverter;
      }
    });

    pump_serial_number = new Property<>(QueuedSnapshotDto.class, "pump_serial_number");

    client_date_time = new Property<>(QueuedSnapshotDto.class, "client_date_time");

    snapshot_type = new Property<>(QueuedSnapshotDto.class, "snapshot_type");

    data = new Property<>(QueuedSnapshotDto.class, "data");

    repositoryType = new WrapperProperty<>(QueuedSnapshotDto.class, "repositoryType");

    // Same lookup as for version, returning the Boolean converter taken from the holder.
    recacheResult = new TypeConvertedProperty<>(QueuedSnapshotDto.class, "recacheResult", true, new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        QueuedSnapshotDto_Table adapter = (QueuedSnapshotDto_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterBooleanConverter;
      }
    });

    digest = new Property<>(QueuedSnapshotDto.class, "digest");

    client_snapshot_metrics = new Property<>(QueuedSnapshotDto.class, "client_snapshot_metrics");

    user_id = new Property<>(QueuedSnapshotDto.class, "user_id");

    client_uid = new Property<>(QueuedSnapshotDto.class, "client_uid");

    pump_info = new Property<>(QueuedSnapshotDto.class, "pump_info");

    // Reordering this array means reordering the columns in the queries and binders to match.
    ALL_COLUMN_PROPERTIES = new IProperty[] {_id,secure_session_id,kind,version,pump_serial_number,client_date_time,snapshot_type,data,repositoryType,recacheResult,digest,client_snapshot_metrics,user_id,client_uid,pump_info};
  }
}
