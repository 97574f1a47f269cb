/*
 * Immutable holder of one secure session id string. Its equals, hashCode and toString all depend
 * on that string alone. A null id is accepted, and two null ids are equal.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "54e0c5d7-d0bb-408a-a81c-37eb4938b75c")
public class LastSecureSessionId {

    private final String secureSessionId;

    public LastSecureSessionId(String secureSessionId) {
        this.secureSessionId = secureSessionId;
    }

    public String getSecureSessionId() {
        return secureSessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LastSecureSessionId that = (LastSecureSessionId) o;
        return Objects.equals(secureSessionId, that.secureSessionId);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the id in an array, so the result differs from the string's own
        // hashCode; a null id hashes to 31.
        return Objects.hash(secureSessionId);
    }

    @Override
    public String toString() {
        return "LastSecureSessionId{" +
                "secureSessionId='" + secureSessionId + '\'' +
                '}';
    }
}
