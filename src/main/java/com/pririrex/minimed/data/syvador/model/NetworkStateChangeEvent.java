package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * NetworkStateChangeEvent
 */
public class NetworkStateChangeEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private NetworkStateChangeEventData data = null;

  public NetworkStateChangeEvent data(NetworkStateChangeEventData data) {
    this.data = data;
    return this;
  }

  public NetworkStateChangeEventData getData() {
    return data;
  }
}
