/*
 * Checks status reader control point replies. apply lets the TimeoutResponseTransformer base wrap
 * the upstream, then sends each reply through handleGenericResponse and checkResponseOpCode in
 * turn; either step can replace it with an error that ends the stream. Each supported request
 * opcode maps to one expected reply opcode. The exception is GET_TIR_DATA, which also accepts a
 * generic RESPONSE_CODE reply, so that a reply saying the opcode is not supported does not fail
 * the exchange.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

public class IddStatusReaderControlPointResponseTransformer extends TimeoutResponseTransformer<IddStatusReaderCommand, IddStatusReaderResponse> {

    /**
     * Package-private; 30L goes to the timeout base class.
     */
    IddStatusReaderControlPointResponseTransformer() {
        super(30L);
    }

    /**
     * Only RESPONSE_CODE replies are inspected: the echoed request opcode must equal the
     * command's, or an ExchangeProtocolException follows. Then a non-null code other than SUCCESS
     * becomes IdsStatusReaderError, while SUCCESS or a null code passes. Replies with any other
     * opcode pass unchanged.
     */
    private Flowable<IddStatusReaderResponse> handleGenericResponse(IddStatusReaderCommand command, IddStatusReaderResponse response) {
        if (response.getOpCode() == IddStatusReaderOpCode.RESPONSE_CODE) {
            IddStatusReaderOpCode commandOpCode = command.getIddStatusReaderOpCode();
            IddStatusReaderOpCode requestOpCode = response.getRequestOpCode();
            if (Objects.equals(commandOpCode, requestOpCode)) {
                IddStatusReaderResponseCode errorCode = response.getResponseCode();
                // Exception to the error rule: GET_TIR_DATA answered with OP_CODE_NOT_SUPPORTED is
                // emitted as a normal response, so callers must read its response code themselves.
                if (commandOpCode == IddStatusReaderOpCode.GET_TIR_DATA && errorCode == IddStatusReaderResponseCode.OP_CODE_NOT_SUPPORTED) {
                    return Flowable.just(response);
                }
                if (errorCode != null && errorCode != IddStatusReaderResponseCode.SUCCESS) {
                    return Flowable.error(new IdsStatusReaderError(commandOpCode, errorCode));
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
    public Flowable<IddStatusReaderResponse> apply(Flowable<IddStatusReaderResponse> upstream, IddStatusReaderCommand command) {
        // The generic check comes first. For GET_INSULIN_ON_BOARD, a RESPONSE_CODE reply with a
        // failure code gives IdsStatusReaderError. One with SUCCESS passes there but then fails
        // the opcode check, because GET_INSULIN_ON_BOARD_RESPONSE is expected.
        return super.apply(upstream, command)
                .concatMap(response -> handleGenericResponse(command, response))
                .concatMap(response -> checkResponseOpCode(command, response));
    }

    private Flowable<IddStatusReaderResponse> checkResponseOpCode(IddStatusReaderCommand request, IddStatusReaderResponse response) {
        IddStatusReaderOpCode requestOpCode = request.getIddStatusReaderOpCode();
        IddStatusReaderOpCode responseOpCode = response.getOpCode();

        if (!isExpectedResponseOpCode(requestOpCode, responseOpCode)) {
            return Flowable.error(new ExchangeProtocolException("Unexpected response opcode " + responseOpCode
                    + " for request " + requestOpCode));
        } else {
            return Flowable.just(response);
        }
    }

    /**
     * Each case compares the reply opcode with the one reply its request allows: RESET_STATUS
     * expects the generic RESPONSE_CODE, and the GET requests expect their matching _RESPONSE
     * opcode. An unlisted request opcode throws IllegalArgumentException, and a null one makes the
     * switch throw NullPointerException.
     */
    private static boolean isExpectedResponseOpCode(IddStatusReaderOpCode requestOpCode, IddStatusReaderOpCode responseOpCode) {
        switch (requestOpCode) {
            case RESET_STATUS:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.RESPONSE_CODE);
            case  GET_INSULIN_ON_BOARD:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_INSULIN_ON_BOARD_RESPONSE);
            case GET_ACTIVE_BASAL_RATE_DELIVERY:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_ACTIVE_BASAL_RATE_DELIVERY_RESPONSE);
            case GET_THERAPY_ALGORITHM_STATES:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_THERAPY_ALGORITHM_STATES_RESPONSE);
            case GET_DISPLAY_FORMAT:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_DISPLAY_FORMAT_RESPONSE);
            case GET_ACTIVE_BOLUS_IDS:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_ACTIVE_BOLUS_IDS_RESPONSE);
            case GET_ACTIVE_BOLUS_DELIVERY:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_ACTIVE_BOLUS_DELIVERY_RESPONSE);
            case GET_SENSOR_WARM_UP_TIME_REMAINING:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_SENSOR_WARM_UP_TIME_REMAINING_RESPONSE);
            case GET_SENSOR_CALIBRATION_STATUS_ICON:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_SENSOR_CALIBRATION_STATUS_ICON_RESPONSE);
            case GET_EARLY_SENSOR_CALIBRATION_TIME:
                return Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_EARLY_SENSOR_CALIBRATION_TIME_RESPONSE);
            // Example: GET_TIR_DATA with reply RESPONSE_CODE and code OP_CODE_NOT_SUPPORTED passes
            // the generic check and is accepted here, so it reaches the caller.
            case GET_TIR_DATA:
                if (Objects.equals(responseOpCode, IddStatusReaderOpCode.GET_TIR_DATA_RESPONSE) || Objects.equals(responseOpCode, IddStatusReaderOpCode.RESPONSE_CODE))
                    return true;
                return false;
        }
        throw new IllegalArgumentException("Request op code " + requestOpCode + " is not supported.");
    }
}
