package com.pririrex.minimed.bl.dataprovider;

import android.annotation.SuppressLint;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.concurrent.TimeUnit;

import app.platform.Clock;
import app.platform.Optional2;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.pririrex.minimed.data.repository.RepositoryEvent.EventType.DELETED;
import static com.pririrex.minimed.data.utilities.parsing.DateTimeUtils.formatTimestamp;

/**
 * Writes a PhoneTimeRecord every 5 seconds and extrapolates the current pump time from the last
 * stored PumpTime.
 */
public class PumpTimeProviderImpl implements PumpTimeSource {

    private static final Logger LOG = LoggerFactory.getLogger("PumpTimeProviderImpl");

    private final TypedRepository repository;
    private final Clock clock;

    PumpTimeProviderImpl(TypedRepository repository, Clock clock) {
        this.repository = repository;
        this.clock = clock;
        // Scheduling starts in the constructor, so records are written from the moment an instance
        // exists. The subscription is not kept, so it cannot be cancelled from here.
        scheduleTimeSync();
    }

    @Identity(uuid = "1589f161-3233-40ed-a48d-65fe148afb7a")
    public static final class PhoneTimeRecord {
        private final long timestamp;
        private final long elapsedRealtime;

        /**
         * Pairs a clock.getCurrentTimeMillis() reading and a clock.getElapsedRealtime() reading taken together in
         * storePhoneTimeRecord.
         */
        PhoneTimeRecord(long timestamp, long elapsedRealtime) {
            this.timestamp = timestamp;
            this.elapsedRealtime = elapsedRealtime;
        }

        static long getElapsedRealtime(PhoneTimeRecord record) {
            return record.elapsedRealtime;
        }

        static long getTimestamp(PhoneTimeRecord record) {
            return record.timestamp;
        }
    }

    /**
     * Pump time retrieved from the pump might not be the actual pump time anymore since the time
     * passed from the moment the PumpTime record was stored.
     *
     * @param pumpTime pump time retrieved from the repository.
     * @return pump time adjusted for any time which elapsed from the moment the PumpTime record was stored.
     */
    private PumpTime adjustPumpTime(PumpTime pumpTime) {
        long currentRealTime = clock.getElapsedRealtime();
        // Example: pump time 1,000,000 stored at counter 50,000, and clock.getElapsedRealtime() now 80,000. Then
        // millisFromSaving is 30,000 and the result is 1,030,000.
        long millisFromSaving = currentRealTime - pumpTime.getLocalRealTimeCounterMillis();
        long pumpTimeMillis = pumpTime.getPumpTimeMillis() + millisFromSaving;
        // The result is stamped with the current counter, so adjusting it again starts from now
        // and does not count the same interval twice.
        return new PumpTime(pumpTimeMillis , currentRealTime, false);
    }

