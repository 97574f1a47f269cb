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
 * The status line of a periodic message.
 */
@JsonAdapter(SystemStatusMessage.Adapter.class)
public enum SystemStatusMessage {
  NO_ERROR_MESSAGE("NO_ERROR_MESSAGE"),
  WARM_UP("WARM_UP"),
  SENSOR_DISCONNECTED("SENSOR_DISCONNECTED"),
  WAIT_TO_CALIBRATE("WAIT_TO_CALIBRATE"),
  WAITING_WARM_UP("WAITING_WARM_UP"),
  UPDATING("UPDATING"),
  SG_BELOW_40_MGDL("SG_BELOW_40_MGDL"),
  SG_ABOVE_400_MGDL("SG_ABOVE_400_MGDL"),
  SENSOR_OFF("SENSOR_OFF"),
  SENSOR_CONNECTED("SENSOR_CONNECTED"),
  SEARCHING_FOR_SENSOR_SIGNAL("SEARCHING_FOR_SENSOR_SIGNAL"),
  RECONNECTING_TO_PUMP("RECONNECTING_TO_PUMP"),
  PUMP_PAIRING_LOST("PUMP_PAIRING_LOST"),
  NO_SENSOR_SIGNAL("NO_SENSOR_SIGNAL"),
  NO_PAIRED_SENSOR("NO_PAIRED_SENSOR"),
  DO_NOT_CALIBRATE("DO_NOT_CALIBRATE"),
  CHANGE_SENSOR("CHANGE_SENSOR"),
  CALIBRATION_REQUIRED("CALIBRATION_REQUIRED"),
  CALIBRATING("CALIBRATING"),
  BLUETOOTH_OFF("BLUETOOTH_OFF");

  private final String value;

  SystemStatusMessage(String value) {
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
  public static SystemStatusMessage fromValue(String text) {
    for (SystemStatusMessage b : SystemStatusMessage.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<SystemStatusMessage> {
    @Override
    public void write(final JsonWriter jsonWriter, final SystemStatusMessage enumeration) throws IOException {
      jsonWriter.value(enumeration == null ? null : enumeration.getValue());
    }

    @Override
    public SystemStatusMessage read(final JsonReader jsonReader) throws IOException {
      return SystemStatusMessage.fromValue(jsonReader.nextString());
    }
  }
}
