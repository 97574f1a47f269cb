package com.pririrex.securerepositories;

/**
 * Keeps secret data on the phone, encrypted, each value under an alias.
 */
public interface StorageSecureRepository {

    void putData(String alias, String data, RepositoryListener listener);

    void requestData(String alias, RepositoryListener listener);

    void deleteData(String alias);
}
