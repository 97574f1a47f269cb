package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A repository of the pump.
 */
@JsonAdapter(RepositoryType.Adapter.class)
public enum RepositoryType {
  REPO_LIST("REPO_LIST"),
  USER_SETTINGS("USER_SETTINGS"),
  PUMP_HISTORY("PUMP_HISTORY"),
  PUMP_SENSOR_HISTORY("PUMP_SENSOR_HISTORY"),
  PUMP_DIAGNOSTIC_TRACE("PUMP_DIAGNOSTIC_TRACE"),
  PUMP_DETAILED_TRACE("PUMP_DETAILED_TRACE"),
  GST_TRACE("GST_TRACE"),
  BGM_LOGBOOK_TRACE("BGM_LOGBOOK_TRACE"),
  BGM_LOGBOOK_COMPOSITE_TRACE("BGM_LOGBOOK_COMPOSITE_TRACE");

  private final String value;

  RepositoryType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return value;
  }

  /** The entry with the given wire value, or null. */
  public static RepositoryType fromValue(String text) {
    for (RepositoryType b : RepositoryType.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<RepositoryType> {
    @Override
    public void write(final JsonWriter jsonWriter, final RepositoryType enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public RepositoryType read(final JsonReader jsonReader) throws IOException {
      return RepositoryType.fromValue(jsonReader.nextString());
    }
  }
}
