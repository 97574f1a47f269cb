package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * BleBondingStateChangeEvent
 */
public class BleBondingStateChangeEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private BleBondingStateChangeEventData data = null;

  public BleBondingStateChangeEvent data(BleBondingStateChangeEventData data) {
    this.data = data;
    return this;
  }

  public BleBondingStateChangeEventData getData() {
    return data;
  }
}
