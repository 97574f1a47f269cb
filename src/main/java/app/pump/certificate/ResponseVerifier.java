/*
 * Response transformer that validates each CertificateManagementResponse in two concatMap passes
 * that keep stream order. The first pass checks only RESPONSE messages: they must name the same
 * request opcode and carry SUCCESS. The second pass requires every message to have the RESPONSE
 * opcode when the request uses any of the nine supported opcodes, and rejects other request
 * opcodes with IllegalArgumentException. The first failing check ends the stream with an error.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ResponseTransformer;
import com.pririrex.minimed.ngpsdk.securesession.pump.api.cms.CertificateManagementPumpException;

import app.pump.certificate2.CertificateManagementRequest;
import app.pump.certificate2.CertificateManagementResponse;
import app.pump.certificate2.CertificateOpCode;
import app.pump.certificate2.CertificateResponseCode;

import java.util.Objects;

import org.reactivestreams.Publisher;

/**
 * Certificate management response verifier.
 *
 * <p>
 * Checks the operation code and the response code of each response against its request
 * and emits an error when they don't match.
 * </p>
 */
public class ResponseVerifier implements
        ResponseTransformer<CertificateManagementRequest, CertificateManagementResponse> {

    /**
     * Package-private; ResponseVerifierFactory in the same package creates instances.
     */
    ResponseVerifier() {
    }

    @Override
    public io.reactivex.Flowable<CertificateManagementResponse> apply(io.reactivex.Flowable<CertificateManagementResponse> responses, CertificateManagementRequest request) {
        // Status is checked before kind, and an error from the first concatMap ends the stream, so
        // the second never sees that response; exceptions thrown inside a mapper reach subscribers
        // as onError.
        return responses
                .concatMap(response -> checkResponseStep(request, response))
                .concatMap(response -> checkResponseKind(request, response));
    }

    private io.reactivex.Flowable<CertificateManagementResponse> checkRequestResponse(CertificateManagementRequest request, CertificateManagementResponse response) {
        CertificateOpCode responseOpCode;
        CertificateOpCode requestOpCode = request.opCode;

        switch (requestOpCode) {
            case GET_CERTIFICATE:
            case GET_ENROLLMENT:
            case SET_ENROLLMENT:
            case GET_CERTIFICATE_AUTHORITY:
            case GET_REGISTRATION_AUTHORITY:
            case GET_FIRMWARE_AUTHORITY:
            case SET_REGISTRATION_AUTHORITY:
            case SET_CERTIFICATE_AUTHORITY:
            case SET_FIRMWARE_AUTHORITY:
                // RESPONSE is the first argument to Objects.equals, so a null response opcode
                // yields false and an error, not a NullPointerException. Example: a GET_ENROLLMENT
                // request answered with opcode X fails with "Unexpected response X for
                // GET_ENROLLMENT request".
                return (Objects.equals(CertificateOpCode.RESPONSE, responseOpCode = response.opCode)
                        ? io.reactivex.Flowable.just(response)
                        : io.reactivex.Flowable.error(new CertificateManagementPumpException(
                        "Unexpected response " + responseOpCode + " for " + requestOpCode + " request")
                ));
            default:
                // A request whose own opcode is RESPONSE, for instance, lands here.
                throw new IllegalArgumentException("Request " + requestOpCode + " is not supported");
        }
    }

    private io.reactivex.Flowable<CertificateManagementResponse> checkResponseStatus(CertificateManagementRequest request, CertificateManagementResponse response) {
        // Non-RESPONSE messages skip these checks and are judged by checkRequestResponse instead.
        if (response.opCode == CertificateOpCode.RESPONSE) {
            // Example: a GET_ENROLLMENT request answered with requestOpCode GET_CERTIFICATE fails
            // with "expected=GET_ENROLLMENT, actual=GET_CERTIFICATE".
            if (response.requestOpCode != request.opCode) {
                return io.reactivex.Flowable.error(new CertificateManagementPumpException("Received response for another request"
                        + " (expected=" + request.opCode + ", actual=" + response.requestOpCode + ")"));
            }
            if (response.responseCode != CertificateResponseCode.SUCCESS) {
                return io.reactivex.Flowable.error(new CertificateManagementPumpException("Got error response code from the pump: " + response.responseCode));
            }
            return io.reactivex.Flowable.just(response);
        } else {
            return io.reactivex.Flowable.just(response);
        }
    }

    private Publisher<CertificateManagementResponse> checkResponseStep(CertificateManagementRequest request, CertificateManagementResponse response) throws Exception {
        return checkResponseStatus(request, response);
    }

    private Publisher<CertificateManagementResponse> checkResponseKind(CertificateManagementRequest request, CertificateManagementResponse response) throws Exception {
        return checkRequestResponse(request, response);
    }
}
