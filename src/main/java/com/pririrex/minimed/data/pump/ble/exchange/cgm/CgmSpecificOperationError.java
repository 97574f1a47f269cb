/*
 * Exception carrying a non-success CGM Specific Operation Control Point response code. The
 * response transformer raises it when a response echoes the requested opcode but reports failure.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponseCode;

/**
 * Helper class representing CGM Specific Operation Control Point command response with error.
 */
public class CgmSpecificOperationError extends ExchangeProtocolException {

  private final CgmSocpResponseCode code;

  CgmSpecificOperationError(CgmSocpOpCode requestOpCode, CgmSocpResponseCode responseCode) {
    super("Received error code " + responseCode + " for request " + requestOpCode);
    this.code = responseCode;
  }

  /**
   * Returns the response code given at construction, so callers can branch on the device's
   * reported result.
   */
  public CgmSocpResponseCode getCode() {
    return code;
  }
}
