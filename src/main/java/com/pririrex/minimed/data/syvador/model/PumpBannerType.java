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
 * A banner the pump shows (named as the pump model names it).
 */
@JsonAdapter(PumpBannerType.Adapter.class)
public enum PumpBannerType {
  DUAL_BOLUS("DUAL_BOLUS"),
  SQUARE_BOLUS("SQUARE_BOLUS"),
  LOAD_RESERVOIR("LOAD_RESERVOIR"),
  SUSPENDED_ON_LOW("SUSPENDED_ON_LOW"),
  SUSPENDED_BEFORE_LOW("SUSPENDED_BEFORE_LOW"),
  DELIVERY_SUSPEND("DELIVERY_SUSPEND"),
  BG_REQUIRED("BG_REQUIRED"),
  CALIBRATION_REQUIRED("CALIBRATION_REQUIRED"),
  PROCESSING_BG("PROCESSING_BG"),
  WAIT_TO_ENTER_BG("WAIT_TO_ENTER_BG"),
  TEMP_TARGET("TEMP_TARGET"),
  TEMP_BASAL("TEMP_BASAL"),
  NO_DELIVERY("NO_DELIVERY");

  private final String value;

  PumpBannerType(String value) {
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
  public static PumpBannerType fromValue(String text) {
    for (PumpBannerType b : PumpBannerType.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<PumpBannerType> {
    @Override
    public void write(final JsonWriter jsonWriter, final PumpBannerType enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public PumpBannerType read(final JsonReader jsonReader) throws IOException {
      return PumpBannerType.fromValue(jsonReader.nextString());
    }
  }
}
