/*
 * Lists event kinds whose JSON form is their text value, which equals the constant name. The
 * @JsonAdapter annotation makes Gson use the nested Adapter for every EventType: it writes
 * getValue and reads through fromValue.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets eventType
 */
@JsonAdapter(EventType.Adapter.class)
public enum EventType {
  TIME_CHANGE("TIME_CHANGE"),
  
  BG_READING("BG_READING"),
  
  CALIBRATION("CALIBRATION"),
  
  INSULIN("INSULIN"),
  
  MEAL("MEAL"),
  
  AUTO_BASAL_DELIVERY("AUTO_BASAL_DELIVERY"),
  
  AUTO_MODE_STATUS("AUTO_MODE_STATUS"),
  
  LOW_GLUCOSE_SUSPENDED("LOW_GLUCOSE_SUSPENDED");

  private String value;

  EventType(String value) {
    this.value = value;
  }
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches the text exactly and case-sensitively in declaration order. Null or unknown text
   * returns null, so an unrecognised event kind in JSON deserialises to null rather than throwing.
   */
  public static EventType fromValue(String text) {
    for (EventType b : EventType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<EventType> {
    @Override
    public void write(final JsonWriter jsonWriter, final EventType enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public EventType read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return EventType.fromValue(String.valueOf(value));
    }
  }
}
