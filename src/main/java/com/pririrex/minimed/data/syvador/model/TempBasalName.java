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
 * A preset temporary basal, by its number on the pump (1 first).
 */
@JsonAdapter(TempBasalName.Adapter.class)
public enum TempBasalName {
  PRESET_1("PRESET_1"),
  PRESET_2("PRESET_2"),
  PRESET_3("PRESET_3"),
  PRESET_4("PRESET_4"),
  PRESET_5("PRESET_5"),
  PRESET_6("PRESET_6"),
  PRESET_7("PRESET_7"),
  PRESET_8("PRESET_8");

  private final String value;

  TempBasalName(String value) {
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
  public static TempBasalName fromValue(String text) {
    for (TempBasalName b : TempBasalName.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<TempBasalName> {
    @Override
    public void write(final JsonWriter jsonWriter, final TempBasalName enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public TempBasalName read(final JsonReader jsonReader) throws IOException {
      return TempBasalName.fromValue(jsonReader.nextString());
    }
  }
}
