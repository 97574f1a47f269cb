/*
 * Supplies refresh and poll tick streams; DefaultTickerSource implements both.
 */
package com.pririrex.minimed.ui.home;

import io.reactivex.Flowable;

public interface TickerSource {
    Flowable<Long> getRefreshTicks();

    Flowable<Long> getPollTicks();
}
