package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * AppStateChangeEvent
 */
public class AppStateChangeEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private AppStateChangeEventData data = null;

  public AppStateChangeEvent data(AppStateChangeEventData data) {
    this.data = data;
    return this;
  }

  public AppStateChangeEventData getData() {
    return data;
  }
}
