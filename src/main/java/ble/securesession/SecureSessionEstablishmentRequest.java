/*
 * Immutable request value holding a single op code, which SecureSessionRequestConverter packs for
 * sending. Equality and hashing depend only on opCode, so two requests with the same op code
 * compare equal and act as the same map key.
 */
package ble.securesession;

import java.util.Objects;

/**
 * Secure Session Establishment Request.
 *
 */
public class SecureSessionEstablishmentRequest {

    public final SecureSessionOpCode opCode;

    public SecureSessionEstablishmentRequest(SecureSessionOpCode opCode) {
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
        SecureSessionEstablishmentRequest that = (SecureSessionEstablishmentRequest) o;
        return opCode == that.opCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(opCode);
    }

    @Override
    public String toString() {
        return "SecureSessionEstablishmentRequest{" +
                "opCode=" + opCode +
                '}';
    }
}
