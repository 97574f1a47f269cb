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
 * The phone and app that send a periodic message.
 */
public class ClientInformation {
  @JsonAdapter(ClientOsTypeEnum.Adapter.class)
  public static enum ClientOsTypeEnum {
    ANDROID("ANDROID");

    private final String value;

    ClientOsTypeEnum(String value) {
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
    public static ClientOsTypeEnum fromValue(String text) {
      for (ClientOsTypeEnum b : ClientOsTypeEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ClientOsTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ClientOsTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public ClientOsTypeEnum read(final JsonReader jsonReader) throws IOException {
        return ClientOsTypeEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("systemType")
  private String systemType;

  @SerializedName("clientOsType")
  private ClientOsTypeEnum clientOsType;

  @SerializedName("clientOsVersion")
  private String clientOsVersion;

  @SerializedName("clientDeviceModel")
  private String clientDeviceModel;

  @SerializedName("clientVersion")
  private String clientVersion;

  public ClientInformation systemType(String systemType) {
    this.systemType = systemType;
    return this;
  }

  public String getSystemType() {
    return systemType;
  }

  public void setSystemType(String systemType) {
    this.systemType = systemType;
  }

  public ClientInformation clientOsType(ClientOsTypeEnum clientOsType) {
    this.clientOsType = clientOsType;
    return this;
  }

  public ClientOsTypeEnum getClientOsType() {
    return clientOsType;
  }

  public void setClientOsType(ClientOsTypeEnum clientOsType) {
    this.clientOsType = clientOsType;
  }

  public ClientInformation clientOsVersion(String clientOsVersion) {
    this.clientOsVersion = clientOsVersion;
    return this;
  }

  public String getClientOsVersion() {
    return clientOsVersion;
  }

  public void setClientOsVersion(String clientOsVersion) {
    this.clientOsVersion = clientOsVersion;
  }

  public ClientInformation clientDeviceModel(String clientDeviceModel) {
    this.clientDeviceModel = clientDeviceModel;
    return this;
  }

  public String getClientDeviceModel() {
    return clientDeviceModel;
  }

  public void setClientDeviceModel(String clientDeviceModel) {
    this.clientDeviceModel = clientDeviceModel;
  }

  public ClientInformation clientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
    return this;
  }

  public String getClientVersion() {
    return clientVersion;
  }

  public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClientInformation other = (ClientInformation) o;
    return Objects.equals(this.systemType, other.systemType) &&
        Objects.equals(this.clientOsType, other.clientOsType) &&
        Objects.equals(this.clientOsVersion, other.clientOsVersion) &&
        Objects.equals(this.clientDeviceModel, other.clientDeviceModel) &&
        Objects.equals(this.clientVersion, other.clientVersion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(systemType, clientOsType, clientOsVersion, clientDeviceModel, clientVersion);
  }

  @Override
  public String toString() {
    return "class ClientInformation {" +
        "\n    systemType: " + systemType +
        "\n    clientOsType: " + clientOsType +
        "\n    clientOsVersion: " + clientOsVersion +
        "\n    clientDeviceModel: " + clientDeviceModel +
        "\n    clientVersion: " + clientVersion +
        "\n}";
  }
}
