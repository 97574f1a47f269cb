/*
 * Turns a MAS response into an input stream over its raw body bytes, giving an empty stream when
 * the body or its raw content is missing.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.ca.mas.foundation.MASResponse;
import com.ca.mas.foundation.MASResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import io.reactivex.functions.Function;

/**
 * Converts {@link MASResponse} to {@link InputStream}
 */
public final class MasResponseToStreamTransformer implements Function<MASResponse, InputStream> {

    @Override
    public InputStream apply(MASResponse masResponse) {
        MASResponseBody masResponseBody = masResponse.getBody();

        // A missing body and a body with null content are handled alike. Callers never get null,
        // and an empty response reads as end-of-stream at once.
        if (masResponseBody != null && masResponseBody.getRawContent() != null) {
            return new ByteArrayInputStream(masResponseBody.getRawContent());
        } else {
            return new ByteArrayInputStream(new byte[0]);
        }
    }
}
