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
 * How a snapshot was read from the pump and prepared.
 */
public class ClientSnapshotMetrics {
  @JsonAdapter(UploadMethodDeviceEnum.Adapter.class)
  public static enum UploadMethodDeviceEnum {
    ANDROID_MOBILE("ANDROID_MOBILE");

    private final String value;

    UploadMethodDeviceEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return value;
    }

    /** The entry with the given wire value, or null. */
    public static UploadMethodDeviceEnum fromValue(String text) {
      for (UploadMethodDeviceEnum b : UploadMethodDeviceEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<UploadMethodDeviceEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final UploadMethodDeviceEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public UploadMethodDeviceEnum read(final JsonReader jsonReader) throws IOException {
        return UploadMethodDeviceEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("enrollmentDuration")
  private Integer enrollmentDuration;

  @SerializedName("enrollmentPerformed")
  private Boolean enrollmentPerformed;

  @SerializedName("pumpCompressionDuration")
  private Integer pumpCompressionDuration;

  @SerializedName("pumpEncryptionDuration")
  private Integer pumpEncryptionDuration;

  @SerializedName("averageRSSI")
  private Integer averageRSSI;

  @SerializedName("blePacketErrorRate")
  private Float blePacketErrorRate;

  @SerializedName("snapshotReadDuration")
  private Integer snapshotReadDuration;

  @SerializedName("uploadMethodDevice")
  private UploadMethodDeviceEnum uploadMethodDevice;

  public ClientSnapshotMetrics enrollmentDuration(Integer enrollmentDuration) {
    this.enrollmentDuration = enrollmentDuration;
    return this;
  }

  public Integer getEnrollmentDuration() {
    return enrollmentDuration;
  }

  public void setEnrollmentDuration(Integer enrollmentDuration) {
    this.enrollmentDuration = enrollmentDuration;
  }

  public ClientSnapshotMetrics enrollmentPerformed(Boolean enrollmentPerformed) {
    this.enrollmentPerformed = enrollmentPerformed;
    return this;
  }

  public Boolean isEnrollmentPerformed() {
    return enrollmentPerformed;
  }

  public void setEnrollmentPerformed(Boolean enrollmentPerformed) {
    this.enrollmentPerformed = enrollmentPerformed;
  }

  public ClientSnapshotMetrics pumpCompressionDuration(Integer pumpCompressionDuration) {
    this.pumpCompressionDuration = pumpCompressionDuration;
    return this;
  }

  public Integer getPumpCompressionDuration() {
    return pumpCompressionDuration;
  }

  public void setPumpCompressionDuration(Integer pumpCompressionDuration) {
    this.pumpCompressionDuration = pumpCompressionDuration;
  }

  public ClientSnapshotMetrics pumpEncryptionDuration(Integer pumpEncryptionDuration) {
    this.pumpEncryptionDuration = pumpEncryptionDuration;
    return this;
  }

  public Integer getPumpEncryptionDuration() {
    return pumpEncryptionDuration;
  }

  public void setPumpEncryptionDuration(Integer pumpEncryptionDuration) {
    this.pumpEncryptionDuration = pumpEncryptionDuration;
  }

  public ClientSnapshotMetrics averageRSSI(Integer averageRSSI) {
    this.averageRSSI = averageRSSI;
    return this;
  }

  public Integer getAverageRSSI() {
    return averageRSSI;
  }

  public void setAverageRSSI(Integer averageRSSI) {
    this.averageRSSI = averageRSSI;
  }

  public ClientSnapshotMetrics blePacketErrorRate(Float blePacketErrorRate) {
    this.blePacketErrorRate = blePacketErrorRate;
    return this;
  }

  public Float getBlePacketErrorRate() {
    return blePacketErrorRate;
  }

  public void setBlePacketErrorRate(Float blePacketErrorRate) {
    this.blePacketErrorRate = blePacketErrorRate;
  }

  public ClientSnapshotMetrics snapshotReadDuration(Integer snapshotReadDuration) {
    this.snapshotReadDuration = snapshotReadDuration;
    return this;
  }

  public Integer getSnapshotReadDuration() {
    return snapshotReadDuration;
  }

  public void setSnapshotReadDuration(Integer snapshotReadDuration) {
    this.snapshotReadDuration = snapshotReadDuration;
  }

  public ClientSnapshotMetrics uploadMethodDevice(UploadMethodDeviceEnum uploadMethodDevice) {
    this.uploadMethodDevice = uploadMethodDevice;
    return this;
  }

  public UploadMethodDeviceEnum getUploadMethodDevice() {
    return uploadMethodDevice;
  }

  public void setUploadMethodDevice(UploadMethodDeviceEnum uploadMethodDevice) {
    this.uploadMethodDevice = uploadMethodDevice;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClientSnapshotMetrics other = (ClientSnapshotMetrics) o;
    return Objects.equals(this.enrollmentDuration, other.enrollmentDuration) &&
        Objects.equals(this.enrollmentPerformed, other.enrollmentPerformed) &&
        Objects.equals(this.pumpCompressionDuration, other.pumpCompressionDuration) &&
        Objects.equals(this.pumpEncryptionDuration, other.pumpEncryptionDuration) &&
        Objects.equals(this.averageRSSI, other.averageRSSI) &&
        Objects.equals(this.blePacketErrorRate, other.blePacketErrorRate) &&
        Objects.equals(this.snapshotReadDuration, other.snapshotReadDuration) &&
        Objects.equals(this.uploadMethodDevice, other.uploadMethodDevice);
  }

  @Override
  public int hashCode() {
    return Objects.hash(enrollmentDuration, enrollmentPerformed, pumpCompressionDuration, pumpEncryptionDuration, averageRSSI, blePacketErrorRate, snapshotReadDuration, uploadMethodDevice);
  }

  @Override
  public String toString() {
    return "class ClientSnapshotMetrics {" +
        "\n    enrollmentDuration: " + enrollmentDuration +
        "\n    enrollmentPerformed: " + enrollmentPerformed +
        "\n    pumpCompressionDuration: " + pumpCompressionDuration +
        "\n    pumpEncryptionDuration: " + pumpEncryptionDuration +
        "\n    averageRSSI: " + averageRSSI +
        "\n    blePacketErrorRate: " + blePacketErrorRate +
        "\n    snapshotReadDuration: " + snapshotReadDuration +
        "\n    uploadMethodDevice: " + uploadMethodDevice +
        "\n}";
  }
}
