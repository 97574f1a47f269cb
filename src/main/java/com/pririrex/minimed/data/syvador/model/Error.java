/*
 * Models an error analytics event by adding an ErrorData payload, under the JSON key "data", to
 * the state inherited from BaseAnalyticsEvent. It folds that inherited state into equals, hashCode
 * and toString through super calls.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Inside this package the simple name Error refers to this class and hides java.lang.Error, so the
 * JDK type needs its qualified name here.
 */
public class Error extends BaseAnalyticsEvent {
  @SerializedName("data")
  private ErrorData data = null;


  /**
   * Get data
   * @return data
   **/
  public ErrorData getData() {
    return data;
  }


  public Error data(ErrorData data) {
    this.data = data;
    return this;
  }


  public void setData(ErrorData data) {
    this.data = data;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Error error = (Error) o;
    // Equal only when the payloads match and the superclass equals also holds.
    return Objects.equals(this.data, error.data) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, super.hashCode());
  }

  @Override
  public String toString() {

    String sb = "class Error {\n    " + toIndentedString(super.toString()) + "\n" +
        "    data: " + toIndentedString(data) + "\n" +
        "}";
    return sb;
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
