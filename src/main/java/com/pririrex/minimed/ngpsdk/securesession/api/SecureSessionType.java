package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * Enum with the different existing secure session types.
 */
public enum SecureSessionType {
    /**
     * HATS and FOTA match the two SecureSessionApi providers passed to
     * SecureSessionManagerFactory.
     */
    HATS,

    FOTA
}
