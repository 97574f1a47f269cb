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
 * Payload of a secure snapshot: the encrypted data, transfer metrics and pump information.
 */
public class SnapshotPayload {
  @SerializedName("data")
  private String data;

  @SerializedName("clientSnapshotMetrics")
  private ClientSnapshotMetrics clientSnapshotMetrics;

  @SerializedName("pumpInfo")
  private MedicalDeviceInformation pumpInfo;

  public SnapshotPayload data(String data) {
    this.data = data;
    return this;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public SnapshotPayload clientSnapshotMetrics(ClientSnapshotMetrics clientSnapshotMetrics) {
    this.clientSnapshotMetrics = clientSnapshotMetrics;
    return this;
  }

  public ClientSnapshotMetrics getClientSnapshotMetrics() {
    return clientSnapshotMetrics;
  }

  public void setClientSnapshotMetrics(ClientSnapshotMetrics clientSnapshotMetrics) {
    this.clientSnapshotMetrics = clientSnapshotMetrics;
  }

  public SnapshotPayload pumpInfo(MedicalDeviceInformation pumpInfo) {
    this.pumpInfo = pumpInfo;
    return this;
  }

  public MedicalDeviceInformation getPumpInfo() {
    return pumpInfo;
  }

  public void setPumpInfo(MedicalDeviceInformation pumpInfo) {
    this.pumpInfo = pumpInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SnapshotPayload other = (SnapshotPayload) o;
    return Objects.equals(this.data, other.data) &&
        Objects.equals(this.clientSnapshotMetrics, other.clientSnapshotMetrics) &&
        Objects.equals(this.pumpInfo, other.pumpInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, clientSnapshotMetrics, pumpInfo);
  }

  @Override
  public String toString() {
    return "class SnapshotPayload {" +
        "\n    data: " + data +
        "\n    clientSnapshotMetrics: " + clientSnapshotMetrics +
        "\n    pumpInfo: " + pumpInfo +
        "\n}";
  }
}
