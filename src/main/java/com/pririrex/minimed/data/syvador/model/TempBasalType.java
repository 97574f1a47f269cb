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
 * The kind of a temporary basal.
 */
@JsonAdapter(TempBasalType.Adapter.class)
public enum TempBasalType {
  NONE("NONE"),
  ABSOLUTE("ABSOLUTE"),
  PERCENT("PERCENT"),
  RELATIVE("RELATIVE");

  private final String value;

  TempBasalType(String value) {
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
  public static TempBasalType fromValue(String text) {
    for (TempBasalType b : TempBasalType.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<TempBasalType> {
    @Override
    public void write(final JsonWriter jsonWriter, final TempBasalType enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public TempBasalType read(final JsonReader jsonReader) throws IOException {
      return TempBasalType.fromValue(jsonReader.nextString());
    }
  }
}
