/*
 * Exposes feature initialization and a per-channel stream of on/off flags.
 */
package com.pririrex.minimed.bl.notification;

import io.reactivex.Flowable;

public interface FeatureFlags {
    io.reactivex.Single<Boolean> isInitialized();

    Flowable<Boolean> observeFeature(NotificationChannelType feature);
}
