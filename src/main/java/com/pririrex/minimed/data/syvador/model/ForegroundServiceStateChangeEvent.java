/*
 * Wraps one state-change payload in an analytics event: Gson maps the payload to the JSON key
 * data, and the inherited part comes from BaseAnalyticsEvent. Equality, hashing and toString
 * combine this payload with the superclass's own results.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * ForegroundServiceStateChangeEvent
 */


public class ForegroundServiceStateChangeEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private ForegroundServiceStateChangeEventData data = null;

  public ForegroundServiceStateChangeEvent data(ForegroundServiceStateChangeEventData data) {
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
    ForegroundServiceStateChangeEvent foregroundServiceStateChangeEvent = (ForegroundServiceStateChangeEvent) o;
    // The payload is compared first; super.equals then decides for the inherited fields, and it
    // runs only when the payloads match.
    return Objects.equals(this.data, foregroundServiceStateChangeEvent.data) && super.equals(o);
  }

  /**
   * Get data
   *
   * @return data
   **/
  public ForegroundServiceStateChangeEventData getData() {
    return data;
  }

  @Override
  public int hashCode() {
    // Folds the superclass hash in with the payload, matching the two checks made by equals.
    return Objects.hash(data, super.hashCode());
  }

  public void setData(ForegroundServiceStateChangeEventData data) {
    this.data = data;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class ForegroundServiceStateChangeEvent {\n");
    // The superclass's text is nested as an indented block above the data line, so inherited
    // fields show inside this class's braces.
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
