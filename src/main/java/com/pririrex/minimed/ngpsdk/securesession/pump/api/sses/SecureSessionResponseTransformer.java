/*
 * Validates each secure-session establishment response against the request that produced it, as an
 * RxJava stage. apply runs every response through two checks in order. checkResponse rejects a
 * RESPONSE-type reply that names another request or carries a non-SUCCESS code.
 * checkStatusResponse then accepts only GET_STATUS_RESPONSE replies to ACCEPT_BEGIN or ACCEPT_END
 * requests. A failed check becomes an error signal that ends the stream.
 */
package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ResponseTransformer;

import ble.securesession.SecureSessionEstablishmentRequest;
import ble.securesession.SecureSessionEstablishmentResponse;
import ble.securesession.SecureSessionOpCode;
import ble.securesession.SecureSessionResponseCode;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.Objects;

public class SecureSessionResponseTransformer
    implements ResponseTransformer<SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse> {

  SecureSessionResponseTransformer() {}

  private Flowable<SecureSessionEstablishmentResponse> checkStatusResponse(SecureSessionEstablishmentRequest request,
                                                                           SecureSessionEstablishmentResponse resp) {
    // Only the two accept requests have a rule here; any other op code reaches the default branch.
    switch (request.opCode) {
      case ACCEPT_BEGIN:
      case ACCEPT_END:
        if (Objects.equals(SecureSessionOpCode.GET_STATUS_RESPONSE, resp.opCode)) {
          return Flowable.just(resp);
        } else {
          return Flowable.error(new SecureSessionEstablishmentPumpException(
              "Unexpected response " + resp.opCode + " for " + request.opCode + " request"));
        }
      // This is thrown rather than returned, but it happens inside a concatMap mapper, so RxJava
      // delivers it downstream as onError.
      default:
        throw new IllegalArgumentException("Request " + request.opCode + " is not supported");
    }
  }

  private Flowable<SecureSessionEstablishmentResponse> checkResponse(SecureSessionEstablishmentRequest request,
                                                                     SecureSessionEstablishmentResponse resp) {
    // Replies with any other op code are not judged here and pass unchanged to the status check.
    if (resp.opCode == SecureSessionOpCode.RESPONSE) {
      // Example: an ACCEPT_BEGIN request answered by a RESPONSE whose requestOpCode is ACCEPT_END
      // fails with "expected=ACCEPT_BEGIN, actual=ACCEPT_END".
      if (resp.requestOpCode != request.opCode) {
        return Flowable.error(new SecureSessionEstablishmentPumpException(
            "Received response for another request (expected=" +
                request.opCode + ", actual=" + resp.requestOpCode + ")"));
      } else if (resp.responseCode != SecureSessionResponseCode.SUCCESS) {
        return Flowable.error(new SecureSessionEstablishmentPumpException(
            "Received error response " + resp.responseCode + " for " + request.opCode + " request"));
      } else {
        return Flowable.just(resp);
      }
    } else {
      return Flowable.just(resp);
    }
  }

  private Publisher<SecureSessionEstablishmentResponse> checkResponseStep(
      SecureSessionEstablishmentRequest request,
      SecureSessionEstablishmentResponse response)
      throws Exception {
    return checkResponse(request, response);
  }

  private Publisher<SecureSessionEstablishmentResponse> checkStatusStep(
      SecureSessionEstablishmentRequest request,
      SecureSessionEstablishmentResponse response)
      throws Exception {
    return checkStatusResponse(request, response);
  }

  @Override
  public Flowable<SecureSessionEstablishmentResponse> apply(
      Flowable<SecureSessionEstablishmentResponse> responses,
      SecureSessionEstablishmentRequest request) {
    // concatMap keeps responses in arrival order and finishes each check before starting the next;
    // the first error terminates the stream.
    return responses
        .concatMap(response -> checkResponseStep(request, response))
        .concatMap(response -> checkStatusStep(request, response));
  }
}
