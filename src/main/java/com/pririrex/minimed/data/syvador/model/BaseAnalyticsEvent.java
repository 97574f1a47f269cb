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
 * Fields every analytics event has.
 */
public class BaseAnalyticsEvent {
  @JsonAdapter(GrpEnum.Adapter.class)
  public static enum GrpEnum {
    APP("APP"),
    PUMP("PUMP"),
    HATS("HATS");

    private final String value;

    GrpEnum(String value) {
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
    public static GrpEnum fromValue(String text) {
      for (GrpEnum b : GrpEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<GrpEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final GrpEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public GrpEnum read(final JsonReader jsonReader) throws IOException {
        return GrpEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(CatEnum.Adapter.class)
  public static enum CatEnum {
    ANALYTICS("ANALYTICS"),
    ERROR("ERROR");

    private final String value;

    CatEnum(String value) {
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
    public static CatEnum fromValue(String text) {
      for (CatEnum b : CatEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<CatEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CatEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public CatEnum read(final JsonReader jsonReader) throws IOException {
        return CatEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("type")
  private AnalyticsEventType type;

  @SerializedName("grp")
  private GrpEnum grp;

  @SerializedName("cat")
  private CatEnum cat;

  @SerializedName("ts")
  private String ts;

  @SerializedName("cid")
  private String cid;

  @SerializedName("osType")
  private String osType;

  @SerializedName("osVersion")
  private String osVersion;

  @SerializedName("deviceModel")
  private String deviceModel;

  public BaseAnalyticsEvent type(AnalyticsEventType type) {
    this.type = type;
    return this;
  }

  public AnalyticsEventType getType() {
    return type;
  }

  public void setType(AnalyticsEventType type) {
    this.type = type;
  }

  public BaseAnalyticsEvent grp(GrpEnum grp) {
    this.grp = grp;
    return this;
  }

  public GrpEnum getGrp() {
    return grp;
  }

  public void setGrp(GrpEnum grp) {
    this.grp = grp;
  }

  public BaseAnalyticsEvent cat(CatEnum cat) {
    this.cat = cat;
    return this;
  }

  public CatEnum getCat() {
    return cat;
  }

  public void setCat(CatEnum cat) {
    this.cat = cat;
  }

  public BaseAnalyticsEvent ts(String ts) {
    this.ts = ts;
    return this;
  }

  public String getTs() {
    return ts;
  }

  public void setTs(String ts) {
    this.ts = ts;
  }

  public BaseAnalyticsEvent cid(String cid) {
    this.cid = cid;
    return this;
  }

  public String getCid() {
    return cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public BaseAnalyticsEvent osType(String osType) {
    this.osType = osType;
    return this;
  }

  public String getOsType() {
    return osType;
  }

  public void setOsType(String osType) {
    this.osType = osType;
  }

  public BaseAnalyticsEvent osVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public BaseAnalyticsEvent deviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
    return this;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseAnalyticsEvent other = (BaseAnalyticsEvent) o;
    return Objects.equals(this.type, other.type) &&
        Objects.equals(this.grp, other.grp) &&
        Objects.equals(this.cat, other.cat) &&
        Objects.equals(this.ts, other.ts) &&
        Objects.equals(this.cid, other.cid) &&
        Objects.equals(this.osType, other.osType) &&
        Objects.equals(this.osVersion, other.osVersion) &&
        Objects.equals(this.deviceModel, other.deviceModel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, grp, cat, ts, cid, osType, osVersion, deviceModel);
  }

  @Override
  public String toString() {
    return "class BaseAnalyticsEvent {" +
        "\n    type: " + type +
        "\n    grp: " + grp +
        "\n    cat: " + cat +
        "\n    ts: " + ts +
        "\n    cid: " + cid +
        "\n    osType: " + osType +
        "\n    osVersion: " + osVersion +
        "\n    deviceModel: " + deviceModel +
        "\n}";
  }
}
