package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;

import io.reactivex.Flowable;
import io.reactivex.q_2;

import java.util.concurrent.TimeUnit;

import app.platform.p_2;

public interface PumpTimeSource {

    Flowable<p_2<PumpTime>> getPumpTimeResults();

    q_2<PumpTime> getCurrentPumpTime();

    q_2<PumpTime> getPumpTimeSnapshot();
    /**
     * LocalTimeInRangeDataProvider requests 5 seconds here and then drops updates that stay within
     * the same minute.
     */
    Flowable<PumpTime> getPumpTimeUpdates(final long duration,
                                          final TimeUnit timeUnit);
}
