/*
 * Firmware update exception that records an integer status code alongside its message, fixed when
 * it is constructed.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.data.api;

public class FirmwareStatusCheckException extends FirmwareUpdateException {

  private final int statusCode;

  public FirmwareStatusCheckException(String message, int statusCode) {
    super(message);
    this.statusCode = statusCode;
  }

}
