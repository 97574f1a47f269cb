package com.pririrex.minimed.data.syvador.mas;

import io.reactivex.Completable;

/**
 * MasInitializer acts as a simple Facade to start MAS with processing of SyvaDorApi
 * configuration data. In addition, it additionally provides API to add new hosts to the MAS.
 */
public interface MasInitializer {

    /**
     * Initializes MAS.
     *
     * @return a {@link io.reactivex.Completable} on signal
     */
    Completable initialize();

    /**
     * Adds a new host to the trusted hosts list for non-registered with MAS hosts. Retrieves
     * the certificate(s) from the local data storage and matches it with the retrieved host parameter
     * to create new MASSecurityConfiguration with certificates and proceed with the MAS
     * security configuration update.
     *
     * @param host host
     * @return a {@link io.reactivex.Completable} on signal
     */
    Completable addTrustedHost(String host);
}
