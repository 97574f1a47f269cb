/*
 * Carries a single state value that Gson reads and writes as a plain JSON string through the
 * enum's own adapter. An unrecognised string becomes a null state instead of a parse failure.
 * Equality, hashing and printing use only that state.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * ForegroundServiceStateChangeEventData
 */


public class ForegroundServiceStateChangeEventData {
  /**
   * Gets or Sets state.
   */
  @JsonAdapter(StateEnum.Adapter.class)
  public enum StateEnum {
    CREATED("CREATED"),

    DESTROYED("DESTROYED");

    private String value;

    StateEnum(String value) {
      this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose stored text equals the
     * input exactly. Matching is case-sensitive, so "created" and a null input both give null.
     */
    public static StateEnum fromValue(String text) {
      for (StateEnum b : StateEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    public java.lang.String toString() {
      return String.valueOf(value);
    }

    /**
     * Gson uses this adapter wherever StateEnum is serialized because of the annotation on the
     * enum. Reading takes the next JSON string and maps it through fromValue; writing emits the
     * stored text, not the constant's name.
     */
    public static class Adapter extends TypeAdapter<StateEnum> {
      @Override
      public StateEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return StateEnum.fromValue(String.valueOf(value));
      }

      @Override
      public void write(final JsonWriter jsonWriter, final StateEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }
    }
  }

  @SerializedName("state")
  private StateEnum state = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ForegroundServiceStateChangeEventData foregroundServiceStateChangeEventData = (ForegroundServiceStateChangeEventData) o;
    // Enum constants are singletons, so this is an identity check that also treats two null states
    // as equal.
    return Objects.equals(this.state, foregroundServiceStateChangeEventData.state);
  }

  /**
   * Get state
   *
   * @return state
   **/
  public StateEnum getState() {
    return state;
  }

  @Override
  public int hashCode() {
    return Objects.hash(state);
  }

  public void setState(StateEnum state) {
    this.state = state;
  }

  public ForegroundServiceStateChangeEventData state(StateEnum state) {
    this.state = state;
    return this;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class ForegroundServiceStateChangeEventData {\n");

    stringBuilder.append("    state: ").append(toIndentedString(state)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
