package com.pririrex.securerepositories;

/**
 * Receives the outcome of a put or request call.
 */
public interface RepositoryListener {
    /**
     * On success.
     *
     * @param data the data
     */
    void onSuccess(String data);

    /**
     * On error.
     *
     * @param repositoryError the repository error
     */
    void onError(RepositoryError repositoryError);
}
