/*
 * Immutable value pairing a stage of secure session establishment with the SecureSession it
 * concerns, made only through the package-private ofCreated and ofConnected factories.
 * SecureSessionsManagerImpl saves a HALF_OPENED record for CREATED and an OPENED record otherwise,
 * and takes the session from the single CONNECTED event.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.bridarex.models.SecureSession;

import java.util.Objects;

/**
 * An event of the secure session establishment.
 */
public final class SessionEstablishmentEvent {

    public enum EstablishmentType {
        CREATED,
        CONNECTED
    }

    public final EstablishmentType type;
    public final SecureSession secureSession;

    private SessionEstablishmentEvent(
            EstablishmentType type,
            SecureSession secureSession
    ) {
        this.type = type;
        this.secureSession = secureSession;
    }

    static SessionEstablishmentEvent ofConnected(SecureSession secureSession) {
        return new SessionEstablishmentEvent(EstablishmentType.CONNECTED, secureSession);
    }

    static SessionEstablishmentEvent ofCreated(SecureSession secureSession) {
        return new SessionEstablishmentEvent(EstablishmentType.CREATED, secureSession);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        SessionEstablishmentEvent that = (SessionEstablishmentEvent) o;
        // Equal only when both the stage and the session match; Objects.equals lets two null
        // sessions compare equal.
        return type == that.type && Objects.equals(secureSession, that.secureSession);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal events hash alike.
        return Objects.hash(type, secureSession);
    }

    @Override
    public String toString() {
        return "SessionEstablishmentEvent{" +
                "type=" + type +
                ", secureSession=" + secureSession +
                '}';
    }
}
