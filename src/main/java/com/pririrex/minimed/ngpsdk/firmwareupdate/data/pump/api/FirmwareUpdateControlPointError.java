/*
 * Failure for a firmware update request that the pump answers with a non-success response code.
 * The response code and error code stay available to callers, while the request op code appears
 * only in the message.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api;

import app.firmware2.FirmwareErrorCode;
import app.firmware2.FirmwareOpCode;
import app.firmware2.ResponseCode;

public class FirmwareUpdateControlPointError extends FirmwareUpdatePumpException {

  private final ResponseCode response;
  private final FirmwareErrorCode errorCode;

  /**
   * Package-private, so only this package creates it. FirmwareUpdateResponseValidator does so for
   * a RESPONSE whose code is other than SUCCESS.
   */
  FirmwareUpdateControlPointError(FirmwareOpCode request, ResponseCode response, FirmwareErrorCode errorCode) {
    super("Received error response " + response + ", error code " + errorCode + " for request " + request);
    this.response = response;
    this.errorCode = errorCode;
  }

  public FirmwareErrorCode getErrorCode() {
    return errorCode;
  }

  public ResponseCode getResponse() {
    return response;
  }


}
