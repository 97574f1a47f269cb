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
 * Auto mode switched on or off.
 */
public class AutoModeStatusEvent extends BaseEvent {
  @SerializedName("autoModeOn")
  private Boolean autoModeOn;

  public AutoModeStatusEvent autoModeOn(Boolean autoModeOn) {
    this.autoModeOn = autoModeOn;
    return this;
  }

  public Boolean isAutoModeOn() {
    return autoModeOn;
  }

  public void setAutoModeOn(Boolean autoModeOn) {
    this.autoModeOn = autoModeOn;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AutoModeStatusEvent other = (AutoModeStatusEvent) o;
    return Objects.equals(this.autoModeOn, other.autoModeOn);
  }

  @Override
  public int hashCode() {
    return Objects.hash(autoModeOn);
  }

  @Override
  public String toString() {
    return "class AutoModeStatusEvent {" +
        "\n    autoModeOn: " + autoModeOn +
        "\n}";
  }
}
