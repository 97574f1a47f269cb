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
 * Active insulin of a periodic message.
 */
public class ActiveInsulin {
  @JsonAdapter(DisplayPrecisionEnum.Adapter.class)
  public static enum DisplayPrecisionEnum {
    TENTHS("TENTHS"),
    HUNDREDTHS("HUNDREDTHS"),
    THOUSANDS("THOUSANDS");

    private final String value;

    DisplayPrecisionEnum(String value) {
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
    public static DisplayPrecisionEnum fromValue(String text) {
      for (DisplayPrecisionEnum b : DisplayPrecisionEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<DisplayPrecisionEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final DisplayPrecisionEnum enumeration) throws IOException {
        jsonWriter.value(enumeration == null ? null : enumeration.getValue());
      }

      @Override
      public DisplayPrecisionEnum read(final JsonReader jsonReader) throws IOException {
        return DisplayPrecisionEnum.fromValue(jsonReader.nextString());
      }
    }
  }

  @SerializedName("insulinUnits")
  private Float insulinUnits;

  @SerializedName("displayPrecision")
  private DisplayPrecisionEnum displayPrecision;

  @SerializedName("iobPartialStatusDuration")
  private Integer iobPartialStatusDuration;

  @SerializedName("iobPartialStatusStartTime")
  private String iobPartialStatusStartTime;

  public ActiveInsulin insulinUnits(Float insulinUnits) {
    this.insulinUnits = insulinUnits;
    return this;
  }

  public Float getInsulinUnits() {
    return insulinUnits;
  }

  public void setInsulinUnits(Float insulinUnits) {
    this.insulinUnits = insulinUnits;
  }

  public ActiveInsulin displayPrecision(DisplayPrecisionEnum displayPrecision) {
    this.displayPrecision = displayPrecision;
    return this;
  }

  public DisplayPrecisionEnum getDisplayPrecision() {
    return displayPrecision;
  }

  public void setDisplayPrecision(DisplayPrecisionEnum displayPrecision) {
    this.displayPrecision = displayPrecision;
  }

  public ActiveInsulin iobPartialStatusDuration(Integer iobPartialStatusDuration) {
    this.iobPartialStatusDuration = iobPartialStatusDuration;
    return this;
  }

  public Integer getIobPartialStatusDuration() {
    return iobPartialStatusDuration;
  }

  public void setIobPartialStatusDuration(Integer iobPartialStatusDuration) {
    this.iobPartialStatusDuration = iobPartialStatusDuration;
  }

  public void setIobPartialStatusStartTime(String iobPartialStatusStartTime) {
    this.iobPartialStatusStartTime = iobPartialStatusStartTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActiveInsulin other = (ActiveInsulin) o;
    return Objects.equals(this.insulinUnits, other.insulinUnits) &&
        Objects.equals(this.displayPrecision, other.displayPrecision) &&
        Objects.equals(this.iobPartialStatusDuration, other.iobPartialStatusDuration);
  }

  @Override
  public int hashCode() {
    return Objects.hash(insulinUnits, displayPrecision, iobPartialStatusDuration);
  }

  @Override
  public String toString() {
    return "class ActiveInsulin {" +
        "\n    insulinUnits: " + insulinUnits +
        "\n    displayPrecision: " + displayPrecision +
        "\n    iobPartialStatusDuration: " + iobPartialStatusDuration +
        "\n}";
  }
}
