/*
 * Keeps the simulated pump's history as a sequence of encoded records in a HistoryBuffer and
 * persists a copy of the buffer through the repository after every append. initialize must run
 * first: it loads or creates the buffer and writes a reference time record, and every later call
 * reads historyBuffer. Each record method takes the next sequence number, then the time base from
 * the newest reference time record, encodes its event with the matching converter, appends it and
 * saves the buffer. records() exposes the stored entries in insertion order as IddHistoryData.
 */
package com.pririrex.minimed.data.pump.simulation;

import payload.BlePayload;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BgReadingData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MealData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.RecordingReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.ReferenceTimeData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.SgMeasurementData;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.platform.LocalClock;

class HistoryManager {

    private final ReferenceTimeDataConverter referenceTimeDataConverter;
    private final SgMeasurementDataConverter sgMeasurementDataConverter;
    private final BgReadingDataConverter bgReadingDataConverter;
    private final MealDataConverter mealDataConverter;
    private final LocalClock timeProvider;
    private final TypedRepository repository;

    /**
     * Null until initialize assigns it; any method called before then fails when it dereferences
     * this field.
     */
    private HistoryBuffer historyBuffer;

    HistoryManager(ReferenceTimeDataConverter referenceTimeDataConverter,
                   SgMeasurementDataConverter sgMeasurementDataConverter,
                   BgReadingDataConverter bgReadingDataConverter,
                   MealDataConverter mealDataConverter,
                   LocalClock timeProvider,
                   TypedRepository repository) {
        this.referenceTimeDataConverter = referenceTimeDataConverter;
        this.sgMeasurementDataConverter = sgMeasurementDataConverter;
        this.bgReadingDataConverter = bgReadingDataConverter;
        this.mealDataConverter = mealDataConverter;
        this.timeProvider = timeProvider;
        this.repository = repository;
    }

    /**
     * Converts the newest reference time record's date to epoch seconds, e.g. 90 000 ms becomes 90
     * s; with no such record it falls back to the clock's current local epoch seconds.
     */
    private Single<Long> effectiveReferenceTime() {
        return lastReferenceTimeRecord()
                .map(refTime -> DateTimeUtils.toDate(refTime.dateTime).getTime())          // ms
                .map(TimeUnit.MILLISECONDS::toSeconds)                                     // seconds
                .switchIfEmpty(Maybe.fromCallable(timeProvider::getLocalEpochSeconds))        // default to now
                .toSingle();
    }

    /**
     * Scans the whole buffer and decodes every REFERENCE_TIME record's bytes, keeping only the
     * last one decoded; it completes empty when no such record exists.
     */
    private Maybe<ReferenceTimeData> lastReferenceTimeRecord() {
        return historyBuffer.records()
                .filter(rec -> rec.eventType == HistoryEventType.REFERENCE_TIME)
                .map(rec -> rec.eventData)
                .map(data -> referenceTimeDataConverter.unpack(new BlePayload(data)))
                .lastElement();
    }

    /**
     * Takes the sequence number of the newest record plus one, e.g. 41 gives 42, and starts at 1
     * when the buffer is empty.
     */
    private Single<Long> nextSequenceNumber() {
        return historyBuffer.records().lastElement()
                .map(record -> record.sequenceNumber)
                .map(seqNum -> seqNum + 1L)
                .toSingle(1L);
    }

    /**
     * The sequence number is taken before the previous reference time is read, and both come from
     * the buffer as it stood before this record is appended.
     */
    private Completable recordReferenceTime() {
        return nextSequenceNumber()
                .flatMap(sequenceNumber -> effectiveReferenceTime()
                        .flatMap(referenceTime -> {
                            // The clock is read again here, separate from the read in
                            // effectiveReferenceTime's fallback, so the first reference record of
                            // an empty history gets an offset near 0 rather than exactly 0.
                            long now = timeProvider.getLocalEpochSeconds();

                            final long referenceTimeMillis = TimeUnit.SECONDS.toMillis(now);
                            // Seconds since the previous reference time, e.g. a previous reference
                            // at 1000 s and now at 1600 s gives 600; the cast keeps only the low
                            // 32 bits of the long difference.
                            final int relativeOffset = (int) (now - referenceTime);

                            final ReferenceTimeData refTime = new ReferenceTimeData(
                                    RecordingReason.PERIODIC_RECORDING.getValue(),
                                    DateTimeUtils.toDateTime(new Date(referenceTimeMillis)),
                                    0,
                                    0
                            );
                            final byte[] eventData = referenceTimeDataConverter.pack(refTime).getValue();
                            final HistoryRecord refTimeRecord = new HistoryRecord(
                                    HistoryEventType.REFERENCE_TIME,
                                    sequenceNumber,
                                    relativeOffset,
                                    eventData
                            );
                            return Single.just(refTimeRecord);
                        })
                        .flatMap(this::storeHistoryRecord)
                )
                .ignoreElement();
    }

