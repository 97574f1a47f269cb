package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ResponseTransformer;

import app.firmware2.FirmwareOpCode;
import app.firmware2.FirmwareUpdateRequest;
import app.firmware2.FirmwareUpdateResponse;
import app.firmware2.ResponseCode;

import io.reactivex.Flowable;

/**
 * Checks the responses that end a firmware update stream transaction: a RESPONSE must echo the
 * request's op code and carry no failing status.
 */
public class FirmwareUpdateStreamResponseValidator implements ResponseTransformer<FirmwareUpdateRequest, FirmwareUpdateResponse> {

    private Flowable<FirmwareUpdateResponse> checkResponse(FirmwareUpdateRequest request, FirmwareUpdateResponse response) {
        if (response.opCode != FirmwareOpCode.RESPONSE) {
            return Flowable.error(new ExchangeProtocolException("Unexpected response " + response.opCode + " for request " + request.opCode));
        }
        if (response.requestOpCode != request.opCode) {
            return Flowable.error(new ExchangeProtocolException("Unexpected request opcode " + response.requestOpCode + ", expecting " + request.opCode));
        }
        if (response.responseCode != null && response.responseCode != ResponseCode.SUCCESS) {
            return Flowable.error(new ExchangeProtocolException("Error response " + response.responseCode + " (" + response.errorCode + ") for request " + request.opCode));
        }
        return Flowable.just(response);
    }

    @Override
    public Flowable<FirmwareUpdateResponse> apply(Flowable<FirmwareUpdateResponse> source, FirmwareUpdateRequest request) {
        return source.concatMap(response -> checkResponse(request, response));
    }
}
