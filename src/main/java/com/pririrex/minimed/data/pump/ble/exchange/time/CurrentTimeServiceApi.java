/*
 * Contract for reading the pump's current time once, either as a PumpTime or as a raw DateTime,
 * and for streaming time changes, with an Initializable setup step.
 */
package com.pririrex.minimed.data.pump.ble.exchange.time;

import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface CurrentTimeServiceApi extends Initializable {

    Single<PumpTime> currentTime();

    Flowable<PumpTime> observeTimeChanges();

    Single<DateTime> pumpDateTime();
}
