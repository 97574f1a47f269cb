/*
 * Checks each command control point reply before it reaches the caller. apply first lets the
 * TimeoutResponseTransformer base wrap the upstream. It then runs every reply through
 * handleGenericResponse and then checkResponseOpCode, and each step either passes the reply on
 * unchanged or replaces it with an error. Only GET_HIGH_LOW_SG_SETTINGS requests are supported;
 * any other request opcode ends the stream with IllegalArgumentException.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.TimeoutResponseTransformer;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponseCode;

import io.reactivex.Flowable;

import java.util.Objects;

public class IddCommandControlPointResponseTransformer extends TimeoutResponseTransformer<IddCommand, IddCommandResponse> {

    /**
     * Package-private; the 30L is handed to the timeout base class.
     */
    IddCommandControlPointResponseTransformer() {
        super(30L);
    }

    /**
     * A RESPONSE_CODE reply must echo the command's opcode as its request opcode, or it becomes an
     * ExchangeProtocolException. When the opcode matches, a non-null code other than SUCCESS
     * becomes IdsCommandControlPointError, while SUCCESS or a null code lets the reply through.
     * Replies with any other opcode pass untouched.
     */
    private Flowable<IddCommandResponse> handleGenericResponse(IddCommand command, IddCommandResponse response) {
        if (response.getOpCode() == IddCommandOpCode.RESPONSE_CODE) {
            IddCommandOpCode commandOpCode = command.getIddCommandOpCode();
            IddCommandOpCode requestOpCode = response.getRequestOpCode();
            if (Objects.equals(commandOpCode, requestOpCode)) {
                IddCommandResponseCode errorCode = response.getResponseCodeValue();
                if (errorCode != null && errorCode != IddCommandResponseCode.SUCCESS) {
                    return Flowable.error(new IdsCommandControlPointError(command.getIddCommandOpCode(), response.getResponseCodeValue()));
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
    public Flowable<IddCommandResponse> apply(Flowable<IddCommandResponse> upstream, IddCommand command) {
        // concatMap keeps replies in order and stops at the first error, so a failure code is
        // reported as IdsCommandControlPointError before the opcode check runs.
        return super.apply(upstream, command)
                .concatMap(response -> handleGenericResponse(command, response))
                .concatMap(response -> checkResponseOpCode(command, response));
    }

    private Flowable<IddCommandResponse> checkResponseOpCode(IddCommand request, IddCommandResponse response) {
        IddCommandOpCode requestOpCode = request.getIddCommandOpCode();
        IddCommandOpCode responseOpCode = response.getOpCode();

        if (!isExpectedResponseOpCode(requestOpCode, responseOpCode)) {
            return Flowable.error(new ExchangeProtocolException("Unexpected response " + responseOpCode
                    + " for request " + requestOpCode));
        } else {
            return Flowable.just(response);
        }
    }

    /**
     * For a GET_HIGH_LOW_SG_SETTINGS request, only a RESPONSE_CODE reply gives true. Any other
     * request opcode falls out of the switch and throws; because the throw happens inside
     * concatMap, RxJava delivers it as an error.
     */
    private static boolean isExpectedResponseOpCode(IddCommandOpCode requestOpCode, IddCommandOpCode responseOpCode) {
        switch (requestOpCode) {
            case GET_HIGH_LOW_SG_SETTINGS:
                return Objects.equals(responseOpCode, IddCommandOpCode.RESPONSE_CODE);
        }
        throw new IllegalArgumentException("Request op code " + requestOpCode + " is not supported.");
    }
}
