/*
 * Carries the three text fields of an error payload. Each one is nullable and is mapped by
 * @SerializedName to the JSON key of the same name. Values are set either through the fluent
 * methods, which return this for chaining, or through the plain setters. equals and hashCode
 * compare all three fields with null-safe checks. toString prints the fields one per line and
 * indents any line breaks inside them.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ErrorData {
  @SerializedName("className")
  private String className = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("exception")
  private String exception = null;


  /**
   * Get className
   * @return className
   **/
  public String getClassName() {
    return className;
  }


  public ErrorData className(String className) {
    this.className = className;
    return this;
  }


  public void setClassName(String className) {
    this.className = className;
  }


  /**
   * Get message
   * @return message
   **/
  public String getMessage() {
    return message;
  }


  public ErrorData message(String message) {
    this.message = message;
    return this;
  }


  public void setMessage(String message) {
    this.message = message;
  }


  /**
   * Get exception
   * @return exception
   **/
  public String getException() {
    return exception;
  }


  public ErrorData exception(String exception) {
    this.exception = exception;
    return this;
  }


  public void setException(String exception) {
    this.exception = exception;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ErrorData errorData = (ErrorData) o;
    // Two payloads whose fields are all null are equal, since Objects.equals treats a pair of
    // nulls as equal.
    return Objects.equals(this.className, errorData.className) &&
        Objects.equals(this.message, errorData.message) &&
        Objects.equals(this.exception, errorData.exception);
  }

  @Override
  public int hashCode() {
    return Objects.hash(className, message, exception);
  }

  @Override
  public String toString() {

    String sb = "class ErrorData {\n" +
        "    className: " + toIndentedString(className) + "\n" +
        "    message: " + toIndentedString(message) + "\n" +
        "    exception: " + toIndentedString(exception) + "\n" +
        "}";
    return sb;
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Shifts each line after the first right by four spaces, so a multi-line exception string
    // stays inside the printed block instead of breaking its indentation.
    return o.toString().replace("\n", "\n    ");
  }

}
