/*
 * Immutable parsed secure-session reply. The op code is fixed when the Builder is created. The
 * response converter then fills either the request op code and response code, for a RESPONSE
 * reply, or the status, for a GET_STATUS_RESPONSE reply, so the other branch's fields stay null.
 */
package ble.securesession;

/**
 * Secure Session Establishment Response.
 *
 */
public class SecureSessionEstablishmentResponse {

    public final SecureSessionOpCode opCode;
    public final SecureSessionOpCode requestOpCode;
    public final SecureSessionResponseCode responseCode;
    public final SecureSessionStatus status;

    public SecureSessionEstablishmentResponse(SecureSessionOpCode opCode, SecureSessionOpCode requestOpCode, SecureSessionResponseCode responseCode, SecureSessionStatus status) {
        this.opCode = opCode;
        this.requestOpCode = requestOpCode;
        this.responseCode = responseCode;
        this.status = status;
    }

    @Override
    public String toString() {
        return "SecureSessionEstablishmentResponse{" +
                "opCode=" + opCode +
                ", requestOpCode=" + requestOpCode +
                ", responseCode=" + responseCode +
                ", status=" + status +
                '}';
    }

    /**
     * Mutable and not synchronized; build() copies the current field values, so setter calls made
     * afterwards do not change a response that was already built.
     */
    public static class Builder {

        private final SecureSessionOpCode opCode;
        private SecureSessionOpCode requestOpCode;
        private SecureSessionResponseCode responseCode;
        private SecureSessionStatus status;

        public Builder(SecureSessionOpCode opCode) {
            this.opCode = opCode;
        }

        public SecureSessionEstablishmentResponse build() {
            return new SecureSessionEstablishmentResponse(opCode, requestOpCode, responseCode, status);
        }

        /**
         * Both fields are set together because unpackResponse reads them as a pair; like
         * setStatus, it returns this so calls can be chained.
         */
        public Builder setRequestResponse(SecureSessionOpCode requestOpCode, SecureSessionResponseCode responseCode) {
            this.requestOpCode = requestOpCode;
            this.responseCode = responseCode;
            return this;
        }

        public Builder setStatus(SecureSessionStatus status) {
            this.status = status;
            return this;
        }
    }
}
