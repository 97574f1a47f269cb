/*
 * Stand-in for the Play Integrity API (com.google.android.play.core.integrity), which no registry
 * serves: only the members the app uses. There is no Play service here: the token it answers is
 * an unsigned JWT that carries the request nonce (and the cloud project number when given).
 */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class IntegrityManager {

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        if (request.nonce() == null) {
            return Tasks.forException(new IllegalArgumentException("Nonce is required."));
        }
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"requestDetails\":{\"nonce\":\"" + request.nonce() + "\""
                + (request.cloudProjectNumber() != null ? ",\"cloudProjectNumber\":" + request.cloudProjectNumber() : "")
                + "}}").getBytes(StandardCharsets.UTF_8));
        return Tasks.forResult(new IntegrityTokenResponse(header + "." + payload + "."));
    }
}
