/*
 * Exposes pump time as a stream of optional results, single-value Maybe lookups and an update
 * stream; LocalTimeInRangeDataProvider uses the snapshot, and the updates with a five-second
 * duration.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

import app.platform.Optional2;

public interface PumpTimeSource {

    Flowable<Optional2<PumpTime>> getPumpTimeResults();

    Maybe<PumpTime> getCurrentPumpTime();

    Maybe<PumpTime> getPumpTimeSnapshot();
    Flowable<PumpTime> getPumpTimeUpdates(final long duration,
                                          final TimeUnit timeUnit);
}
