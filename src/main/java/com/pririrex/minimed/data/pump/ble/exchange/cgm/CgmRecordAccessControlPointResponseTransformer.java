package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

/**
 * Class transforms Record Access Control Point command responses.
 * <p>
 * In case that response has any error or an unexpected opcode, result is an exchange error.
 * Otherwise, result is any of the response indication returned by previously executed command.
 */
public class CgmRecordAccessControlPointResponseTransformer extends TimeoutResponseTransformer<CgmRacpRequest, CgmRacpResponse> {

  /**
   * Passes 30 as the timeout argument of TimeoutResponseTransformer, which defines its unit.
   */
  CgmRecordAccessControlPointResponseTransformer() {
    super(30L);
  }

  @Override
  public Flowable<CgmRacpResponse> apply(Flowable<CgmRacpResponse> upstream, CgmRacpRequest request) {
    // The generic check runs first, so a failing response code surfaces as CgmRecordAccessError
    // before the opcode check. concatMap keeps indications in arrival order.
    return super.apply(upstream, request)
      .concatMap(response -> handleGenericResponse(request, response))
      .concatMap(response -> checkResponseOpCode(request, response));
  }

  /**
   * Verifies consistency of response for given request.
   *
   * @param request  request to verify response for
   * @param response response to be verified
   * @return single stream {@link Flowable} containing crucial response error that has to be thrown,
   * or response that should be stored for further parsing
   */
  private Flowable<CgmRacpResponse> handleGenericResponse(CgmRacpRequest request, CgmRacpResponse response) {
    // Indications other than RESPONSE_CODE skip these checks and are judged only by
    // checkResponseOpCode.
    if (response.getOpCode() != CgmRacpOpCode.RESPONSE_CODE) {
      return Flowable.just(response);
    }

    CgmRacpOpCode requestedOperation = request.getOpCode();
    CgmRacpOpCode responseRequestOpCode = response.getRequestOpCode();

    // check whether response opcode attests that given operation was executed over Record Access Control Point
    if (!Objects.equals(requestedOperation, responseRequestOpCode)) {
      return Flowable.error(new ExchangeProtocolException(
        "Unexpected request opcode " + responseRequestOpCode + ", expecting " + requestedOperation));
    }

    // received response should have success result code if response indication was received,
    // otherwise return crucial response/protocol error
    CgmRacpResponseCode responseCode = response.getResponseCode();

    // A missing response code is treated like success.
    if (responseCode == null || responseCode == CgmRacpResponseCode.SUCCESS) {
      return Flowable.just(response);
    }

    ExchangeProtocolException exchangeError = new CgmRecordAccessError(requestedOperation, responseCode);
    return Flowable.error(exchangeError);
  }

  /**
   * Only REPORT_RECORDS is supported, and it accepts only RESPONSE_CODE. Any other request opcode
   * throws IllegalArgumentException, which concatMap delivers downstream as a stream error.
   */
  private static boolean isExpectedResponseOpCode(CgmRacpOpCode requestOpCode, CgmRacpOpCode responseOpCode) {
    switch (requestOpCode) {
      case REPORT_RECORDS:
        return Objects.equals(responseOpCode, CgmRacpOpCode.RESPONSE_CODE);
      default:
        throw new IllegalArgumentException("Request op code " + requestOpCode + " is not supported.");
    }
  }

  private Flowable<CgmRacpResponse> checkResponseOpCode(CgmRacpRequest request, CgmRacpResponse response) {
    CgmRacpOpCode requestOpCode = request.getOpCode();
    CgmRacpOpCode responseOpCode = response.getOpCode();
    return isExpectedResponseOpCode(requestOpCode, responseOpCode)
      ? Flowable.just(response)
      : Flowable.error(new ExchangeProtocolException(
      "Unexpected response opcode " + responseOpCode + " for request: " + requestOpCode));
  }
}
