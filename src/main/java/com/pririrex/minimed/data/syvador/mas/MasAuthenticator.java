package com.pririrex.minimed.data.syvador.mas;

import android.net.Uri;

import com.pririrex.minimed.data.syvador.model.User;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * MAS Authenticator for user handling.
 */
public interface MasAuthenticator {

    /**
     * Initiates MAS sign in process.
     *
     * @return a {@link io.reactivex.Single} User on signal
     */
    Single<User> signIn();

    /**
     * Initiates MAS sign in process with redirect URI.
     *
     * @param redirectUri redirect URI
     * @return a {@link io.reactivex.Single} User on signal
     */
    Single<User> signIn(Uri redirectUri);

    /**
     * Initiates MAS sign out process.
     *
     * @return a {@link io.reactivex.Completable} on signal
     */
    Completable signOut();

    /**
     * Check if user is authenticated.
     *
     * @return status of user authentication
     */
    boolean isAuthenticated();
}
