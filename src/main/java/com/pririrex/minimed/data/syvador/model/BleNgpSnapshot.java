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
 * A secure snapshot of one pump repository: header and the encrypted data.
 */
public class BleNgpSnapshot {
  @SerializedName("header")
  private SnapshotHeader header;

  @SerializedName("payload")
  private SnapshotPayload payload;

  public BleNgpSnapshot header(SnapshotHeader header) {
    this.header = header;
    return this;
  }

  public SnapshotHeader getHeader() {
    return header;
  }

  public void setHeader(SnapshotHeader header) {
    this.header = header;
  }

  public BleNgpSnapshot payload(SnapshotPayload payload) {
    this.payload = payload;
    return this;
  }

  public SnapshotPayload getPayload() {
    return payload;
  }

  public void setPayload(SnapshotPayload payload) {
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
    BleNgpSnapshot other = (BleNgpSnapshot) o;
    return Objects.equals(this.header, other.header) &&
        Objects.equals(this.payload, other.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(header, payload);
  }

  @Override
  public String toString() {
    return "class BleNgpSnapshot {" +
        "\n    header: " + header +
        "\n    payload: " + payload +
        "\n}";
  }
}
