/*
 * Wraps one upload payload in an analytics event; the payload sits under the JSON key data beside
 * the fields inherited from BaseAnalyticsEvent. equals(), hashCode() and toString() each combine
 * the payload with the superclass result.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * HatsUploadEvent
 */


public class HatsUploadEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private HatsUploadEventData data = null;

  public HatsUploadEvent data(HatsUploadEventData data) {
    this.data = data;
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
    HatsUploadEvent hatsUploadEvent = (HatsUploadEvent) o;
    // The payload is checked first, and super.equals runs only when it matches.
    return Objects.equals(this.data, hatsUploadEvent.data) && super.equals(o);
  }

  /**
   * Get data
   *
   * @return data
   **/
  public HatsUploadEventData getData() {
    return data;
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, super.hashCode());
  }

  public void setData(HatsUploadEventData data) {
    this.data = data;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class HatsUploadEvent {\n");
    // The superclass's text is nested as an indented block ahead of the data line.
    stringBuilder.append("    ").append(toIndentedString(super.toString())).append("\n");
    stringBuilder.append("    data: ").append(toIndentedString(data)).append("\n");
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
