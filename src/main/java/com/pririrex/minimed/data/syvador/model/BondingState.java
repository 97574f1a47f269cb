package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Bluetooth bonding state of the pump as reported in analytics.
 */
@JsonAdapter(BondingState.Adapter.class)
public enum BondingState {
  UNKNOWN("UNKNOWN"),
  NOT_BONDED("NOT_BONDED"),
  BONDING("BONDING"),
  BONDED("BONDED");

  private String value;

  BondingState(String value) {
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
   * Returns null when no constant has the given wire string.
   */
  public static BondingState fromValue(String text) {
    for (BondingState b : BondingState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<BondingState> {
    @Override
    public void write(final JsonWriter jsonWriter, final BondingState enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public BondingState read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return BondingState.fromValue(String.valueOf(value));
    }
  }
}
