package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.bridarex.models.CertificateStatus;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Interface for managing secure session certificates.
 */
public interface SecureSessionCertificates {

    /**
     * Get the current status of certificates.
     *
     * @return await credentials status.
     */
    Single<CertificateStatus> getCertificateStatus();

    /**
     * Reset certification information.
     *
     * @return completable that awaits the reset.
     */
    Completable reset();

    /**
     * Release all allocated local resources.
     *
     * @return completable that awaits the release.
     */
    Completable release();
}
