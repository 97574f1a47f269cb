package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * PumpPairingEvent
 */
public class PumpPairingEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private PumpPairingEventData data = null;

  public PumpPairingEvent data(PumpPairingEventData data) {
    this.data = data;
    return this;
  }

  public PumpPairingEventData getData() {
    return data;
  }
}
