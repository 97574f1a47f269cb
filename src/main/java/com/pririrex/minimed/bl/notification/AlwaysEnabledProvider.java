/*
 * Feature-flag source that reports every feature as enabled and as already initialised.
 */
package com.pririrex.minimed.bl.notification;

import io.reactivex.Flowable;

/**
 * An implementation of {@link FeatureFlags} that always reports {@code true}.
 *
 */
public class AlwaysEnabledProvider implements FeatureFlags {

    AlwaysEnabledProvider() {
    }

    @Override
    public io.reactivex.Single<Boolean> isInitialized() {
        return io.reactivex.Single.just(Boolean.TRUE);
    }

    @Override
    public Flowable<Boolean> observeFeature(NotificationChannelType channelType) {
        // Emits true once and then stays open without completing, whatever channel type is asked
        // for.
        return Flowable.just(Boolean.TRUE).concatWith(Flowable.never());
    }
}
