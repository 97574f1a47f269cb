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
 * A basal pattern, by its number on the pump (1 first).
 */
@JsonAdapter(BasalPatternName.Adapter.class)
public enum BasalPatternName {
  PATTERN_1("PATTERN_1"),
  PATTERN_2("PATTERN_2"),
  PATTERN_3("PATTERN_3"),
  PATTERN_4("PATTERN_4"),
  PATTERN_5("PATTERN_5"),
  PATTERN_6("PATTERN_6"),
  PATTERN_7("PATTERN_7"),
  PATTERN_8("PATTERN_8");

  private final String value;

  BasalPatternName(String value) {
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
  public static BasalPatternName fromValue(String text) {
    for (BasalPatternName b : BasalPatternName.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BasalPatternName> {
    @Override
    public void write(final JsonWriter jsonWriter, final BasalPatternName enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public BasalPatternName read(final JsonReader jsonReader) throws IOException {
      return BasalPatternName.fromValue(jsonReader.nextString());
    }
  }
}
