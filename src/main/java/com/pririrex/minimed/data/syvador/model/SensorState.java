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
 * The sensor state of a glucose reading.
 */
@JsonAdapter(SensorState.Adapter.class)
public enum SensorState {
  NO_ERROR_MESSAGE("NO_ERROR_MESSAGE"),
  NO_DATA_FROM_PUMP("NO_DATA_FROM_PUMP"),
  SG_BELOW_40_MGDL("SG_BELOW_40_MGDL"),
  SG_ABOVE_400_MGDL("SG_ABOVE_400_MGDL"),
  WARM_UP("WARM_UP"),
  WAIT_TO_CALIBRATE("WAIT_TO_CALIBRATE"),
  SENSOR_DISCONNECTED("SENSOR_DISCONNECTED"),
  SENSOR_CONNECTED("SENSOR_CONNECTED"),
  DO_NOT_CALIBRATE("DO_NOT_CALIBRATE"),
  CHANGE_SENSOR("CHANGE_SENSOR"),
  CALIBRATION_REQUIRED("CALIBRATION_REQUIRED"),
  CALIBRATING("CALIBRATING");

  private final String value;

  SensorState(String value) {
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
  public static SensorState fromValue(String text) {
    for (SensorState b : SensorState.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SensorState> {
    @Override
    public void write(final JsonWriter jsonWriter, final SensorState enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public SensorState read(final JsonReader jsonReader) throws IOException {
      return SensorState.fromValue(jsonReader.nextString());
    }
  }
}
