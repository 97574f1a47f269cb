/*
 * Contract for reading night mode once or observing its changes.
 */
package com.pririrex.minimed.bl.notification;

import io.reactivex.Flowable;

public interface NightModeProvider {

    boolean isNightMode();

    Flowable<Boolean> observeNightMode();
}
