package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;

/**
 * Raised when a history backfill iteration cannot continue.
 */
public class IdsHistoryBackfillError extends ExchangeProtocolException {

  /**
   * Package-private, so only code in this package raises it.
   */
  IdsHistoryBackfillError(String message) {
    super(message);
  }
}
