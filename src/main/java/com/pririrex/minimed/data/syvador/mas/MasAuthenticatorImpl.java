/*
 * Wraps the callback-based MAS user API in RxJava types. signIn() runs MASUser.login, converts the
 * MAS user with the injected transformer, then gets a Firebase token and registers it for push
 * notifications through SyvaDorApi. signOut() first deregisters the current user's token and then
 * logs the MAS user out. Push registration and deregistration failures are logged and swallowed,
 * so they never fail sign-in or sign-out. The redirect-URI sign-in only converts the user and does
 * no push registration.
 */
package com.pririrex.minimed.data.syvador.mas;

import android.content.Context;
import android.net.Uri;

import com.ca.mas.foundation.MAS;
import com.ca.mas.foundation.MASAuthorizationResponse;
import com.ca.mas.foundation.MASCallback;
import com.ca.mas.foundation.MASUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.converters.MasUserToSyvaDorUserTransformer;
import com.pririrex.minimed.data.syvador.model.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MAS Authenticator implementation for user handling.
 */
public class MasAuthenticatorImpl implements MasAuthenticator {

    /**
     * Shared with the anonymous callback classes through getLogger().
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("MasAuthenticator");
    private final MasUserToSyvaDorUserTransformer userTransformer;
    private final SyvaDorApi syvaDorApi;
    private final Context context;

    /**
     * Package-private; MasAuthenticatorImpl_Factory.newInstance calls it.
     */
    MasAuthenticatorImpl(Context context, MasUserToSyvaDorUserTransformer userTransformer,
                         SyvaDorApi syvaDorApi) {
        this.context = context;
        this.userTransformer = userTransformer;
        this.syvaDorApi = syvaDorApi;
    }

    @Override
    public boolean isAuthenticated() {
        // Both a missing current user and any exception thrown by the MAS calls give false, so
        // callers never get an exception from this check.
        try {
            return MASUser.getCurrentUser() != null && MASUser.getCurrentUser().isAuthenticated();
        } catch (Exception e) {
            LOGGER.warn("Error while checking user authentication", e);

            return false;
        }
    }

    /**
     * Initiates MAS sign in process.
     *
     * @return a {@link io.reactivex.Single} User on signal
     */
    @Override
    public Single<User> signIn() {

        // Single.create defers MASUser.login until subscription, and each subscription starts a
        // new login. The converted user's id is registered together with a token and a locale
        // string built as locale + "_" + country (for example "en" and "US" give "en_US"). Any
        // error from the token fetch or the registration is logged and replaced by a placeholder
        // string. The final map then drops that response and emits the converted user.
        return Single.<MASUser>create(emitter -> MASUser.login(new MASCallback<MASUser>() {
            @Override
            public void onError(Throwable e) {
                // After disposal, RxJava would send onError to RxJavaPlugins as undeliverable, so
                // late callbacks are dropped; the failure is logged only when it is delivered.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                    getLogger().error("Authentication process in MAS has failed with exception: ", e);
                }
            }

            @Override
            public void onSuccess(MASUser masUser) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(masUser);
                    getLogger().debug("Authentication process is successful in MAS.");
                }
            }
        }))
            .doOnSubscribe(b -> LOGGER.debug("Authentication process is started in MAS."))
            .map(userTransformer)
            .flatMap(user -> generateFCMToken()
                    .flatMap(token -> syvaDorApi
                            .registerForPushNotifications(user.getId(),
                                    token,
                                    user.getLocale() + "_" + user.getCountry()))
                    .doOnSuccess(string -> LOGGER.debug("Request for registration to PDE finished successfully"))
                    .doOnError(throwable -> LOGGER.error("Error during request from MasAut for PDE registration " + throwable))
                    .onErrorResumeNext(Single.just("Could not register for PDE"))
                    .map(response -> user));
    }

    /**
     * Adapts the Firebase token Task to a Single, with a new token request on each subscription. A
     * failed task emits the task's exception, and a successful task with a null result emits a
     * NullPointerException. Any other result emits the token string.
     */
    private Single<String> generateFCMToken() {
        return Single.create(emitter ->
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (!task.isSuccessful()) {
                                    getLogger().error("Fetching FCM registration token failed: " + task.getException());
                                    emitter.onError(task.getException());
                                    return;
                                }
                                String token = task.getResult();
                                if (token != null) {
                                    emitter.onSuccess(token);
                                } else {
                                    emitter.onError(new NullPointerException("Token is null"));
                                }
                            }
                        })
        );
    }

    /**
     * Static accessor that lets the anonymous MASCallback and OnCompleteListener classes reach the
     * logger.
     */
    static Logger getLogger() {
        return MasAuthenticatorImpl.LOGGER;
    }

    /**
     * Initiates MAS sign out process.
     *
     * @return a {@link io.reactivex.Completable} on signal
     */
    @Override
    public Completable signOut() {
        // When MAS reports a state other than 3 or no user is signed in, there is nothing to
        // deregister or log out, so the sign-out completes at once.
        if (MAS.getState(context) != 3
                || MASUser.getCurrentUser() == null) {
            return Completable.complete();
        }

        // Read when signOut() is called, not on subscription; deregistration is keyed by this
        // username, while sign-in registration uses the user id.
        final String username = MASUser.getCurrentUser().getUserName();

        // Deregistration failures are logged and ignored so that logout still happens
        return generateFCMToken()
            .flatMap(token -> syvaDorApi.deregisterForPushNotifications(username, token))
                .doOnSuccess(string -> LOGGER.debug("Request for deregistration from PDE finished successfully"))
                .doOnError(throwable -> LOGGER.error("Error during request from MasAut for PDE deregistration " + throwable))
                .toCompletable()
                .onErrorComplete()
                .andThen(logoutUser());
    }

    /**
     * Initiates MAS sign in process with redirect URI.
     *
     * @param redirectUri redirect URI
     * @return a {@link io.reactivex.Single} User on signal
     */
    @Override
    public Single<User> signIn(Uri redirectUri) {
        // Parsing the redirect URI happens inside create, so an exception from fromUri becomes an
        // error of the Single rather than being thrown to the caller. Unlike signIn(), failures
        // here are not logged.
        return Single.<MASUser>create(emitter -> {
            final MASAuthorizationResponse response = MASAuthorizationResponse.fromUri(redirectUri);
            LOGGER.debug(
                    "Received auth response: state='{}'",
                    response.getState());

            MASUser.login(response, new MASCallback<MASUser>() {
                @Override
                public void onError(Throwable e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onSuccess(MASUser masUser) {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(masUser);
                    }
                }
            });
        })
            .map(userTransformer);
    }

    /**
     * Dereferences getCurrentUser() at subscription, so it relies on signOut() having checked that
     * a user exists. The Void success callback is mapped to onComplete.
     */
    private Completable logoutUser() {
        return Completable.<Void>create(emitter -> MASUser.getCurrentUser().logout(true, new MASCallback<Void>() {
                @Override
                public void onError(Throwable e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onSuccess(Void aVoid) {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        ));
    }
}
