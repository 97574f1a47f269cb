package com.pririrex.minimed.bridarex.api.securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;

/**
 * The secure session server no longer knows the session with this identifier.
 */
public class NoSuchSecureSessionException extends BridarexException {

    public NoSuchSecureSessionException(String identifier) {
        super("No such secure session: " + identifier);
    }
}
