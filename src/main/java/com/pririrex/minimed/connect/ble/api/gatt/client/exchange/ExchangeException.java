package com.pririrex.minimed.connect.ble.api.gatt.client.exchange;

/**
 * A data exchange with the pump failed: the base of the history, trace, out-of-range and firmware
 * exchange errors.
 */
public class ExchangeException extends Exception {

  public ExchangeException(String detailMessage) {
    super(detailMessage);
  }

  public ExchangeException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
