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
 * One sensor glucose reading of a periodic message.
 */
public class SgData {
  @SerializedName("dateTime")
  private String dateTime;

  @SerializedName("relativeOffset")
  private Integer relativeOffset;

  @SerializedName("sensorState")
  private SensorState sensorState;

  @SerializedName("sg")
  private Integer sg;

  public SgData dateTime(String dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public SgData relativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
    return this;
  }

  public Integer getRelativeOffset() {
    return relativeOffset;
  }

  public void setRelativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
  }

  public SgData sensorState(SensorState sensorState) {
    this.sensorState = sensorState;
    return this;
  }

  public SensorState getSensorState() {
    return sensorState;
  }

  public void setSensorState(SensorState sensorState) {
    this.sensorState = sensorState;
  }

  public SgData sg(Integer sg) {
    this.sg = sg;
    return this;
  }

  public Integer getSg() {
    return sg;
  }

  public void setSg(Integer sg) {
    this.sg = sg;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SgData other = (SgData) o;
    return Objects.equals(this.dateTime, other.dateTime) &&
        Objects.equals(this.relativeOffset, other.relativeOffset) &&
        Objects.equals(this.sensorState, other.sensorState) &&
        Objects.equals(this.sg, other.sg);
  }

  @Override
  public int hashCode() {
    return Objects.hash(dateTime, relativeOffset, sensorState, sg);
  }

  @Override
  public String toString() {
    return "class SgData {" +
        "\n    dateTime: " + dateTime +
        "\n    relativeOffset: " + relativeOffset +
        "\n    sensorState: " + sensorState +
        "\n    sg: " + sg +
        "\n}";
  }
}
