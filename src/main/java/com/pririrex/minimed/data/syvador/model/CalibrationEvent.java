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
 * A sensor calibration.
 */
public class CalibrationEvent extends BaseEvent {
  @SerializedName("value")
  private Integer value;

  @SerializedName("calibrationSuccess")
  private Boolean calibrationSuccess;

  public CalibrationEvent value(Integer value) {
    this.value = value;
    return this;
  }

  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  public CalibrationEvent calibrationSuccess(Boolean calibrationSuccess) {
    this.calibrationSuccess = calibrationSuccess;
    return this;
  }

  public Boolean isCalibrationSuccess() {
    return calibrationSuccess;
  }

  public void setCalibrationSuccess(Boolean calibrationSuccess) {
    this.calibrationSuccess = calibrationSuccess;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CalibrationEvent other = (CalibrationEvent) o;
    return Objects.equals(this.value, other.value) &&
        Objects.equals(this.calibrationSuccess, other.calibrationSuccess);
  }

  @Override
  public int hashCode() {
    return Objects.hash(value, calibrationSuccess);
  }

  @Override
  public String toString() {
    return "class CalibrationEvent {" +
        "\n    value: " + value +
        "\n    calibrationSuccess: " + calibrationSuccess +
        "\n}";
  }
}
