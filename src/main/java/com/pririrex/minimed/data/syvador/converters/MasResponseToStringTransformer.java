/*
 * Decodes a MAS response's raw body bytes as UTF-8 text, returning an empty string when the body
 * or its raw content is absent.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.ca.mas.core.io.Charsets;
import com.ca.mas.foundation.MASResponse;
import com.ca.mas.foundation.MASResponseBody;

import io.reactivex.functions.Function;

/**
 * Converts {@link MASResponse} to {@link String}
 */
public final class MasResponseToStringTransformer implements Function<MASResponse, String> {

    @Override
    public String apply(MASResponse masResponse) {
        MASResponseBody masResponseBody = masResponse.getBody();

        if (masResponseBody != null && masResponseBody.getRawContent() != null) {
            return new String(masResponseBody.getRawContent(), Charsets.UTF8);
        } else {
            // Returns an empty string rather than null, so callers can't tell a missing body from
            // an empty one.
            return "";
        }
    }
}
