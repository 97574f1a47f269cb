/*
 * Stores strings encrypted under a per-alias key in a private SharedPreferences file and returns
 * them decrypted. The alias names both the preference entry and the key pair used by
 * EncryptionUtility. putData, requestData and deleteData must therefore be called with the same
 * alias for one value.
 */
package com.pririrex.securerepositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririrex.securerepositories.internal.utility.EncryptionUtility;

class StorageSecureRepositoryImpl implements StorageSecureRepository {
    private static final String SHARED_PREFERENCES_NAME = "StorageSecureRepository";
    private final Context context;

    StorageSecureRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void deleteData(String alias) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Removes the ciphertext before the key pair; after both steps, requestData for this alias
        // finds no entry.
        sharedPreferences.edit().remove(alias).apply();
        EncryptionUtility.deleteKeyPair(alias);
    }

    @Override
    public void putData(String alias, String data, RepositoryListener listener) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String encryptedData;
        try {
            // Encryption happens before anything is written, so a failure leaves any earlier value
            // under this alias in place.
            encryptedData = EncryptionUtility.encryptWithKeyStore(data, alias);
        } catch (IllegalStateException e) {
            // Nothing is written when encryption fails; the listener hears the failure.
            if (listener != null) {
                listener.onError(new RepositoryError(RepositoryError.ErrorType.UNKNOWN_ERROR));
            }
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later requestData already sees the new ciphertext.
        sharedPreferences.edit().putString(alias, encryptedData).apply();
        if (listener != null) {
            // The listener gets back the plaintext that was passed in, not the stored ciphertext.
            listener.onSuccess(data);
        }
    }

    @Override
    public void requestData(String alias, RepositoryListener listener) {
        // Unlike in putData, the listener is required here: every path calls it without a null
        // check.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Null when nothing is stored under alias. Any null result from decryption is reported as
        // DATA_NOT_FOUND, and a failed decryption as DECRYPTION_ERROR.
        String encryptedData = sharedPreferences.getString(alias, null);
        String data;
        try {
            data = EncryptionUtility.decryptWithKeystore(encryptedData, alias);
        } catch (IllegalStateException e) {
            // A decryption failure is reported and the stored entry is left untouched.
            listener.onError(new RepositoryError(RepositoryError.ErrorType.DECRYPTION_ERROR));
            return;
        }
        if (data != null) {
            listener.onSuccess(data);
        } else {
            listener.onError(new RepositoryError(RepositoryError.ErrorType.DATA_NOT_FOUND));
        }
    }


}
