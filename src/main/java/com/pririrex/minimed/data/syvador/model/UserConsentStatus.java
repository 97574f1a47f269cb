/*
 * Enumerates three consent states, tagged with a fixed identity through the Identity annotation.
 */
package com.pririrex.minimed.data.syvador.model;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "76a2dede-c39c-4131-9285-bd160d81030d")
public enum UserConsentStatus {
    ACCEPTED,
    NEW_VERSION_AVAILABLE,
    REJECTED_SOME
}