    @SuppressLint("CheckResult")
    private void scheduleTimeSync() {
        // The first tick comes after 5 s, then one every 5 s. Ticks the downstream has not
        // requested are dropped rather than buffered.
        Flowable.interval(5, 5, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .flatMapCompletable(this::storeTimeRecordOnTick)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(PumpTimeProviderImpl::doNothing, PumpTimeProviderImpl::logStoreError);
    }

    /**
     * Runs only on completion, which the endless interval never reaches.
     */
    private static void doNothing() throws Exception {
    }

    /**
     * A failed add is logged and skipped for that tick, so later ticks still write PhoneTimeRecords.
     */
    private static void logStoreError(Throwable t) throws Exception {
        LOG.warn("Failed to store device time and realtime to repository.", t);
    }

    private CompletableSource storeTimeRecordOnTick(Long tick) throws Exception {
        return storePhoneTimeRecord()
                .doOnError(PumpTimeProviderImpl::logStoreError)
                .onErrorComplete();
    }

    private Completable storePhoneTimeRecord() {
        // Both readings are taken before the add, so the stored pair describes the same instant.
        long currentTimeMillis = clock.getCurrentTimeMillis();
        long currentRealTime = clock.getElapsedRealtime();

        return repository.add(new PhoneTimeRecord(currentTimeMillis, currentRealTime)).ignoreElement();
    }

    /**
     * Returns the estimated current {@link PumpTime}.
     *
     * @param pumpTime        last retrieved pump time
     * @param phoneTimeRecord last stored phone time record
     * @return pump time
     */
    private PumpTime estimateCurrentPumpTime(PumpTime pumpTime, PhoneTimeRecord phoneTimeRecord) {
        // Real time elapsed between receiving the pump time and storing the last phone time record.
        long timeElapsedFromLastSavedReceiving =
                PhoneTimeRecord.getElapsedRealtime(phoneTimeRecord) - pumpTime.getLocalRealTimeCounterMillis();
        // Wall-clock time elapsed since the last phone time record was stored (e.g. while the app was closed).
        long timeElapsedAfterLastSaving =
                clock.getCurrentTimeMillis() - PhoneTimeRecord.getTimestamp(phoneTimeRecord);

        // Example: pump time 1,000,000 received at counter 50,000, last record at counter 110,000
        // and timestamp T, clock.getCurrentTimeMillis() now T + 600,000. The result is 1,000,000 + 60,000 + 600,000 =
        // 1,660,000.
        long systemTimeEstimatedDeviceTime =
                pumpTime.getPumpTimeMillis() + timeElapsedFromLastSavedReceiving + timeElapsedAfterLastSaving;

        LOG.debug("Last pump time event stored {}, elapsed time since receiving before last time storing {}",
                pumpTime, timeElapsedFromLastSavedReceiving);
        LOG.debug("App was closed for {} millis, estimated current pump time {}",
                timeElapsedAfterLastSaving, formatTimestamp(systemTimeEstimatedDeviceTime));

        // Stamped with the current clock.getElapsedRealtime(), so later adjustPumpTime calls measure forward from
        // this estimate.
        return new PumpTime(systemTimeEstimatedDeviceTime, clock.getElapsedRealtime());
    }

    private Maybe<PhoneTimeRecord> getLastPhoneTimeRecord() {
        return repository.get(PhoneTimeRecord.class);
    }

    @Override
    public Flowable<PumpTime> getPumpTimeUpdates(long delay, TimeUnit unit) {
        // switchMap drops the previous ticker whenever the stored PumpTime changes, so only the
        // newest value is extrapolated.
        return repository.listen(PumpTime.class)
                .switchMap(event -> pumpTimeUpdates(delay, unit, event))
                .doOnEach(PumpTimeProviderImpl::logObservedPumpTime);
    }

    private Publisher<PumpTime> pumpTimeUpdates(long delay, TimeUnit unit,
                                                RepositoryEvent<PumpTime> event) throws Exception {
        Flowable<PumpTime> pumpTimeUpdates;

        // After a delete the stream stays silent instead of completing, until the next non-delete
        // event.
        if (event.eventType != DELETED) {
            // The initial delay of 0 makes the first value immediate. Every tick re-adjusts the
            // same stored event value.
            pumpTimeUpdates = Flowable
                    .interval(0, delay, unit)
                    .map(tick -> computePumpTime(event, tick));
        } else {
            pumpTimeUpdates = Flowable.never();
        }

        return pumpTimeUpdates;
    }

    private PumpTime computePumpTime(RepositoryEvent<PumpTime> event, Long tick) throws Exception {
        return adjustPumpTime(event.value);
    }

    private static void logObservedPumpTime(Notification<PumpTime> pt) throws Exception {
        // doOnEach also fires for error and completion notifications, where getValue() is null.
        if (pt.isOnNext()) {
            LOG.debug("Observe current pump time : {}", formatTimestamp(pt.getValue().getPumpTimeMillis()));
        }
    }

    @Override
    public Maybe<PumpTime> getCurrentPumpTime() {
        // Estimates from the last PhoneTimeRecord and the stored PumpTime, then adds the estimate
        // back to the repository as a PumpTime.
        return getLastPhoneTimeRecord()
                .flatMap(this::syncPumpTime)
                .switchIfEmpty(repository.delete(PumpTime.class).<PumpTime>toMaybe());
    }

    private MaybeSource<PumpTime> syncPumpTime(PhoneTimeRecord phoneTimeRecord) throws Exception {
        return repository.get(PumpTime.class).map(pumpTime -> estimateFromRecord(phoneTimeRecord, pumpTime)).flatMap(this::storePumpTime);
    }

    private PumpTime estimateFromRecord(PhoneTimeRecord phoneTimeRecord, PumpTime pumpTime) throws Exception {
        return estimateCurrentPumpTime(pumpTime, phoneTimeRecord);
    }

    private MaybeSource<PumpTime> storePumpTime(PumpTime pumpTime) throws Exception {
        return repository.add(pumpTime).toMaybe();
    }

    @Override
    public Maybe<PumpTime> getPumpTimeSnapshot() {
        // Adjusts only by the counter difference and writes nothing back, unlike
        // getCurrentPumpTime.
        return repository.get(PumpTime.class)
                .map(this::adjustPumpTime)
                .doOnSuccess(PumpTimeProviderImpl::logCurrentPumpTime);
    }

    private static void logCurrentPumpTime(PumpTime pumpTime) throws Exception {
        LOG.debug("Current pump time : {}", formatTimestamp(pumpTime.getPumpTimeMillis()));
    }

    @Override
    public Flowable<Optional2<PumpTime>> getPumpTimeResults() {
        return repository.listen(PumpTime.class)
                .map(PumpTimeProviderImpl::toOptionalPumpTime);
    }

    private static Optional2<PumpTime> toOptionalPumpTime(RepositoryEvent<PumpTime> event) throws Exception {
        // Deletions are passed on as a value here rather than filtered out.
        return event.eventType != DELETED ? Optional2.of(event.value) : Optional2.empty();
    }
}
