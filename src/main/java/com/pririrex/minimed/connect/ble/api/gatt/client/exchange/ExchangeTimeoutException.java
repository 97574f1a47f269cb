package com.pririrex.minimed.connect.ble.api.gatt.client.exchange;

/**
 * The pump did not answer an exchange in time.
 */
public class ExchangeTimeoutException extends ExchangeException {

  public ExchangeTimeoutException(String detailMessage) {
    super(detailMessage);
  }

  public ExchangeTimeoutException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
