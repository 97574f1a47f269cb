package app.pump.certificate2;

/**
 * The pump's answer on the certificate management control point: for a RESPONSE, the request it
 * answers and its result code.
 */
public class CertificateManagementResponse {

    public final CertificateOpCode opCode;
    public final CertificateOpCode requestOpCode;
    public final CertificateResponseCode responseCode;

    public CertificateManagementResponse(CertificateOpCode opCode, CertificateOpCode requestOpCode,
                                         CertificateResponseCode responseCode) {
        this.opCode = opCode;
        this.requestOpCode = requestOpCode;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "CertificateManagementResponse{opCode=" + opCode + ", requestOpCode=" + requestOpCode
                + ", responseCode=" + responseCode + '}';
    }
}
