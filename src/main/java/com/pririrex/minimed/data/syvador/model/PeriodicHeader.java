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
 * Header of a periodic message.
 */
public class PeriodicHeader {
  @JsonAdapter(KindEnum.Adapter.class)
  public static enum KindEnum {
    BLENGP("BLENGP");

    private final String value;

    KindEnum(String value) {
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
    public static KindEnum fromValue(String text) {
      for (KindEnum b : KindEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<KindEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final KindEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public KindEnum read(final JsonReader jsonReader) throws IOException {
        return KindEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(PropertyClassEnum.Adapter.class)
  public static enum PropertyClassEnum {
    PERIODIC("PERIODIC");

    private final String value;

    PropertyClassEnum(String value) {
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
    public static PropertyClassEnum fromValue(String text) {
      for (PropertyClassEnum b : PropertyClassEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<PropertyClassEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final PropertyClassEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public PropertyClassEnum read(final JsonReader jsonReader) throws IOException {
        return PropertyClassEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(TypeEnum.Adapter.class)
  public static enum TypeEnum {
    THERAPY("THERAPY");

    private final String value;

    TypeEnum(String value) {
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
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        return TypeEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("version")
  private Integer version;

  @SerializedName("kind")
  private KindEnum kind;

  @SerializedName("class")
  private PropertyClassEnum propertyClass;

  @SerializedName("type")
  private TypeEnum type;

  @SerializedName("clientUID")
  private String clientUID;

  @SerializedName("clientDateTime")
  private String clientDateTime;

  @SerializedName("deviceSerialNumber")
  private String deviceSerialNumber;

  @SerializedName("userId")
  private String userId;

  public PeriodicHeader version(Integer version) {
    this.version = version;
    return this;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  public PeriodicHeader kind(KindEnum kind) {
    this.kind = kind;
    return this;
  }

  public KindEnum getKind() {
    return kind;
  }

  public void setKind(KindEnum kind) {
    this.kind = kind;
  }

  public PeriodicHeader propertyClass(PropertyClassEnum propertyClass) {
    this.propertyClass = propertyClass;
    return this;
  }

  public PropertyClassEnum getPropertyClass() {
    return propertyClass;
  }

  public void setPropertyClass(PropertyClassEnum propertyClass) {
    this.propertyClass = propertyClass;
  }

  public PeriodicHeader type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public PeriodicHeader clientUID(String clientUID) {
    this.clientUID = clientUID;
    return this;
  }

  public String getClientUID() {
    return clientUID;
  }

  public void setClientUID(String clientUID) {
    this.clientUID = clientUID;
  }

  public PeriodicHeader clientDateTime(String clientDateTime) {
    this.clientDateTime = clientDateTime;
    return this;
  }

  public String getClientDateTime() {
    return clientDateTime;
  }

  public void setClientDateTime(String clientDateTime) {
    this.clientDateTime = clientDateTime;
  }

  public PeriodicHeader deviceSerialNumber(String deviceSerialNumber) {
    this.deviceSerialNumber = deviceSerialNumber;
    return this;
  }

  public String getDeviceSerialNumber() {
    return deviceSerialNumber;
  }

  public void setDeviceSerialNumber(String deviceSerialNumber) {
    this.deviceSerialNumber = deviceSerialNumber;
  }

  public PeriodicHeader userId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PeriodicHeader other = (PeriodicHeader) o;
    return Objects.equals(this.version, other.version) &&
        Objects.equals(this.kind, other.kind) &&
        Objects.equals(this.propertyClass, other.propertyClass) &&
        Objects.equals(this.type, other.type) &&
        Objects.equals(this.clientUID, other.clientUID) &&
        Objects.equals(this.clientDateTime, other.clientDateTime) &&
        Objects.equals(this.deviceSerialNumber, other.deviceSerialNumber) &&
        Objects.equals(this.userId, other.userId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(version, kind, propertyClass, type, clientUID, clientDateTime, deviceSerialNumber, userId);
  }

  @Override
  public String toString() {
    return "class PeriodicHeader {" +
        "\n    version: " + version +
        "\n    kind: " + kind +
        "\n    propertyClass: " + propertyClass +
        "\n    type: " + type +
        "\n    clientUID: " + clientUID +
        "\n    clientDateTime: " + clientDateTime +
        "\n    deviceSerialNumber: " + deviceSerialNumber +
        "\n    userId: " + userId +
        "\n}";
  }
}
