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
 * An automatic basal delivery.
 */
public class AutoBasalDeliveryEvent extends BaseEvent {
  @SerializedName("id")
  private Integer id;

  @SerializedName("bolusAmount")
  private Float bolusAmount;

  public AutoBasalDeliveryEvent id(Integer id) {
    this.id = id;
    return this;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public AutoBasalDeliveryEvent bolusAmount(Float bolusAmount) {
    this.bolusAmount = bolusAmount;
    return this;
  }

  public Float getBolusAmount() {
    return bolusAmount;
  }

  public void setBolusAmount(Float bolusAmount) {
    this.bolusAmount = bolusAmount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AutoBasalDeliveryEvent other = (AutoBasalDeliveryEvent) o;
    return Objects.equals(this.id, other.id) &&
        Objects.equals(this.bolusAmount, other.bolusAmount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, bolusAmount);
  }

  @Override
  public String toString() {
    return "class AutoBasalDeliveryEvent {" +
        "\n    id: " + id +
        "\n    bolusAmount: " + bolusAmount +
        "\n}";
  }
}
