/*
 * Maps TlsCertificateDto objects to the `certificates` table, keyed by host, for DBFlow's
 * ModelAdapter machinery. The SQL text, the bind methods and the cursor loader all use the same
 * two columns in the same order, host then data, so a column added to one must be added to all.
 * Null host or certificate values are written as empty strings, and missing cursor values are read
 * back as empty strings. The table definition and both conflict actions replace an existing row
 * with the same host instead of failing.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate;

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

public final class TlsCertificateDto_Table extends ModelAdapter<TlsCertificateDto> {
  /**
   * Primary Key
   */
  public static final Property<String> host = new Property<String>(TlsCertificateDto.class, "host");

  /**
   * Certificate data
   */
  public static final Property<String> data = new Property<String>(TlsCertificateDto.class, "data");

  /**
   * Column order here matches the order used in the creation and insert statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{host, data};

  public TlsCertificateDto_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TlsCertificateDto> getModelClass() {
    return TlsCertificateDto.class;
  }

  @Override
  public final String getTableName() {
    return "`certificates`";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on the key means a second save for an existing host overwrites the
    // first; saving host "a" twice leaves one row.
    return "CREATE TABLE IF NOT EXISTS `certificates`(`host` TEXT, `data` TEXT, PRIMARY KEY(`host`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `certificates`(`host`,`data`) VALUES (?,?)";
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so both "host" and "`host`" reach the matching case; any other
    // name throws.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`host`": {
        return host;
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
  public final String getUpdateStatementQuery() {
    // The host is bound both as the new value and in the WHERE clause, so an update rewrites the
    // data for that host without moving the row to another key.
    return "UPDATE OR REPLACE `certificates` SET `host`=?,`data`=? WHERE `host`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `certificates` WHERE `host`=?";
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
  public final void bindToUpdateStatement(DatabaseStatement statement, TlsCertificateDto model) {
    // Parameters 1 and 3 both receive the host, or an empty string, so SET and WHERE use the same
    // key; parameter 2 carries getCert() into the data column.
    if (model.getHost() != null) {
      statement.bindString(1, model.getHost());
    } else {
      statement.bindString(1, "");
    }

    if (model.getCert() != null) {
      statement.bindString(2, model.getCert());
    } else {
      statement.bindString(2, "");
    }

    if (model.getHost() != null) {
      statement.bindString(3, model.getHost());
    } else {
      statement.bindString(3, "");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TlsCertificateDto model,
      int start) {
    // The start offset shifts both parameters; with start 0 the host goes to parameter 1 and the
    // certificate to parameter 2.
    if (model.getHost() != null) {
      statement.bindString(1 + start, model.getHost());
    } else {
      statement.bindString(1 + start, "");
    }

    if (model.getCert() != null) {
      statement.bindString(2 + start, model.getCert());
    } else {
      statement.bindString(2 + start, "");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TlsCertificateDto model) {
    // Column keys are quoted and null values become empty strings, matching what the statement
    // binders write.
    contentValues.put("`host`", model.getHost() != null ? model.getHost() : "");
    contentValues.put("`data`", model.getCert() != null ? model.getCert() : "");
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TlsCertificateDto model) {
    if (model.getHost() != null) {
      statement.bindString(1, model.getHost());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TlsCertificateDto model) {
    // The certificate text is read from the data column; absent values default to an empty string,
    // mirroring the write side.
    model.setHost(cursor.getStringOrDefault("host", ""));
    model.setCert(cursor.getStringOrDefault("data", ""));
  }

  @Override
  public final boolean exists(TlsCertificateDto model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to this model's host, so the result reports whether a row with
    // that key is already stored.
    return SQLite.selectCountOf()
    .from(TlsCertificateDto.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TlsCertificateDto model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the host column forms the key condition, matching the table's single-column primary
    // key.
    clause.and(host.eq(model.getHost()));
    return clause;
  }

  @Override
  public final TlsCertificateDto newInstance() {
    return new TlsCertificateDto();
  }
}
