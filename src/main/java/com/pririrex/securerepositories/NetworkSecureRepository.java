package com.pririrex.securerepositories;

/**
 * Fetches secret data from the secure repository service: once configured, each request runs
 * the web socket exchange (device, nonce, attestation, key) and reports to the listener.
 */
public interface NetworkSecureRepository {

    void configure(NetworkSecurityRepositoryConfiguration configuration);

    void requestData(RepositoryListener listener);

    void cancel();
}
