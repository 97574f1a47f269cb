package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;


/**
 * BleBondingStateChangeEventData
 */
public class BleBondingStateChangeEventData {
  @SerializedName("previousState")
  private BondingState previousState = null;

  @SerializedName("currentState")
  private BondingState currentState = null;

  public BleBondingStateChangeEventData previousState(BondingState previousState) {
    this.previousState = previousState;
    return this;
  }

  public BondingState getPreviousState() {
    return previousState;
  }

  public BleBondingStateChangeEventData currentState(BondingState currentState) {
    this.currentState = currentState;
    return this;
  }

  public BondingState getCurrentState() {
    return currentState;
  }

}
