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
 * Time-in-range statistics of a periodic message.
 */
public class TimeInRangeMetrics {
  @SerializedName("aboveHyperLimit")
  private Integer aboveHyperLimit;

  @SerializedName("averageSG")
  private Integer averageSG;

  @SerializedName("averageSGFloat")
  private Float averageSGFloat;

  @SerializedName("belowHypoLimit")
  private Integer belowHypoLimit;

  @SerializedName("timeInRange")
  private Integer timeInRange;

  public TimeInRangeMetrics aboveHyperLimit(Integer aboveHyperLimit) {
    this.aboveHyperLimit = aboveHyperLimit;
    return this;
  }

  public Integer getAboveHyperLimit() {
    return aboveHyperLimit;
  }

  public void setAboveHyperLimit(Integer aboveHyperLimit) {
    this.aboveHyperLimit = aboveHyperLimit;
  }

  public TimeInRangeMetrics averageSG(Integer averageSG) {
    this.averageSG = averageSG;
    return this;
  }

  public Integer getAverageSG() {
    return averageSG;
  }

  public void setAverageSG(Integer averageSG) {
    this.averageSG = averageSG;
  }

  public TimeInRangeMetrics averageSGFloat(Float averageSGFloat) {
    this.averageSGFloat = averageSGFloat;
    return this;
  }

  public Float getAverageSGFloat() {
    return averageSGFloat;
  }

  public void setAverageSGFloat(Float averageSGFloat) {
    this.averageSGFloat = averageSGFloat;
  }

  public TimeInRangeMetrics belowHypoLimit(Integer belowHypoLimit) {
    this.belowHypoLimit = belowHypoLimit;
    return this;
  }

  public Integer getBelowHypoLimit() {
    return belowHypoLimit;
  }

  public void setBelowHypoLimit(Integer belowHypoLimit) {
    this.belowHypoLimit = belowHypoLimit;
  }

  public TimeInRangeMetrics timeInRange(Integer timeInRange) {
    this.timeInRange = timeInRange;
    return this;
  }

  public Integer getTimeInRange() {
    return timeInRange;
  }

  public void setTimeInRange(Integer timeInRange) {
    this.timeInRange = timeInRange;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TimeInRangeMetrics other = (TimeInRangeMetrics) o;
    return Objects.equals(this.aboveHyperLimit, other.aboveHyperLimit) &&
        Objects.equals(this.averageSG, other.averageSG) &&
        Objects.equals(this.averageSGFloat, other.averageSGFloat) &&
        Objects.equals(this.belowHypoLimit, other.belowHypoLimit) &&
        Objects.equals(this.timeInRange, other.timeInRange);
  }

  @Override
  public int hashCode() {
    return Objects.hash(aboveHyperLimit, averageSG, averageSGFloat, belowHypoLimit, timeInRange);
  }

  @Override
  public String toString() {
    return "class TimeInRangeMetrics {" +
        "\n    aboveHyperLimit: " + aboveHyperLimit +
        "\n    averageSG: " + averageSG +
        "\n    averageSGFloat: " + averageSGFloat +
        "\n    belowHypoLimit: " + belowHypoLimit +
        "\n    timeInRange: " + timeInRange +
        "\n}";
  }
}
