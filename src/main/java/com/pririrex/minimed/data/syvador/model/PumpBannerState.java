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
 * A banner the pump shows.
 */
public class PumpBannerState {
  @SerializedName("type")
  private PumpBannerType type;

  @SerializedName("timeRemaining")
  private Integer timeRemaining;

  public PumpBannerState type(PumpBannerType type) {
    this.type = type;
    return this;
  }

  public PumpBannerType getType() {
    return type;
  }

  public void setType(PumpBannerType type) {
    this.type = type;
  }

  public PumpBannerState timeRemaining(Integer timeRemaining) {
    this.timeRemaining = timeRemaining;
    return this;
  }

  public Integer getTimeRemaining() {
    return timeRemaining;
  }

  public void setTimeRemaining(Integer timeRemaining) {
    this.timeRemaining = timeRemaining;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PumpBannerState other = (PumpBannerState) o;
    return Objects.equals(this.type, other.type) &&
        Objects.equals(this.timeRemaining, other.timeRemaining);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, timeRemaining);
  }

  @Override
  public String toString() {
    return "class PumpBannerState {" +
        "\n    type: " + type +
        "\n    timeRemaining: " + timeRemaining +
        "\n}";
  }
}
