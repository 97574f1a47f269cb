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
 * The kind of glucose sensor.
 */
@JsonAdapter(SensorType.Adapter.class)
public enum SensorType {
  DISPOSABLE("DISPOSABLE"),
  DURABLE("DURABLE");

  private final String value;

  SensorType(String value) {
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
  public static SensorType fromValue(String text) {
    for (SensorType b : SensorType.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SensorType> {
    @Override
    public void write(final JsonWriter jsonWriter, final SensorType enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public SensorType read(final JsonReader jsonReader) throws IOException {
      return SensorType.fromValue(jsonReader.nextString());
    }
  }
}
