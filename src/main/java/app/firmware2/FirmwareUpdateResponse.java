/*
 * Immutable result of a decoded firmware update response, compared by all four codes; instances
 * come from the nested Builder, whose op code is fixed first and whose remaining codes are filled
 * in by setCodes.
 */
package app.firmware2;

import java.util.Objects;

public class FirmwareUpdateResponse {
    public final FirmwareOpCode opCode;
    public final FirmwareOpCode requestOpCode;
    public final ResponseCode responseCode;
    public final FirmwareErrorCode errorCode;

    /**
     * Package-private, so code outside this package can obtain instances only through Builder.
     */
    FirmwareUpdateResponse(FirmwareOpCode opCode, FirmwareOpCode requestOpCode,
                          ResponseCode responseCode, FirmwareErrorCode errorCode) {
        this.opCode = opCode;
        this.requestOpCode = requestOpCode;
        this.responseCode = responseCode;
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FirmwareUpdateResponse that = (FirmwareUpdateResponse) o;
        // Reference comparison suits enum constants, and equal objects hash alike because hashCode
        // uses the same four fields.
        return opCode == that.opCode &&
                requestOpCode == that.requestOpCode &&
                responseCode == that.responseCode &&
                errorCode == that.errorCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(opCode, requestOpCode, responseCode, errorCode);
    }

    @Override
    public String toString() {
        return "FirmwareUpdateResponse{" + "opCode=" + opCode +
                ", requestOpCode=" + requestOpCode + ", responseCode=" + responseCode +
                ", errorCode=" + errorCode + '}';
    }

    public static class Builder {
        private FirmwareOpCode requestOpCode;
        private ResponseCode responseCode;
        private FirmwareErrorCode errorCode;
        /**
         * Set once in the constructor; a builder cannot change its op code later.
         */
        private final FirmwareOpCode opCode;

        public Builder(FirmwareOpCode opCode) {
            this.opCode = opCode;
        }

        /**
         * Any code not given to setCodes stays null, so build() right after the constructor yields
         * a response with only opCode set.
         */
        public FirmwareUpdateResponse build() {
            return new FirmwareUpdateResponse(opCode, requestOpCode, responseCode, errorCode);
        }

        public Builder setCodes(FirmwareOpCode requestOpCode, ResponseCode responseCode,
                                FirmwareErrorCode errorCode) {
            this.requestOpCode = requestOpCode;
            this.responseCode = responseCode;
            this.errorCode = errorCode;
            return this;
        }
    }
}
