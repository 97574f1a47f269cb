package com.pririrex.minimed.bl.backend.exception;

import com.pririrex.minimed.data.syvador.exception.SyvaDorException;

/**
 * Unlike the consent exception, this one extends SyvaDorException.
 */
public final class AbsentUserProfileDataException extends SyvaDorException {

    public AbsentUserProfileDataException() {
        super("The network request could not be processed due to a lack of the user profile data.");
    }

}
