package com.pririrex.minimed.ui.home;

import io.reactivex.j_2;

/**
 * Tick streams for refresh and polling. DefaultTickerSource supplies fixed periods.
 */
public interface TickerSource {
    j_2<Long> getRefreshTicks();

    j_2<Long> getPollTicks();
}
