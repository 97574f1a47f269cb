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
 * A bolus.
 */
public class InsulinEvent extends BaseEvent {
  @JsonAdapter(BolusTypeEnum.Adapter.class)
  public static enum BolusTypeEnum {
    UNDETERMINED("UNDETERMINED"),
    FAST("FAST"),
    EXTENDED("EXTENDED"),
    MULTIWAVE("MULTIWAVE");

    private final String value;

    BolusTypeEnum(String value) {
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
    public static BolusTypeEnum fromValue(String text) {
      for (BolusTypeEnum b : BolusTypeEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<BolusTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final BolusTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public BolusTypeEnum read(final JsonReader jsonReader) throws IOException {
        return BolusTypeEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @JsonAdapter(ActivationTypeEnum.Adapter.class)
  public static enum ActivationTypeEnum {
    UNDETERMINED("UNDETERMINED"),
    MANUAL("MANUAL"),
    RECOMMENDED("RECOMMENDED"),
    MANUALLY_CHANGED_RECOMMENDED("MANUALLY_CHANGED_RECOMMENDED"),
    AUTOCORRECTION("AUTOCORRECTION");

    private final String value;

    ActivationTypeEnum(String value) {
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
    public static ActivationTypeEnum fromValue(String text) {
      for (ActivationTypeEnum b : ActivationTypeEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ActivationTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ActivationTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public ActivationTypeEnum read(final JsonReader jsonReader) throws IOException {
        return ActivationTypeEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("id")
  private Integer id;

  @SerializedName("completed")
  private Boolean completed;

  @SerializedName("bolusType")
  private BolusTypeEnum bolusType;

  @SerializedName("programmedFastAmount")
  private Float programmedFastAmount;

  @SerializedName("programmedExtendedAmount")
  private Float programmedExtendedAmount;

  @SerializedName("programmedDuration")
  private Integer programmedDuration;

  @SerializedName("deliveredFastAmount")
  private Float deliveredFastAmount;

  @SerializedName("deliveredExtendedAmount")
  private Float deliveredExtendedAmount;

  @SerializedName("effectiveDuration")
  private Integer effectiveDuration;

  @SerializedName("activationType")
  private ActivationTypeEnum activationType;

  @SerializedName("unknownIncompletedFlag")
  private Boolean unknownIncompletedFlag;

  public InsulinEvent id(Integer id) {
    this.id = id;
    return this;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public InsulinEvent completed(Boolean completed) {
    this.completed = completed;
    return this;
  }

  public Boolean isCompleted() {
    return completed;
  }

  public void setCompleted(Boolean completed) {
    this.completed = completed;
  }

  public InsulinEvent bolusType(BolusTypeEnum bolusType) {
    this.bolusType = bolusType;
    return this;
  }

  public BolusTypeEnum getBolusType() {
    return bolusType;
  }

  public void setBolusType(BolusTypeEnum bolusType) {
    this.bolusType = bolusType;
  }

  public InsulinEvent programmedFastAmount(Float programmedFastAmount) {
    this.programmedFastAmount = programmedFastAmount;
    return this;
  }

  public Float getProgrammedFastAmount() {
    return programmedFastAmount;
  }

  public void setProgrammedFastAmount(Float programmedFastAmount) {
    this.programmedFastAmount = programmedFastAmount;
  }

  public InsulinEvent programmedExtendedAmount(Float programmedExtendedAmount) {
    this.programmedExtendedAmount = programmedExtendedAmount;
    return this;
  }

  public Float getProgrammedExtendedAmount() {
    return programmedExtendedAmount;
  }

  public void setProgrammedExtendedAmount(Float programmedExtendedAmount) {
    this.programmedExtendedAmount = programmedExtendedAmount;
  }

  public InsulinEvent programmedDuration(Integer programmedDuration) {
    this.programmedDuration = programmedDuration;
    return this;
  }

  public Integer getProgrammedDuration() {
    return programmedDuration;
  }

  public void setProgrammedDuration(Integer programmedDuration) {
    this.programmedDuration = programmedDuration;
  }

  public InsulinEvent deliveredFastAmount(Float deliveredFastAmount) {
    this.deliveredFastAmount = deliveredFastAmount;
    return this;
  }

  public Float getDeliveredFastAmount() {
    return deliveredFastAmount;
  }

  public void setDeliveredFastAmount(Float deliveredFastAmount) {
    this.deliveredFastAmount = deliveredFastAmount;
  }

  public InsulinEvent deliveredExtendedAmount(Float deliveredExtendedAmount) {
    this.deliveredExtendedAmount = deliveredExtendedAmount;
    return this;
  }

  public Float getDeliveredExtendedAmount() {
    return deliveredExtendedAmount;
  }

  public void setDeliveredExtendedAmount(Float deliveredExtendedAmount) {
    this.deliveredExtendedAmount = deliveredExtendedAmount;
  }

  public InsulinEvent effectiveDuration(Integer effectiveDuration) {
    this.effectiveDuration = effectiveDuration;
    return this;
  }

  public Integer getEffectiveDuration() {
    return effectiveDuration;
  }

  public void setEffectiveDuration(Integer effectiveDuration) {
    this.effectiveDuration = effectiveDuration;
  }

  public InsulinEvent activationType(ActivationTypeEnum activationType) {
    this.activationType = activationType;
    return this;
  }

  public ActivationTypeEnum getActivationType() {
    return activationType;
  }

  public void setActivationType(ActivationTypeEnum activationType) {
    this.activationType = activationType;
  }

  public InsulinEvent unknownIncompletedFlag(Boolean unknownIncompletedFlag) {
    this.unknownIncompletedFlag = unknownIncompletedFlag;
    return this;
  }

  public Boolean isUnknownIncompletedFlag() {
    return unknownIncompletedFlag;
  }

  public void setUnknownIncompletedFlag(Boolean unknownIncompletedFlag) {
    this.unknownIncompletedFlag = unknownIncompletedFlag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InsulinEvent other = (InsulinEvent) o;
    return Objects.equals(this.id, other.id) &&
        Objects.equals(this.completed, other.completed) &&
        Objects.equals(this.bolusType, other.bolusType) &&
        Objects.equals(this.programmedFastAmount, other.programmedFastAmount) &&
        Objects.equals(this.programmedExtendedAmount, other.programmedExtendedAmount) &&
        Objects.equals(this.programmedDuration, other.programmedDuration) &&
        Objects.equals(this.deliveredFastAmount, other.deliveredFastAmount) &&
        Objects.equals(this.deliveredExtendedAmount, other.deliveredExtendedAmount) &&
        Objects.equals(this.effectiveDuration, other.effectiveDuration) &&
        Objects.equals(this.activationType, other.activationType) &&
        Objects.equals(this.unknownIncompletedFlag, other.unknownIncompletedFlag);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, completed, bolusType, programmedFastAmount, programmedExtendedAmount, programmedDuration, deliveredFastAmount, deliveredExtendedAmount, effectiveDuration, activationType, unknownIncompletedFlag);
  }

  @Override
  public String toString() {
    return "class InsulinEvent {" +
        "\n    id: " + id +
        "\n    completed: " + completed +
        "\n    bolusType: " + bolusType +
        "\n    programmedFastAmount: " + programmedFastAmount +
        "\n    programmedExtendedAmount: " + programmedExtendedAmount +
        "\n    programmedDuration: " + programmedDuration +
        "\n    deliveredFastAmount: " + deliveredFastAmount +
        "\n    deliveredExtendedAmount: " + deliveredExtendedAmount +
        "\n    effectiveDuration: " + effectiveDuration +
        "\n    activationType: " + activationType +
        "\n    unknownIncompletedFlag: " + unknownIncompletedFlag +
        "\n}";
  }
}
