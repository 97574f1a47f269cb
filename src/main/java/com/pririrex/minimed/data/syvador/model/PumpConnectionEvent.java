package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * PumpConnectionEvent
 */
public class PumpConnectionEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private PumpConnectionEventData data = null;

  public PumpConnectionEvent data(PumpConnectionEventData data) {
    this.data = data;
    return this;
  }

  public PumpConnectionEventData getData() {
    return data;
  }
}
