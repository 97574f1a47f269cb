/*
 * Exception carrying a non-success Record Access Control Point response code. The response
 * transformer raises it when a response names the requested opcode but reports a failure.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponseCode;

/**
 * Helper class representing Record Access Control point command response with error.
 */
public class CgmRecordAccessError extends ExchangeProtocolException {

  private final CgmRacpResponseCode code;

  CgmRecordAccessError(CgmRacpOpCode requestOpCode, CgmRacpResponseCode responseCode) {
    super("Received error code " + responseCode + " in response to " + requestOpCode);
    this.code = responseCode;
  }

  /**
   * Returns the response code passed to the constructor; the field is final and never changes.
   */
  public CgmRacpResponseCode getCode() {
    return code;
  }
}
