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
 * A change of the pump clock.
 */
public class TimeChangeEvent extends BaseEvent {
  @SerializedName("previousDateTime")
  private String previousDateTime;

  public TimeChangeEvent previousDateTime(String previousDateTime) {
    this.previousDateTime = previousDateTime;
    return this;
  }

  public String getPreviousDateTime() {
    return previousDateTime;
  }

  public void setPreviousDateTime(String previousDateTime) {
    this.previousDateTime = previousDateTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TimeChangeEvent other = (TimeChangeEvent) o;
    return Objects.equals(this.previousDateTime, other.previousDateTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(previousDateTime);
  }

  @Override
  public String toString() {
    return "class TimeChangeEvent {" +
        "\n    previousDateTime: " + previousDateTime +
        "\n}";
  }
}
