package app.pump.certificate2;

import java.util.Objects;

/**
 * A certificate management request: the op code alone; any certificate data goes over the stream.
 */
public class CertificateManagementRequest {

    public final CertificateOpCode opCode;

    public CertificateManagementRequest(CertificateOpCode opCode) {
        this.opCode = opCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return opCode == ((CertificateManagementRequest) o).opCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(opCode);
    }

    @Override
    public String toString() {
        return "CertificateManagementRequest{opCode=" + opCode + '}';
    }
}
