package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * Depicts the opening status of the secure session.
 */
public enum SessionOpenState {

    /**
     * HALF_OPENED and OPENED are the states that are not deprecated.
     */
    @Deprecated
    NOT_OPENED,

    HALF_OPENED,

    OPENED,
}
