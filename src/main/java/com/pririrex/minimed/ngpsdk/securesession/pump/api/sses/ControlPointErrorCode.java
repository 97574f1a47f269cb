package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer;

import ble.securesession.SecureSessionEstablishmentRequest;
import ble.securesession.SecureSessionEstablishmentResponse;
import ble.securesession.SecureSessionOpCode;
import ble.securesession.SecureSessionResponseCode;

import io.reactivex.Flowable;

/**
 * Response check of the secure session establishment control point: the timeout of the base class,
 * then any RESPONSE that reports a code other than SUCCESS becomes a
 * {@link SecureSessionEstablishmentControlPointError}.
 */
public class ControlPointErrorCode
        extends TimeoutResponseTransformer<SecureSessionEstablishmentRequest, SecureSessionEstablishmentResponse> {

    ControlPointErrorCode(Integer timeoutSeconds) {
        super(timeoutSeconds);
    }

    @Override
    public Flowable<SecureSessionEstablishmentResponse> apply(Flowable<SecureSessionEstablishmentResponse> responses,
                                                              SecureSessionEstablishmentRequest request) {
        return super.apply(responses, request).concatMap(response ->
                response.opCode == SecureSessionOpCode.RESPONSE && response.responseCode != SecureSessionResponseCode.SUCCESS
                        ? Flowable.<SecureSessionEstablishmentResponse>error(
                        new SecureSessionEstablishmentControlPointError(response.requestOpCode, response.responseCode))
                        : Flowable.just(response));
    }
}
