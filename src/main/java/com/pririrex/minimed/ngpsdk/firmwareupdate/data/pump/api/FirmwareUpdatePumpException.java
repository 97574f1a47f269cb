package com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api;

/**
 * The pump refused or failed a firmware update request.
 */
public class FirmwareUpdatePumpException extends Exception {

  public FirmwareUpdatePumpException(String message) {
    super(message);
  }
}
