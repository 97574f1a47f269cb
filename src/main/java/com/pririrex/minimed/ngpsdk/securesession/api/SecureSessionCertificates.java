package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.bridarex.models.CertificateStatus;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Interface for managing secure session certificates.
 */
public interface SecureSessionCertificates {

    /**
     * Get the current status of certificates.
     *
     * @return await credentials status.
     */
    c0_2<CertificateStatus> getCertificateStatus();

    /**
     * Reset certification information.
     *
     * @return completable that awaits the reset.
     */
    c_2 reset();

    /**
     * Release all allocated local resources.
     *
     * @return completable that awaits the release.
     */
    c_2 release();
}
