/*
 * Describes one upload attempt with a state, a mode, an HTTP status code and two free-text fields.
 * Gson maps each field to its annotated key. Both enums go through their own adapters, which turn
 * unrecognised strings into null. Every field starts null, and each can be set through a fluent
 * method that returns this or a setter that returns void. equals(), hashCode() and toString() all
 * cover the same five fields.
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
 * HatsUploadEventData
 */


public class HatsUploadEventData {
  /**
   * Gets or Sets state.
   */
  @JsonAdapter(StateEnum.Adapter.class)
  public enum StateEnum {
    STARTED("STARTED"),

    COMPLETED("COMPLETED"),

    FAILED("FAILED");

    private String value;

    StateEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the first constant whose text matches exactly and case-sensitively. Any other input,
     * including null, gives null, so a JSON value such as "failed" leaves state null instead of
     * failing the parse.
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
     * Reads a JSON string and resolves it through fromValue; writes the constant's stored text.
     * Gson picks this adapter up through the annotation on the enum.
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

  /**
   * A null state means the key was missing or held unrecognised text; the two cases cannot be told
   * apart after reading.
   */
  @SerializedName("state")
  private StateEnum state = null;

  @SerializedName("diagnosticCode")
  private String diagnosticCode = null;

  @SerializedName("reason")
  private String reason = null;

  /**
   * Gets or Sets mode.
   */
  @JsonAdapter(ModeEnum.Adapter.class)
  public enum ModeEnum {
    MANUAL("MANUAL"),

    AUTOMATIC("AUTOMATIC");

    private String value;

    ModeEnum(String value) {
      this.value = value;
    }

    /**
     * Same exact-match scan as StateEnum.fromValue; for example, "MANUAL" gives MANUAL, while
     * "Manual" gives null.
     */
    public static ModeEnum fromValue(String text) {
      for (ModeEnum b : ModeEnum.values()) {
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
     * Separate from the state adapter, so each enum converts only its own constants to and from
     * JSON text.
     */
    public static class Adapter extends TypeAdapter<ModeEnum> {
      @Override
      public ModeEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return ModeEnum.fromValue(String.valueOf(value));
      }

      @Override
      public void write(final JsonWriter jsonWriter, final ModeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }
    }
  }

  @SerializedName("mode")
  private ModeEnum mode = null;

  /**
   * The boxed Integer lets an absent code stay null instead of collapsing to 0.
   */
  @SerializedName("httpCode")
  private Integer httpCode = null;

  public HatsUploadEventData diagnosticCode(String diagnosticCode) {
    this.diagnosticCode = diagnosticCode;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HatsUploadEventData hatsUploadEventData = (HatsUploadEventData) o;
    // All five fields are compared with Objects.equals, so two nulls count as equal and null never
    // equals a set value. The two enums compare by identity, and the strings and code by value.
    return Objects.equals(this.state, hatsUploadEventData.state)
        && Objects.equals(this.diagnosticCode, hatsUploadEventData.diagnosticCode)
        && Objects.equals(this.reason, hatsUploadEventData.reason)
        && Objects.equals(this.mode, hatsUploadEventData.mode)
        && Objects.equals(this.httpCode, hatsUploadEventData.httpCode);
  }

  /**
   * Get diagnosticCode
   *
   * @return diagnosticCode
   **/
  public String getDiagnosticCode() {
    return diagnosticCode;
  }

  /**
   * Get httpCode
   *
   * @return httpCode
   **/
  public Integer getHttpCode() {
    return httpCode;
  }

  /**
   * Get mode
   *
   * @return mode
   **/
  public ModeEnum getMode() {
    return mode;
  }

  /**
   * Get reason
   *
   * @return reason
   **/
  public String getReason() {
    return reason;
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
    // Covers exactly the fields equals() compares, keeping equal objects' hashes equal.
    return Objects.hash(state, diagnosticCode, reason, mode, httpCode);
  }

  public HatsUploadEventData httpCode(Integer httpCode) {
    this.httpCode = httpCode;
    return this;
  }

  public HatsUploadEventData mode(ModeEnum mode) {
    this.mode = mode;
    return this;
  }

  public HatsUploadEventData reason(String reason) {
    this.reason = reason;
    return this;
  }

  public void setDiagnosticCode(String diagnosticCode) {
    this.diagnosticCode = diagnosticCode;
  }

  public void setHttpCode(Integer httpCode) {
    this.httpCode = httpCode;
  }

  public void setMode(ModeEnum mode) {
    this.mode = mode;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setState(StateEnum state) {
    this.state = state;
  }

  public HatsUploadEventData state(StateEnum state) {
    this.state = state;
    return this;
  }

  /**
   * Prints one labelled line per field in declaration order, with null fields shown as the text
   * null. Enums print their stored text through toString.
   */
  @Override
  public java.lang.String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class HatsUploadEventData {\n");

    stringBuilder.append("    state: ").append(toIndentedString(state)).append("\n");
    stringBuilder
        .append("    diagnosticCode: ")
        .append(toIndentedString(diagnosticCode))
        .append("\n");
    stringBuilder.append("    reason: ").append(toIndentedString(reason)).append("\n");
    stringBuilder.append("    mode: ").append(toIndentedString(mode)).append("\n");
    stringBuilder.append("    httpCode: ").append(toIndentedString(httpCode)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A multi-line reason or diagnostic code keeps its later lines indented four spaces under its
    // label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
