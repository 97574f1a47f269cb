package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * AdvertisementEvent
 */
public class AdvertisementEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private AdvertisementEventData data = null;

  public AdvertisementEvent data(AdvertisementEventData data) {
    this.data = data;
    return this;
  }

  public AdvertisementEventData getData() {
    return data;
  }
}
