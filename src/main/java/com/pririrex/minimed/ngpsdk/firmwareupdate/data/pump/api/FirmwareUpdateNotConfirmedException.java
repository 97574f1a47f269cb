/*
 * Pump rejection of a firmware update. The pump's FirmwareErrorCode is exposed both as a public
 * final field and in the message text.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api;

import app.firmware2.FirmwareErrorCode;

public class FirmwareUpdateNotConfirmedException extends FirmwareUpdatePumpException {

  public final FirmwareErrorCode reason;

  public FirmwareUpdateNotConfirmedException(FirmwareErrorCode reason) {
    super("Firmware update rejected by Pump, reason: " + reason);
    this.reason = reason;
  }
}