    /**
     * Appends to the in-memory buffer first, then saves a fresh copy of the whole buffer; the
     * stored record is emitted only after the repository add succeeds, and downstream work then
     * runs on the io scheduler.
     */
    private Single<HistoryRecord> storeHistoryRecord(HistoryRecord historyRecord) {
        return historyBuffer.storeRecord(historyRecord)
                .flatMap(storedRecord -> repository
                        .add(HistoryBuffer.copyOf(historyBuffer))
                        .observeOn(Schedulers.io())
                        .flatMap(__ -> Single.just(storedRecord)));
    }

    /**
     * Blocks twice: first for the repository read, falling back to an empty buffer when nothing is
     * stored, then for the write of a new reference time record. Copying the loaded buffer keeps
     * the instance held here separate from the one the repository returned.
     */
    void initialize() {
        historyBuffer = HistoryBuffer.copyOf(repository.get(HistoryBuffer.class).toSingle(new HistoryBuffer()).blockingGet());
        recordReferenceTime().blockingAwait();
    }

    Single<BgEvent> recordBgEvent(BgEvent bgEvent) {
        return nextSequenceNumber()
                .flatMap(sequenceNumber -> effectiveReferenceTime()
                        .flatMap(refTime -> {

                            // The event timestamp and the reference time are both in epoch
                            // seconds, so their difference is in seconds.
                            final long timestamp = bgEvent.timestamp - refTime;
                            // Converted to whole minutes, truncating toward zero; e.g. 1300 s
                            // minus 1000 s is 300 s, giving 5, and 359 s still gives 5.
                            final int relativeOffset = (int) TimeUnit.SECONDS.toMinutes(timestamp);

                            // Glucose is rounded to the nearest int, e.g. 123.6 becomes 124; the
                            // same minute offset is also stored in the record header.
                            final BgReadingData bgReading = new BgReadingData(relativeOffset, Math.round(bgEvent.glucose));
                            final byte[] eventData = bgReadingDataConverter.pack(bgReading).getValue();
                            final HistoryRecord historyRecord = new HistoryRecord(
                                    HistoryEventType.BG_READING,
                                    sequenceNumber,
                                    relativeOffset,
                                    eventData
                            );
                            return Single.just(historyRecord);
                        })
                        .flatMap(this::storeHistoryRecord)
                )
                .flatMap(historyRecord -> Single.just(bgEvent));
    }

    /**
     * Unlike the BG and SG events, the meal time comes from the clock rather than the caller, and
     * its offset stays in seconds.
     */
    Single<Float> recordMealEvent(Float carbs) {
        return nextSequenceNumber()
                .flatMap(sequenceNumber -> effectiveReferenceTime()
                        .flatMap(refTime -> {

                            final long timestamp = timeProvider.getLocalEpochSeconds() - refTime;
                            // For example, 1450 s now minus a 1000 s reference gives an offset of
                            // 450.
                            final int relativeOffset = (int) timestamp;

                            final MealData mealData = new MealData(new Sfloat(carbs));
                            final byte[] eventData = mealDataConverter.pack(mealData).getValue();
                            final HistoryRecord historyRecord = new HistoryRecord(
                                    HistoryEventType.MEAL,
                                    sequenceNumber,
                                    relativeOffset,
                                    eventData
                            );
                            return Single.just(historyRecord);
                        })
                        .flatMap(this::storeHistoryRecord)
                )
                .flatMap(historyRecord -> Single.just(carbs));
    }

    Single<SgMeasurement> recordSgMeasurement(SgMeasurement sgMeasurement) {
        return nextSequenceNumber()
                .flatMap(sequenceNumber -> effectiveReferenceTime()
                        .flatMap(refTime -> {

                            final long timestamp = sgMeasurement.timestamp - refTime;
                            final int relativeOffset = (int) TimeUnit.SECONDS.toMinutes(timestamp);

                            SgMeasurement.SensorStatus sensorStatus = sgMeasurement.sensorStatus;

                            // When a reading is available the rounded glucose is stored; for any
                            // other sensor status the status code from getValue goes into the same
                            // value slot.
                            int value = sensorStatus == SgMeasurement.SensorStatus.SG_AVAILABLE ?
                                    Math.round(sgMeasurement.glucose) :
                                    sensorStatus.getValue();

                            final SgMeasurementData sgContinuous = new SgMeasurementData(relativeOffset, value, 0, 0);
                            final byte[] eventData = sgMeasurementDataConverter.pack(sgContinuous).getValue();
                            final HistoryRecord historyRecord = new HistoryRecord(
                                    HistoryEventType.SG_MEASUREMENT,
                                    sequenceNumber,
                                    relativeOffset,
                                    eventData
                            );
                            return Single.just(historyRecord);
                        })
                        .flatMap(this::storeHistoryRecord)
                )
                .flatMap(historyRecord -> Single.just(sgMeasurement));
    }

    /**
     * Maps each stored record to the IddHistoryData form, replacing the event type with its
     * numeric value; the snapshot is taken when a subscriber starts iterating.
     */
    Flowable<IddHistoryData> records() {
        return historyBuffer.records()
                .map(rec -> new IddHistoryData(rec.eventType.getValue(), rec.sequenceNumber, rec.relativeOffset, rec.eventData));
    }
}
