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
 * Fields every history event of a periodic message has.
 */
public class BaseEvent {
  @SerializedName("type")
  private EventType type;

  @SerializedName("dateTime")
  private String dateTime;

  @SerializedName("relativeOffset")
  private Integer relativeOffset;

  public BaseEvent type(EventType type) {
    this.type = type;
    return this;
  }

  public EventType getType() {
    return type;
  }

  public void setType(EventType type) {
    this.type = type;
  }

  public BaseEvent dateTime(String dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public BaseEvent relativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
    return this;
  }

  public Integer getRelativeOffset() {
    return relativeOffset;
  }

  public void setRelativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseEvent other = (BaseEvent) o;
    return Objects.equals(this.type, other.type) &&
        Objects.equals(this.dateTime, other.dateTime) &&
        Objects.equals(this.relativeOffset, other.relativeOffset);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, dateTime, relativeOffset);
  }

  @Override
  public String toString() {
    return "class BaseEvent {" +
        "\n    type: " + type +
        "\n    dateTime: " + dateTime +
        "\n    relativeOffset: " + relativeOffset +
        "\n}";
  }
}
