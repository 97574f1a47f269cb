/*
 * Reads and observes the pump's Current Time characteristic through CurrentTimeChar, turning each
 * value into a PumpTime or a plain DateTime. Every read or notification first passes a range check
 * on its date-time and day of week, and an out-of-range value becomes an OutOfRangeException
 * error. initialize writes the characteristic's client configuration descriptor to enable
 * notifications, which BLE requires before the peer sends the updates that observeTimeChanges
 * emits.
 */
package com.pririrex.minimed.data.pump.ble.exchange.time;

import com.pririrex.minimed.data.oor.OutOfRangeException;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.CurrentTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.platform.Clock;
import gatt.CccdConfig;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Single;
import pump.parameter.ParameterId;
import pump.parameter.ParameterPredicates;

/**
 * Class is used to access Current Time Service
 */
public class CurrentTimeServiceApiImpl implements CurrentTimeServiceApi {

    private final CurrentTimeChar currentTimeChar;

    private final Clock localTimeProvider;

    private final ParameterPredicates baseValuesValidator;

    CurrentTimeServiceApiImpl(
            CurrentTimeChar currentTimeChar,
            Clock localTimeProvider,
            ParameterPredicates baseValuesValidator) {
        this.currentTimeChar = currentTimeChar;
        this.localTimeProvider = localTimeProvider;
        this.baseValuesValidator = baseValuesValidator;
    }

    /**
     * An invalid value ends the stream with an error instead of being skipped, so one bad
     * notification terminates observeTimeChanges for its subscriber.
     */
    private FlowableTransformer<CurrentTime, CurrentTime> currentTimeValidationTransformer() {
        return upstream -> upstream.flatMap(d ->
                baseValuesValidator.isValidDateTime(d.getDateTime())
                        && baseValuesValidator.isValidParameter(ParameterId.DATE_DAY_OF_WEEK, d.getDayOfWeek())
                        ? Flowable.just(d)
                        : Flowable.error(new OutOfRangeException("CurrentTime is out-of-range")));
    }

    /**
     * Converts the pump date-time to epoch milliseconds and pairs it with the local elapsed
     * realtime sampled at the moment the value is mapped; the flag is false for one-off reads and
     * true for observed changes.
     */
    private FlowableTransformer<CurrentTime, PumpTime> getCurrentTimeToPumpTimeTransformer(boolean eventPeriodic) {
        return upstream -> upstream
                .map(t -> DateTimeUtils.toDate(t.getDateTime()))
                .map(date -> new PumpTime(date.getTime(), localTimeProvider.getElapsedRealtime(), eventPeriodic));
    }

    @Override
    public Single<PumpTime> currentTime() {
        return currentTimeChar
                .rxRead()
                .toFlowable()
                .compose(currentTimeValidationTransformer())
                .compose(getCurrentTimeToPumpTimeTransformer(false))
                .singleOrError();
    }

    @Override
    public Completable initialize() {
        return subscribeForCurrentTimeUpdates();
    }

    @Override
    public Flowable<PumpTime> observeTimeChanges() {

        return currentTimeChar
                .rxObserve()
                .compose(currentTimeValidationTransformer())
                .doOnSubscribe(subscription -> {
                    currentTimeChar.enableNotifications(true);
                })
                .doOnCancel(() -> {
                    currentTimeChar.enableNotificationsIgnoreErrors(false);
                })
                .compose(getCurrentTimeToPumpTimeTransformer(true));
    }

    @Override
    public Single<DateTime> pumpDateTime() {
        return currentTimeChar
                .rxRead()
                .toFlowable()
                .compose(currentTimeValidationTransformer())
                .map(CurrentTime::getDateTime)
                .singleOrError();
    }

    private Completable subscribeForCurrentTimeUpdates() {
        return currentTimeChar.rxWriteConfiguration(CccdConfig.notifications());
    }
}
