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
 * Basal delivery of a periodic message.
 */
public class Basal {
  @SerializedName("basalRate")
  private Float basalRate;

  @SerializedName("activeBasalPattern")
  private BasalPatternName activeBasalPattern;

  @SerializedName("presetTempName")
  private TempBasalName presetTempName;

  @SerializedName("tempBasalDurationRemaining")
  private Integer tempBasalDurationRemaining;

  @SerializedName("tempBasalPercentage")
  private Float tempBasalPercentage;

  @SerializedName("tempBasalRate")
  private Float tempBasalRate;

  @SerializedName("tempBasalType")
  private TempBasalType tempBasalType;

  public Basal basalRate(Float basalRate) {
    this.basalRate = basalRate;
    return this;
  }

  public Float getBasalRate() {
    return basalRate;
  }

  public void setBasalRate(Float basalRate) {
    this.basalRate = basalRate;
  }

  public Basal activeBasalPattern(BasalPatternName activeBasalPattern) {
    this.activeBasalPattern = activeBasalPattern;
    return this;
  }

  public BasalPatternName getActiveBasalPattern() {
    return activeBasalPattern;
  }

  public void setActiveBasalPattern(BasalPatternName activeBasalPattern) {
    this.activeBasalPattern = activeBasalPattern;
  }

  public Basal presetTempName(TempBasalName presetTempName) {
    this.presetTempName = presetTempName;
    return this;
  }

  public TempBasalName getPresetTempName() {
    return presetTempName;
  }

  public void setPresetTempName(TempBasalName presetTempName) {
    this.presetTempName = presetTempName;
  }

  public Basal tempBasalDurationRemaining(Integer tempBasalDurationRemaining) {
    this.tempBasalDurationRemaining = tempBasalDurationRemaining;
    return this;
  }

  public Integer getTempBasalDurationRemaining() {
    return tempBasalDurationRemaining;
  }

  public void setTempBasalDurationRemaining(Integer tempBasalDurationRemaining) {
    this.tempBasalDurationRemaining = tempBasalDurationRemaining;
  }

  public Basal tempBasalPercentage(Float tempBasalPercentage) {
    this.tempBasalPercentage = tempBasalPercentage;
    return this;
  }

  public Float getTempBasalPercentage() {
    return tempBasalPercentage;
  }

  public void setTempBasalPercentage(Float tempBasalPercentage) {
    this.tempBasalPercentage = tempBasalPercentage;
  }

  public Basal tempBasalRate(Float tempBasalRate) {
    this.tempBasalRate = tempBasalRate;
    return this;
  }

  public Float getTempBasalRate() {
    return tempBasalRate;
  }

  public void setTempBasalRate(Float tempBasalRate) {
    this.tempBasalRate = tempBasalRate;
  }

  public Basal tempBasalType(TempBasalType tempBasalType) {
    this.tempBasalType = tempBasalType;
    return this;
  }

  public TempBasalType getTempBasalType() {
    return tempBasalType;
  }

  public void setTempBasalType(TempBasalType tempBasalType) {
    this.tempBasalType = tempBasalType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Basal other = (Basal) o;
    return Objects.equals(this.basalRate, other.basalRate) &&
        Objects.equals(this.activeBasalPattern, other.activeBasalPattern) &&
        Objects.equals(this.presetTempName, other.presetTempName) &&
        Objects.equals(this.tempBasalDurationRemaining, other.tempBasalDurationRemaining) &&
        Objects.equals(this.tempBasalPercentage, other.tempBasalPercentage) &&
        Objects.equals(this.tempBasalRate, other.tempBasalRate) &&
        Objects.equals(this.tempBasalType, other.tempBasalType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(basalRate, activeBasalPattern, presetTempName, tempBasalDurationRemaining, tempBasalPercentage, tempBasalRate, tempBasalType);
  }

  @Override
  public String toString() {
    return "class Basal {" +
        "\n    basalRate: " + basalRate +
        "\n    activeBasalPattern: " + activeBasalPattern +
        "\n    presetTempName: " + presetTempName +
        "\n    tempBasalDurationRemaining: " + tempBasalDurationRemaining +
        "\n    tempBasalPercentage: " + tempBasalPercentage +
        "\n    tempBasalRate: " + tempBasalRate +
        "\n    tempBasalType: " + tempBasalType +
        "\n}";
  }
}
