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
 * Header of a diagnostic log upload.
 */
public class DiagnosticLogHeader {
  @JsonAdapter(AppIDEnum.Adapter.class)
  public static enum AppIDEnum {
    CONNECT("CONNECT");

    private final String value;

    AppIDEnum(String value) {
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
    public static AppIDEnum fromValue(String text) {
      for (AppIDEnum b : AppIDEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AppIDEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AppIDEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public AppIDEnum read(final JsonReader jsonReader) throws IOException {
        return AppIDEnum.fromValue(jsonReader.nextString());
      }
    }
  }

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
    LOG("LOG");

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

  @SerializedName("appID")
  private AppIDEnum appID;

  @SerializedName("appInstanceId")
  private String appInstanceId;

  @SerializedName("appVersion")
  private String appVersion;

  @SerializedName("clientDateTime")
  private String clientDateTime;

  @SerializedName("kind")
  private KindEnum kind;

  @SerializedName("class")
  private PropertyClassEnum propertyClass;

  @SerializedName("tag")
  private String tag;

  @SerializedName("type")
  private String type;

  @SerializedName("userId")
  private String userId;

  @SerializedName("version")
  private Integer version;

  public DiagnosticLogHeader appID(AppIDEnum appID) {
    this.appID = appID;
    return this;
  }

  public AppIDEnum getAppID() {
    return appID;
  }

  public void setAppID(AppIDEnum appID) {
    this.appID = appID;
  }

  public DiagnosticLogHeader appInstanceId(String appInstanceId) {
    this.appInstanceId = appInstanceId;
    return this;
  }

  public String getAppInstanceId() {
    return appInstanceId;
  }

  public void setAppInstanceId(String appInstanceId) {
    this.appInstanceId = appInstanceId;
  }

  public DiagnosticLogHeader appVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public DiagnosticLogHeader clientDateTime(String clientDateTime) {
    this.clientDateTime = clientDateTime;
    return this;
  }

  public String getClientDateTime() {
    return clientDateTime;
  }

  public void setClientDateTime(String clientDateTime) {
    this.clientDateTime = clientDateTime;
  }

  public DiagnosticLogHeader kind(KindEnum kind) {
    this.kind = kind;
    return this;
  }

  public KindEnum getKind() {
    return kind;
  }

  public void setKind(KindEnum kind) {
    this.kind = kind;
  }

  public DiagnosticLogHeader propertyClass(PropertyClassEnum propertyClass) {
    this.propertyClass = propertyClass;
    return this;
  }

  public PropertyClassEnum getPropertyClass() {
    return propertyClass;
  }

  public void setPropertyClass(PropertyClassEnum propertyClass) {
    this.propertyClass = propertyClass;
  }

  public DiagnosticLogHeader tag(String tag) {
    this.tag = tag;
    return this;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public DiagnosticLogHeader type(String type) {
    this.type = type;
    return this;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public DiagnosticLogHeader userId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public DiagnosticLogHeader version(Integer version) {
    this.version = version;
    return this;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DiagnosticLogHeader other = (DiagnosticLogHeader) o;
    return Objects.equals(this.appID, other.appID) &&
        Objects.equals(this.appInstanceId, other.appInstanceId) &&
        Objects.equals(this.appVersion, other.appVersion) &&
        Objects.equals(this.clientDateTime, other.clientDateTime) &&
        Objects.equals(this.kind, other.kind) &&
        Objects.equals(this.propertyClass, other.propertyClass) &&
        Objects.equals(this.tag, other.tag) &&
        Objects.equals(this.type, other.type) &&
        Objects.equals(this.userId, other.userId) &&
        Objects.equals(this.version, other.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(appID, appInstanceId, appVersion, clientDateTime, kind, propertyClass, tag, type, userId, version);
  }

  @Override
  public String toString() {
    return "class DiagnosticLogHeader {" +
        "\n    appID: " + appID +
        "\n    appInstanceId: " + appInstanceId +
        "\n    appVersion: " + appVersion +
        "\n    clientDateTime: " + clientDateTime +
        "\n    kind: " + kind +
        "\n    propertyClass: " + propertyClass +
        "\n    tag: " + tag +
        "\n    type: " + type +
        "\n    userId: " + userId +
        "\n    version: " + version +
        "\n}";
  }
}
