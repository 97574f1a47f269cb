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
 * Delivery suspended or resumed on low glucose.
 */
public class LowGlucoseSuspendedEvent extends BaseEvent {
  @SerializedName("deliverySuspended")
  private Boolean deliverySuspended;

  public LowGlucoseSuspendedEvent deliverySuspended(Boolean deliverySuspended) {
    this.deliverySuspended = deliverySuspended;
    return this;
  }

  public Boolean isDeliverySuspended() {
    return deliverySuspended;
  }

  public void setDeliverySuspended(Boolean deliverySuspended) {
    this.deliverySuspended = deliverySuspended;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LowGlucoseSuspendedEvent other = (LowGlucoseSuspendedEvent) o;
    return Objects.equals(this.deliverySuspended, other.deliverySuspended);
  }

  @Override
  public int hashCode() {
    return Objects.hash(deliverySuspended);
  }

  @Override
  public String toString() {
    return "class LowGlucoseSuspendedEvent {" +
        "\n    deliverySuspended: " + deliverySuspended +
        "\n}";
  }
}
