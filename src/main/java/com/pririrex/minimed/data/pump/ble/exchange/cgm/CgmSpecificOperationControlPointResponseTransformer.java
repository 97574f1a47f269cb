package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

/**
 * Class transforms CGM Specific Operation Control Point (SOCP) command responses.
 * <p>
 * In case that response has any error or an unexpected opcode, result is an exchange error.
 * Otherwise, result is any of the response indication returned by previously executed command.
 */
public class CgmSpecificOperationControlPointResponseTransformer extends TimeoutResponseTransformer<CgmSocpRequest, CgmSocpResponse> {
  /**
   * Passes 30 as the timeout argument of TimeoutResponseTransformer, which defines its unit.
   */
  CgmSpecificOperationControlPointResponseTransformer() {
    super(30L);
  }

  @Override
  public Flowable<CgmSocpResponse> apply(Flowable<CgmSocpResponse> upstream, CgmSocpRequest request) {
    // The generic check runs first, so a failing response code surfaces as
    // CgmSpecificOperationError before the opcode check. concatMap keeps indications in arrival
    // order.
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
  private Flowable<CgmSocpResponse> handleGenericResponse(CgmSocpRequest request, CgmSocpResponse response) {
    // Indications other than RESPONSE, such as the specific detail responses, skip these checks
    // and go straight to checkResponseOpCode.
    if (response.getOpCode() != CgmSocpOpCode.RESPONSE) {
      return Flowable.just(response);
    }

    CgmSocpOpCode requestedOperation = request.getOpCode();
    CgmSocpOpCode responseRequestOpCode = response.getRequestOpCode();

    // check whether response opcode attests that given operation was executed over CGMS
    if (!Objects.equals(requestedOperation, responseRequestOpCode)) {
      return Flowable.error(new ExchangeProtocolException(
        "Unexpected request opcode " + responseRequestOpCode + ", expecting " + requestedOperation));
    }

    // received response should have success result code if response indication was received,
    // otherwise return crucial response/protocol error
    CgmSocpResponseCode responseCode = response.getResponseCode();

    // A missing response code is treated like success.
    if (responseCode == null || responseCode == CgmSocpResponseCode.SUCCESS) {
      return Flowable.just(response);
    }

    ExchangeProtocolException exchangeError = new CgmSpecificOperationError(requestedOperation, responseCode);
    return Flowable.error(exchangeError);
  }

  /**
   * Each supported request maps to its own response opcode. The generic RESPONSE opcode is never
   * the expected one, so a RESPONSE that passed handleGenericResponse still ends as an
   * ExchangeProtocolException here.
   */
  private static boolean isExpectedResponseOpCode(CgmSocpOpCode requestOpCode, CgmSocpOpCode responseOpCode) {
    final CgmSocpOpCode expectedResponseOpCode;
    switch (requestOpCode) {
      case GET_SENSOR_DETAILS:
        expectedResponseOpCode = CgmSocpOpCode.SENSOR_DETAILS_RESPONSE;
        break;
      case GET_GLUCOSE_CALIBRATION_VALUE:
        expectedResponseOpCode = CgmSocpOpCode.CALIBRATION_VALUE_RESPONSE;
        break;
      case GET_CALIBRATION_CONTEXT:
        expectedResponseOpCode = CgmSocpOpCode.CALIBRATION_CONTEXT_RESPONSE;
        break;
      // Unlisted request opcodes throw IllegalArgumentException, which concatMap turns into a
      // stream error.
      default:
        throw new IllegalArgumentException("Request opcode " + requestOpCode + " is not supported.");
    }

    return Objects.equals(responseOpCode, expectedResponseOpCode);
  }

  private Flowable<CgmSocpResponse> checkResponseOpCode(CgmSocpRequest request, CgmSocpResponse response) {
    CgmSocpOpCode requestOpCode = request.getOpCode();
    CgmSocpOpCode responseOpCode = response.getOpCode();
    return isExpectedResponseOpCode(requestOpCode, responseOpCode)
      ? Flowable.just(response)
      : Flowable.error(new ExchangeProtocolException(
      "Unexpected response opcode " + responseOpCode + " for request: " + requestOpCode));
  }
}
