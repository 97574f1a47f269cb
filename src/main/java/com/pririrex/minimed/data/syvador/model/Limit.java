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
 * The glucose limits in force from the reading at index on.
 */
public class Limit {
  @SerializedName("index")
  private Integer index;

  @SerializedName("lowLimit")
  private Integer lowLimit;

  @SerializedName("highLimit")
  private Integer highLimit;

  public Limit index(Integer index) {
    this.index = index;
    return this;
  }

  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }

  public Limit lowLimit(Integer lowLimit) {
    this.lowLimit = lowLimit;
    return this;
  }

  public Integer getLowLimit() {
    return lowLimit;
  }

  public void setLowLimit(Integer lowLimit) {
    this.lowLimit = lowLimit;
  }

  public Limit highLimit(Integer highLimit) {
    this.highLimit = highLimit;
    return this;
  }

  public Integer getHighLimit() {
    return highLimit;
  }

  public void setHighLimit(Integer highLimit) {
    this.highLimit = highLimit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Limit other = (Limit) o;
    return Objects.equals(this.index, other.index) &&
        Objects.equals(this.lowLimit, other.lowLimit) &&
        Objects.equals(this.highLimit, other.highLimit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(index, lowLimit, highLimit);
  }

  @Override
  public String toString() {
    return "class Limit {" +
        "\n    index: " + index +
        "\n    lowLimit: " + lowLimit +
        "\n    highLimit: " + highLimit +
        "\n}";
  }
}
