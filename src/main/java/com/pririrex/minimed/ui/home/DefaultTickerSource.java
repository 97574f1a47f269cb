/*
 * Builds both ticks with Flowable.interval. Refresh ticks come every 5 s, and the first one
 * arrives after 5 s. Poll ticks come every 3 s, starting at once with 0.
 */
package com.pririrex.minimed.ui.home;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class DefaultTickerSource implements TickerSource {

    @Override
    public Flowable<Long> getRefreshTicks() {
        return Flowable.interval(5L, TimeUnit.SECONDS);
    }

    @Override
    public Flowable<Long> getPollTicks() {
        return Flowable.interval(0L, 3L, TimeUnit.SECONDS);
    }
}
