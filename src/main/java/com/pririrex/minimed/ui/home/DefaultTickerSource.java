package com.pririrex.minimed.ui.home;

import io.reactivex.j_2;

import java.util.concurrent.TimeUnit;

public class DefaultTickerSource implements TickerSource {

    @Override
    public j_2<Long> getRefreshTicks() {
        return j_2.interval(5L, TimeUnit.SECONDS);
    }

    @Override
    public j_2<Long> getPollTicks() {
        // Poll ticks start with no initial delay, then repeat every 3 s.
        return j_2.interval(0L, 3L, TimeUnit.SECONDS);
    }
}
