package com.pririrex.minimed.bl.backend;

import com.pririrex.minimed.bl.backend.exception.IncompleteUserConsentValidationException;

import auth.AuthService;

import gdpr.GdprFacade;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncompleteUserConsentHandler {

    private static final Logger logger = LoggerFactory.getLogger("IncompleteUserConsentHandler");

    private final dagger.Lazy<GdprFacade> repositoryProvider;
    private final AuthService authManager;

    IncompleteUserConsentHandler(dagger.Lazy<GdprFacade> repositoryProvider,
            AuthService authManager) {
        this.repositoryProvider = repositoryProvider;
        this.authManager = authManager;
    }

    /**
     * Completes to let a request proceed, or fails with IncompleteUserConsentValidationException.
     * The facade is taken from the provider here and again inside validateConsent.
     */
    public Completable validateUserConsent() {
        return repositoryProvider.get().isConsentRequired().flatMapCompletable(this::validateConsent);
    }

    /**
     * Fails right away when the first check is set; otherwise fails only when no consent is pending and the user is
     * authenticated.
     */
    private CompletableSource validateConsent(final Boolean isConsentGiven) throws Exception {
        if (isConsentGiven) {
            return Completable.error(new IncompleteUserConsentValidationException());
        }
        // Each filter turns a false result into an empty Maybe, and an empty Maybe makes the
        // Completable complete without error.
        return repositoryProvider.get()
                .isValidationPerformed()
                .filter(IncompleteUserConsentHandler::invert)
                .filter(this::isUserAuthenticated)
                .flatMapCompletable(IncompleteUserConsentHandler::consentIncompleteError);
    }

    /**
     * The emitted value is ignored; authentication is read at the moment a value reaches this
     * filter.
     */
    private boolean isUserAuthenticated(final Boolean consentIncomplete) throws Exception {
        return authManager.isAuthenticated();
    }

    private static CompletableSource consentIncompleteError(final Boolean shouldHide) throws Exception {
        return Completable.error(new IncompleteUserConsentValidationException());
    }

    private static boolean invert(final Boolean value) throws Exception {
        return !value;
    }
}
