package com.pririrex.minimed.bl.backend;

import auth.AuthService;

import com.pririrex.minimed.bl.backend.exception.AbsentUserProfileDataException;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * A <tt>AbsentProfileGuard</tt> can be used to guarantee that user profile is there. If it isn't,
 * the returned operation fails.
 */
public class AbsentProfileGuard {

    private final AuthService profileSource;

    /**
     * Constructs the guard by using profile source.
     */
    AbsentProfileGuard(AuthService profileSource) {
        this.profileSource = profileSource;
    }

    /**
     * Verifies that profile exists, otherwise fails with {@link AbsentUserProfileDataException}.
     */
    public Completable ensureProfileExists() {
        // The exception is built when this method runs, so each returned Completable carries its
        // own instance, created at call time.
        return profileSource.observeUser()
                .switchIfEmpty(Single.<com.pririrex.minimed.data.syvador.model.User>error(new AbsentUserProfileDataException()))
                .ignoreElement();
    }

}
