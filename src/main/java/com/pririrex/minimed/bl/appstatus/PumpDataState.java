/*
 * Enum of pump data availability states, carrying a fixed @Identity uuid.
 */
package com.pririrex.minimed.bl.appstatus;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "369a5db4-e935-4844-92c2-5b3559d97a5b")
public enum PumpDataState {
    UNAVAILABLE,
    AVAILABLE,
    STALE
}
