package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * BluetoothStateChangeEvent
 */
public class BluetoothStateChangeEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private BluetoothStateChangeEventData data = null;

  public BluetoothStateChangeEvent data(BluetoothStateChangeEventData data) {
    this.data = data;
    return this;
  }

  public BluetoothStateChangeEventData getData() {
    return data;
  }
}
