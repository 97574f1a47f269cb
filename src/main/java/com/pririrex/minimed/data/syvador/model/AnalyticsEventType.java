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
 * The kind of an analytics event.
 */
@JsonAdapter(AnalyticsEventType.Adapter.class)
public enum AnalyticsEventType {
  USERLOGINEVENT("USERLOGINEVENT"),
  SCREENTRANSITIONEVENT("SCREENTRANSITIONEVENT"),
  PUMPPAIRINGEVENT("PUMPPAIRINGEVENT"),
  PUMPCONNECTIONEVENT("PUMPCONNECTIONEVENT"),
  NETWORKSTATECHANGEEVENT("NETWORKSTATECHANGEEVENT"),
  HATSUPLOADEVENT("HATSUPLOADEVENT"),
  FOREGROUNDSERVICESTATECHANGEEVENT("FOREGROUNDSERVICESTATECHANGEEVENT"),
  ERROR("ERROR"),
  BLUETOOTHSTATECHANGEEVENT("BLUETOOTHSTATECHANGEEVENT"),
  BLECONNECTIONEVENT("BLECONNECTIONEVENT"),
  BLEBONDINGSTATECHANGEEVENT("BLEBONDINGSTATECHANGEEVENT"),
  APPSTATECHANGEEVENT("APPSTATECHANGEEVENT"),
  ADVERTISEMENTEVENT("ADVERTISEMENTEVENT");

  private final String value;

  AnalyticsEventType(String value) {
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
  public static AnalyticsEventType fromValue(String text) {
    for (AnalyticsEventType b : AnalyticsEventType.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<AnalyticsEventType> {
    @Override
    public void write(final JsonWriter jsonWriter, final AnalyticsEventType enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public AnalyticsEventType read(final JsonReader jsonReader) throws IOException {
      return AnalyticsEventType.fromValue(jsonReader.nextString());
    }
  }
}
