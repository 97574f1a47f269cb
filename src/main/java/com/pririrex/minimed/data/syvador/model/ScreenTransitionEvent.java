package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * ScreenTransitionEvent
 */
public class ScreenTransitionEvent extends BaseAnalyticsEvent {
  @SerializedName("data")
  private ScreenTransitionEventData data = null;

  public ScreenTransitionEvent data(ScreenTransitionEventData data) {
    this.data = data;
    return this;
  }

  public ScreenTransitionEventData getData() {
    return data;
  }
}
