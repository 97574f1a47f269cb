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
 * The kind of glucose sensor in use.
 */
public class CgmInfo {
  @SerializedName("sensorType")
  private SensorType sensorType;

  public CgmInfo sensorType(SensorType sensorType) {
    this.sensorType = sensorType;
    return this;
  }

  public SensorType getSensorType() {
    return sensorType;
  }

  public void setSensorType(SensorType sensorType) {
    this.sensorType = sensorType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CgmInfo other = (CgmInfo) o;
    return Objects.equals(this.sensorType, other.sensorType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sensorType);
  }

  @Override
  public String toString() {
    return "class CgmInfo {" +
        "\n    sensorType: " + sensorType +
        "\n}";
  }
}
