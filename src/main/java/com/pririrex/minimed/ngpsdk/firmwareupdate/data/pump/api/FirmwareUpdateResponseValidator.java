/*
 * apply chains two checks onto every response in the stream with concatMap, which keeps responses
 * in order. The first check applies only to RESPONSE messages and compares the echoed request op
 * code and the response code. The second checks that the response op code is one the request
 * allows. Each check either passes the response on unchanged or replaces it with an error, which
 * ends the stream. The validator holds no fields, so one instance can handle any number of
 * exchanges.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointResponseTransformer;

import app.firmware2.FirmwareOpCode;
import app.firmware2.FirmwareUpdateRequest;
import app.firmware2.FirmwareUpdateResponse;
import app.firmware2.ResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

/**
 * This class performs validation of the firmware update responses received from the pump
 * against the {@link FirmwareUpdateRequest request} they answer.
 */
public class FirmwareUpdateResponseValidator implements ControlPointResponseTransformer<FirmwareUpdateRequest, FirmwareUpdateResponse> {

  FirmwareUpdateResponseValidator() {
  }

  /**
   * Only CONFIRM and CANCEL requests are accepted. For any other request op code,
   * isExpectedResponse throws IllegalArgumentException, and concatMap turns that into a stream
   * error.
   */
  private Flowable<FirmwareUpdateResponse> validateResponseType(FirmwareUpdateRequest request,
                                                          FirmwareUpdateResponse response) {
    FirmwareOpCode requestOpCode = request.opCode;
    FirmwareOpCode responseOpCode = response.opCode;

    if (!isExpectedResponse(requestOpCode, responseOpCode)) {
      return Flowable.error(new ExchangeProtocolException("Unexpected response "
          + responseOpCode + " for request " + requestOpCode));
    }
    return Flowable.just(response);
  }

  private  Flowable<FirmwareUpdateResponse> validateResponseOpcode(FirmwareUpdateRequest request,
                                                              FirmwareUpdateResponse response) {
    // Responses with any other op code skip these checks and go on to validateResponseType.
    if (response.opCode == FirmwareOpCode.RESPONSE) {
      FirmwareOpCode requestOpCode = request.opCode;
      FirmwareOpCode responseRequestOpCode = response.requestOpCode;
      if (!Objects.equals(requestOpCode, responseRequestOpCode)) {
        return Flowable.error(new ExchangeProtocolException("Unexpected request opcode "
            + responseRequestOpCode + ", expecting "
            + requestOpCode));
      }
      // A null response code passes unchanged. For example, a CONFIRM answered by a RESPONSE that
      // echoes CONFIRM with a non-SUCCESS code becomes a FirmwareUpdateControlPointError carrying
      // that code and the error code.
      if (response.responseCode != null && response.responseCode != ResponseCode.SUCCESS ) {
        return Flowable.error(new FirmwareUpdateControlPointError(request.opCode,
                response.responseCode, response.errorCode));
      }
    }

    return Flowable.just(response);
  }

  /**
   * Both supported requests expect the generic RESPONSE op code, so CONFIRM answered by any other
   * op code returns false.
   */
  private static boolean isExpectedResponse(FirmwareOpCode requestOpCode, FirmwareOpCode responseOpCode) {
    switch (requestOpCode) {
      case CONFIRM:
        return Objects.equals(responseOpCode, FirmwareOpCode.RESPONSE);
      case CANCEL:
        return Objects.equals(responseOpCode, FirmwareOpCode.RESPONSE);
      default:
        throw new IllegalArgumentException(
            "Request op code " + requestOpCode + " is not supported.");
    }
  }

  @Override
  public Flowable<FirmwareUpdateResponse> apply(Flowable<FirmwareUpdateResponse> responses, FirmwareUpdateRequest request) {
    FirmwareUpdateResponseValidator validator = this;
    // Order matters here. A RESPONSE whose echoed op code does not match fails with the opcode
    // message before the type check runs. An unsupported request op code fails only once a
    // response arrives.
    return responses.concatMap(response -> validator.validateResponseOpcode(request, response))
            .concatMap(response -> validator.validateResponseType(request, response));
  }

}
