package com.pririrex.minimed.data.syvador.converters;

import com.pririrex.minimed.data.syvador.exception.SyvaDorConflictException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorNotAcceptableException;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

/**
 * Converts {@link SyvaDorNotAcceptableException} to {@link UserConsentStatus#REJECTED_SOME}
 * or {@link SyvaDorConflictException} to {@link UserConsentStatus#NEW_VERSION_AVAILABLE}
 */
public final class ResponseCodeToUserConsentsTransformer implements
        Function<Throwable, SingleSource<? extends UserConsentStatus>> {

    /**
     * The checks run in order, so a throwable of both types maps to REJECTED_SOME. Every other
     * throwable is passed unchanged to Single.v.
     */
    @Override
    public Single<UserConsentStatus> apply(Throwable throwable) {
        if (throwable instanceof SyvaDorNotAcceptableException) {
            return Single.just(UserConsentStatus.REJECTED_SOME);
        } else if (throwable instanceof SyvaDorConflictException) {
            return Single.just(UserConsentStatus.NEW_VERSION_AVAILABLE);
        }
        return Single.error(throwable);
    }
}
