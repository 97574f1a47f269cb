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
 * The device information of the pump.
 */
public class MedicalDeviceInformation {
  @SerializedName("manufacturer")
  private String manufacturer;

  @SerializedName("modelNumber")
  private String modelNumber;

  @SerializedName("hardwareRevision")
  private String hardwareRevision;

  @SerializedName("firmwareRevision")
  private String firmwareRevision;

  @SerializedName("softwareRevision")
  private String softwareRevision;

  @SerializedName("systemId")
  private String systemId;

  @SerializedName("pnpId")
  private String pnpId;

  public MedicalDeviceInformation manufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
    return this;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public MedicalDeviceInformation modelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
    return this;
  }

  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public MedicalDeviceInformation hardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
    return this;
  }

  public String getHardwareRevision() {
    return hardwareRevision;
  }

  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = hardwareRevision;
  }

  public MedicalDeviceInformation firmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
    return this;
  }

  public String getFirmwareRevision() {
    return firmwareRevision;
  }

  public void setFirmwareRevision(String firmwareRevision) {
    this.firmwareRevision = firmwareRevision;
  }

  public MedicalDeviceInformation softwareRevision(String softwareRevision) {
    this.softwareRevision = softwareRevision;
    return this;
  }

  public String getSoftwareRevision() {
    return softwareRevision;
  }

  public void setSoftwareRevision(String softwareRevision) {
    this.softwareRevision = softwareRevision;
  }

  public MedicalDeviceInformation systemId(String systemId) {
    this.systemId = systemId;
    return this;
  }

  public String getSystemId() {
    return systemId;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public MedicalDeviceInformation pnpId(String pnpId) {
    this.pnpId = pnpId;
    return this;
  }

  public String getPnpId() {
    return pnpId;
  }

  public void setPnpId(String pnpId) {
    this.pnpId = pnpId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MedicalDeviceInformation other = (MedicalDeviceInformation) o;
    return Objects.equals(this.manufacturer, other.manufacturer) &&
        Objects.equals(this.modelNumber, other.modelNumber) &&
        Objects.equals(this.hardwareRevision, other.hardwareRevision) &&
        Objects.equals(this.firmwareRevision, other.firmwareRevision) &&
        Objects.equals(this.softwareRevision, other.softwareRevision) &&
        Objects.equals(this.systemId, other.systemId) &&
        Objects.equals(this.pnpId, other.pnpId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(manufacturer, modelNumber, hardwareRevision, firmwareRevision, softwareRevision, systemId, pnpId);
  }

  @Override
  public String toString() {
    return "class MedicalDeviceInformation {" +
        "\n    manufacturer: " + manufacturer +
        "\n    modelNumber: " + modelNumber +
        "\n    hardwareRevision: " + hardwareRevision +
        "\n    firmwareRevision: " + firmwareRevision +
        "\n    softwareRevision: " + softwareRevision +
        "\n    systemId: " + systemId +
        "\n    pnpId: " + pnpId +
        "\n}";
  }
}
