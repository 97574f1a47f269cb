package com.pririrex.minimed.data.syvador.converters;

import com.pririrex.minimed.data.syvador.exception.SyvaDorConflictException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorNotAcceptableException;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;

import io.reactivex.c0_2;
import io.reactivex.g0_2;

import kj.o_2;

/**
 * Converts {@link SyvaDorNotAcceptableException} to {@link UserConsentStatus#REJECTED_SOME}
 * or {@link SyvaDorConflictException} to {@link UserConsentStatus#NEW_VERSION_AVAILABLE}
 */
public final class ResponseCodeToUserConsentsTransformer implements
        o_2<Throwable, g0_2<? extends UserConsentStatus>> {

    /**
     * The checks run in order, so a throwable of both types maps to REJECTED_SOME. Every other
     * throwable is passed unchanged to c0_2.v.
     */
    @Override
    public c0_2<UserConsentStatus> apply(Throwable throwable) {
        if (throwable instanceof SyvaDorNotAcceptableException) {
            return c0_2.G(UserConsentStatus.REJECTED_SOME);
        } else if (throwable instanceof SyvaDorConflictException) {
            return c0_2.G(UserConsentStatus.NEW_VERSION_AVAILABLE);
        }
        return c0_2.v(throwable);
    }
}
