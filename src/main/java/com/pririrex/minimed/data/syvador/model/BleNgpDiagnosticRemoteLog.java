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
 * A diagnostic log (or an analytics part) uploaded to the cloud.
 */
public class BleNgpDiagnosticRemoteLog {
  @SerializedName("header")
  private DiagnosticLogHeader header;

  @SerializedName("payload")
  private DiagnosticLogPayload payload;

  public BleNgpDiagnosticRemoteLog header(DiagnosticLogHeader header) {
    this.header = header;
    return this;
  }

  public DiagnosticLogHeader getHeader() {
    return header;
  }

  public void setHeader(DiagnosticLogHeader header) {
    this.header = header;
  }

  public BleNgpDiagnosticRemoteLog payload(DiagnosticLogPayload payload) {
    this.payload = payload;
    return this;
  }

  public DiagnosticLogPayload getPayload() {
    return payload;
  }

  public void setPayload(DiagnosticLogPayload payload) {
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
    BleNgpDiagnosticRemoteLog other = (BleNgpDiagnosticRemoteLog) o;
    return Objects.equals(this.header, other.header) &&
        Objects.equals(this.payload, other.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(header, payload);
  }

  @Override
  public String toString() {
    return "class BleNgpDiagnosticRemoteLog {" +
        "\n    header: " + header +
        "\n    payload: " + payload +
        "\n}";
  }
}
