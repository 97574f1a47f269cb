package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * BleConnectionEvent
 */
public class BleConnectionEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private BleConnectionEventData data = null;

  public BleConnectionEvent data(BleConnectionEventData data) {
    this.data = data;
    return this;
  }

  public BleConnectionEventData getData() {
    return data;
  }
}
