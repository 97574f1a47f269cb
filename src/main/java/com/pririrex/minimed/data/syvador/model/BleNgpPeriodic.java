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
 * A periodic message: header and the pump and phone state.
 */
public class BleNgpPeriodic {
  @SerializedName("header")
  private PeriodicHeader header;

  @SerializedName("payload")
  private PeriodicPayload payload;

  public BleNgpPeriodic header(PeriodicHeader header) {
    this.header = header;
    return this;
  }

  public PeriodicHeader getHeader() {
    return header;
  }

  public void setHeader(PeriodicHeader header) {
    this.header = header;
  }

  public BleNgpPeriodic payload(PeriodicPayload payload) {
    this.payload = payload;
    return this;
  }

  public PeriodicPayload getPayload() {
    return payload;
  }

  public void setPayload(PeriodicPayload payload) {
    this.payload = payload;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BleNgpPeriodic other = (BleNgpPeriodic) o;
    return Objects.equals(this.header, other.header) &&
        Objects.equals(this.payload, other.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(header, payload);
  }

  @Override
  public String toString() {
    return "class BleNgpPeriodic {" +
        "\n    header: " + header +
        "\n    payload: " + payload +
        "\n}";
  }
}
