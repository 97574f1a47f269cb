package com.pririrex.minimed.ngpsdk.firmwareupdate.data.api;

/**
 * A firmware update step failed on the pump or on the package server.
 */
public class FirmwareUpdateException extends Exception {

  public FirmwareUpdateException(String message) {
    super(message);
  }

  public FirmwareUpdateException(String message, Throwable cause) {
    super(message, cause);
  }
}
