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
 * Therapy algorithm state of a periodic message.
 */
public class TherapyAlgorithmState {
  @JsonAdapter(AutoModeReadinessStateEnum.Adapter.class)
  public static enum AutoModeReadinessStateEnum {
    NO_ACTION_REQUIRED("NO_ACTION_REQUIRED"),
    BG_REQUIRED("BG_REQUIRED"),
    PROCESSING_BG("PROCESSING_BG"),
    WAIT_TO_ENTER_BG("WAIT_TO_ENTER_BG"),
    CALIBRATION_REQUIRED("CALIBRATION_REQUIRED"),
    BG_RECOMMENDED("BG_RECOMMENDED");

    private final String value;

    AutoModeReadinessStateEnum(String value) {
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
    public static AutoModeReadinessStateEnum fromValue(String text) {
      for (AutoModeReadinessStateEnum b : AutoModeReadinessStateEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AutoModeReadinessStateEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AutoModeReadinessStateEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public AutoModeReadinessStateEnum read(final JsonReader jsonReader) throws IOException {
        return AutoModeReadinessStateEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(AutoModeShieldStateEnum.Adapter.class)
  public static enum AutoModeShieldStateEnum {
    OFF("OFF"),
    AUTO_BASAL("AUTO_BASAL"),
    SAFE_BASAL("SAFE_BASAL");

    private final String value;

    AutoModeShieldStateEnum(String value) {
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
    public static AutoModeShieldStateEnum fromValue(String text) {
      for (AutoModeShieldStateEnum b : AutoModeShieldStateEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AutoModeShieldStateEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AutoModeShieldStateEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public AutoModeShieldStateEnum read(final JsonReader jsonReader) throws IOException {
        return AutoModeShieldStateEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(PlgmLgsStateEnum.Adapter.class)
  public static enum PlgmLgsStateEnum {
    FEATURE_OFF("FEATURE_OFF"),
    MONITORING("MONITORING"),
    REFRACTORY_PERIOD("REFRACTORY_PERIOD"),
    SUSPEND_FIRED_LGS("SUSPEND_FIRED_LGS"),
    SUSPEND_FIRED_PLGM("SUSPEND_FIRED_PLGM");

    private final String value;

    PlgmLgsStateEnum(String value) {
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
    public static PlgmLgsStateEnum fromValue(String text) {
      for (PlgmLgsStateEnum b : PlgmLgsStateEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<PlgmLgsStateEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final PlgmLgsStateEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public PlgmLgsStateEnum read(final JsonReader jsonReader) throws IOException {
        return PlgmLgsStateEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("autoModeReadinessState")
  private AutoModeReadinessStateEnum autoModeReadinessState;

  @SerializedName("autoModeShieldState")
  private AutoModeShieldStateEnum autoModeShieldState;

  @SerializedName("plgmLgsState")
  private PlgmLgsStateEnum plgmLgsState;

  @SerializedName("safeBasalDuration")
  private Integer safeBasalDuration;

  @SerializedName("waitToCalibrateDuration")
  private Integer waitToCalibrateDuration;

  public TherapyAlgorithmState autoModeReadinessState(AutoModeReadinessStateEnum autoModeReadinessState) {
    this.autoModeReadinessState = autoModeReadinessState;
    return this;
  }

  public AutoModeReadinessStateEnum getAutoModeReadinessState() {
    return autoModeReadinessState;
  }

  public void setAutoModeReadinessState(AutoModeReadinessStateEnum autoModeReadinessState) {
    this.autoModeReadinessState = autoModeReadinessState;
  }

  public TherapyAlgorithmState autoModeShieldState(AutoModeShieldStateEnum autoModeShieldState) {
    this.autoModeShieldState = autoModeShieldState;
    return this;
  }

  public AutoModeShieldStateEnum getAutoModeShieldState() {
    return autoModeShieldState;
  }

  public void setAutoModeShieldState(AutoModeShieldStateEnum autoModeShieldState) {
    this.autoModeShieldState = autoModeShieldState;
  }

  public TherapyAlgorithmState plgmLgsState(PlgmLgsStateEnum plgmLgsState) {
    this.plgmLgsState = plgmLgsState;
    return this;
  }

  public PlgmLgsStateEnum getPlgmLgsState() {
    return plgmLgsState;
  }

  public void setPlgmLgsState(PlgmLgsStateEnum plgmLgsState) {
    this.plgmLgsState = plgmLgsState;
  }

  public TherapyAlgorithmState safeBasalDuration(Integer safeBasalDuration) {
    this.safeBasalDuration = safeBasalDuration;
    return this;
  }

  public Integer getSafeBasalDuration() {
    return safeBasalDuration;
  }

  public void setSafeBasalDuration(Integer safeBasalDuration) {
    this.safeBasalDuration = safeBasalDuration;
  }

  public TherapyAlgorithmState waitToCalibrateDuration(Integer waitToCalibrateDuration) {
    this.waitToCalibrateDuration = waitToCalibrateDuration;
    return this;
  }

  public Integer getWaitToCalibrateDuration() {
    return waitToCalibrateDuration;
  }

  public void setWaitToCalibrateDuration(Integer waitToCalibrateDuration) {
    this.waitToCalibrateDuration = waitToCalibrateDuration;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TherapyAlgorithmState other = (TherapyAlgorithmState) o;
    return Objects.equals(this.autoModeReadinessState, other.autoModeReadinessState) &&
        Objects.equals(this.autoModeShieldState, other.autoModeShieldState) &&
        Objects.equals(this.plgmLgsState, other.plgmLgsState) &&
        Objects.equals(this.safeBasalDuration, other.safeBasalDuration) &&
        Objects.equals(this.waitToCalibrateDuration, other.waitToCalibrateDuration);
  }

  @Override
  public int hashCode() {
    return Objects.hash(autoModeReadinessState, autoModeShieldState, plgmLgsState, safeBasalDuration, waitToCalibrateDuration);
  }

  @Override
  public String toString() {
    return "class TherapyAlgorithmState {" +
        "\n    autoModeReadinessState: " + autoModeReadinessState +
        "\n    autoModeShieldState: " + autoModeShieldState +
        "\n    plgmLgsState: " + plgmLgsState +
        "\n    safeBasalDuration: " + safeBasalDuration +
        "\n    waitToCalibrateDuration: " + waitToCalibrateDuration +
        "\n}";
  }
}
