/*
 * Checks record access control point replies against the request that caused them. apply passes
 * upstream replies in order through handleGenericResponse and then checkResponseOpCode, and the
 * first check that fails turns the stream into an error. Unlike the other two transformers here,
 * it adds no timeout, since it implements ControlPointResponseTransformer directly. Only
 * REPORT_RECORDS requests are accepted.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointResponseTransformer;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

public class IddRecordAccessControlPointResponseTransformer implements ControlPointResponseTransformer<IddRacpRequest, IddRacpResponse> {

    /**
     * Package-private, with nothing to configure.
     */
    IddRecordAccessControlPointResponseTransformer() {
    }

    /**
     * For a RESPONSE_CODE reply, the echoed request opcode must equal the request's, or an
     * ExchangeProtocolException follows. After that, any non-null code other than SUCCESS yields
     * IdsRecordAccessError, and SUCCESS or null passes. Other replies pass unchanged.
     */
    private Flowable<IddRacpResponse> handleGenericResponse(IddRacpRequest request, IddRacpResponse response) {
        if (response.opCode == IddRacpOpCode.RESPONSE_CODE) {
            IddRacpOpCode commandOpCode = request.opCode;
            IddRacpOpCode requestOpCode = response.requestOpCode;
            if (Objects.equals(commandOpCode, requestOpCode)) {
                IddRacpResponseCode errorCode = response.responseCode;
                if (errorCode != null && errorCode != IddRacpResponseCode.SUCCESS) {
                    return Flowable.error(new IdsRecordAccessError(request.opCode, response.responseCode));
                } else {
                    return Flowable.just(response);
                }
            } else {
                return Flowable.error(new ExchangeProtocolException("Unexpected request opcode "
                        + requestOpCode + ", expecting " + commandOpCode));
            }
        } else {
            return Flowable.just(response);
        }
    }

    @Override
    public Flowable<IddRacpResponse> apply(Flowable<IddRacpResponse> upstream, IddRacpRequest command) {
        // The generic check runs first, so a failure code surfaces as IdsRecordAccessError rather
        // than as an opcode mismatch.
        return upstream
                .concatMap(response -> handleGenericResponse(command, response))
                .concatMap(response -> checkResponseOpCode(command, response));
    }

    private Flowable<IddRacpResponse> checkResponseOpCode(IddRacpRequest request, IddRacpResponse response) {
        IddRacpOpCode requestOpCode = request.opCode;
        IddRacpOpCode responseOpCode = response.opCode;

        if (!isExpectedResponseOpCode(requestOpCode, responseOpCode)) {
            return Flowable.error(new ExchangeProtocolException("Unexpected response " + responseOpCode
                    + " for request " + requestOpCode));
        } else {
            return Flowable.just(response);
        }
    }

    /**
     * Example: a REPORT_RECORDS request with a RESPONSE_CODE reply gives true; with any other
     * reply it gives false, and hence an error. A different request opcode throws
     * IllegalArgumentException, which concatMap passes downstream as an error.
     */
    private static boolean isExpectedResponseOpCode(IddRacpOpCode requestOpCode, IddRacpOpCode responseOpCode) {
        switch (requestOpCode) {
            case REPORT_RECORDS:
                return Objects.equals(responseOpCode, IddRacpOpCode.RESPONSE_CODE);
        }
        throw new IllegalArgumentException("Request op code " + requestOpCode + " is not supported.");
    }
}
