package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

/**
 * The response received for one-time code request.
 */
public final class OneTimeCodeResponse {
    @SerializedName("code")
    private final String code;

    /**
     * No check is made: a null code is stored and getCode returns it unchanged.
     */
    public OneTimeCodeResponse(String code) {
        this.code = code;
    }

    /**
     * @return the one-time code.
     */
    public String getCode() {
        return this.code;
    }
}
