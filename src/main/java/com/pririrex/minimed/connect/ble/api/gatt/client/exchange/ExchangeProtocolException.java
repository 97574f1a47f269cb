package com.pririrex.minimed.connect.ble.api.gatt.client.exchange;

/**
 * The pump answered an exchange against its protocol: a mismatched id, a rejected value or an
 * unexpected response.
 */
public class ExchangeProtocolException extends ExchangeException {

  public ExchangeProtocolException(String detailMessage) {
    super(detailMessage);
  }

  public ExchangeProtocolException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
