/*
 * Stand-in for the Play Integrity API (com.google.android.play.core.integrity), which no registry
 * serves: only the members the app uses. There is no Play service here: the token it answers is
 * an unsigned JWT that carries the request nonce (and the cloud project number when given).
 */
package com.google.android.play.core.integrity;

import android.content.Context;

public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {}

    public static IntegrityManager create(Context context) {
        return new IntegrityManager();
    }
}
