/*
 * Builds the history section of a periodic upload from pump history streams, stored repository
 * records and a pump-time snapshot. pack reads the pump time once and, when it is present, stamps
 * the payload, fills a 24-hour grid of 5-minute sensor glucose slots with glucose limits attached,
 * packs the event lists and sets the last predicted glucose value. Glucose records and blood
 * glucose, calibration, meal, bolus, time change and micro-bolus records are cut to those at or
 * after one day before that pump time. Each event kind goes through its own converter, which is
 * given the same pump time. The maximum auto basal rate and maximum bolus amount are packed even
 * without a snapshot, and fall back to fixed values when no valid change record arrives.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.syvador.model.AutoBasalDeliveryEvent;
import com.pririrex.minimed.data.syvador.model.AutoModeStatusEvent;
import com.pririrex.minimed.data.syvador.model.BgEvent;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.CalibrationEvent;
import com.pririrex.minimed.data.syvador.model.Events;
import com.pririrex.minimed.data.syvador.model.InsulinEvent;
import com.pririrex.minimed.data.syvador.model.Limit;
import com.pririrex.minimed.data.syvador.model.LowGlucoseSuspendedEvent;
import com.pririrex.minimed.data.syvador.model.MealEvent;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.SensorState;
import com.pririrex.minimed.data.syvador.model.SgData;
import com.pririrex.minimed.data.syvador.model.TimeChangeEvent;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastBackfillProcessedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastHistoryEventIddStatusChangedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastTimeIddStatusFlagsUpdated;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.syvador.convert.AutoBasalDeliveryConverter;
import app.syvador.convert.AutoModeStatusConverter;
import app.syvador.convert.BgEventConverter;
import app.syvador.convert.CalibrationEventConverter;
import app.syvador.convert.HistoryEventConverter;
import app.syvador.convert.InsulinEventConverter;
import app.syvador.convert.LowGlucoseSuspendedConverter;
import app.syvador.convert.MealEventConverter;
import app.syvador.convert.TimeChangeConverter;
import app.factory.Pair2;
import app.platform.Optional2;
import periodic.PeriodicAccessor;
import pump.parameter.ParameterId;
import rangefilter.RecordFilter;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryEventsPackager extends BasePackager {


    private static final Logger LOG = LoggerFactory.getLogger("HistoryEventsPackager");
    /**
     * Width of one SG slot, 300 seconds, so one day holds 86400 / 300 = 288 slots.
     */
    private static final long SG_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(5);
    /**
     * Lookback window in milliseconds. It is subtracted from pump time in milliseconds because the
     * since-filters compare against event times converted to milliseconds.
     */
    static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Lookback window in seconds, used to lay out the placeholder slot grid.
     */
    private static final long DAY_SECONDS = TimeUnit.HOURS.toSeconds(24);

    /**
     * Supplies the reactive streams that every pack step reads with firstWithTimeout or take.
     */
    private final PumpHistorySource source;
    /**
     * Read in pack for the payload time, and again in unknownIncompletedFlag for a fresh pump
     * time.
     */
    private final PumpTimeSource pumpClock;
    /**
     * Decides whether a positive max auto basal rate or max bolus amount is an acceptable
     * parameter value.
     */
    private final RecordFilter limitChecker;
    /**
     * Holds stored change records that seed the max rate and bolus streams, and the status
     * timestamps read by unknownIncompletedFlag.
     */
    private final TypedRepository repository;

    HistoryEventsPackager(PumpHistorySource source, PumpTimeSource pumpClock,
                          RecordFilter limitChecker, TypedRepository repository) {
        this.source = source;
        this.pumpClock = pumpClock;
        this.limitChecker = limitChecker;
        this.repository = repository;
    }

    // Puts each glucose record into its 5-minute slot of the last 24 hours.
    private static List<Pair2<SgData, Long>> bucketSgData(final long nowSeconds, final List<GlucoseRecord> records) {
        // Start of the window. Slot i covers [beginSeconds + 300*i, beginSeconds + 300*(i+1)).
        long beginSeconds = nowSeconds - TimeUnit.HOURS.toSeconds(24);
        List<Pair2<SgData, Long>> sgs = placeholderSgs(nowSeconds);
        for (GlucoseRecord record : records) {
            // The integer division yields a slot index. For example, a record 420 seconds before
            // now gives (86400 - 420) / 300 = 286.
            int secondsSinceStart = (int) ((record.timeInfo.getInferredTime() - beginSeconds) / SG_INTERVAL_SECONDS);
            SgData data = toSgData(record, nowSeconds);
            // Records whose index falls outside 0..287 are dropped. A later record in the same
            // slot overwrites an earlier one, and packSgs sorts ascending first, so the newest
            // reading in a slot wins.
            if (0 <= secondsSinceStart && sgs.size() > secondsSinceStart) {
                // Stores the record's own inferred time rather than the slot time. packLimits
                // measures distances against this value.
                sgs.set(secondsSinceStart, new Pair2<>(data, record.timeInfo.getInferredTime()));
            }
        }
        return sgs;

    }

    /**
     * Several pump statuses collapse into one upload state, for example both below-range statuses
     * become SG_BELOW_40_MGDL. Any status not listed yields null.
     */
    private static SensorState toSensorState(final SensorStatus sensorStatus) {
        switch (sensorStatus) {
            case SENSOR_SG_AVAILABLE: return SensorState.NO_ERROR_MESSAGE;
            case SENSOR_INITIALIZING: return SensorState.WARM_UP;
            case SENSOR_CALIBRATION_PENDING: return SensorState.CALIBRATING;
            case SENSOR_VALUE_BELOW_40:
            case SENSOR_VALUE_BELOW_BOTTOM: return SensorState.SG_BELOW_40_MGDL;
            case SENSOR_VALUE_ABOVE_400: return SensorState.SG_ABOVE_400_MGDL;
            case SENSOR_ERROR_CHANGE_SENSOR:
            case SENSOR_CALIBRATION_ERROR_CHANGE_SENSOR:
            case SENSOR_EOL_REACHED: return SensorState.CHANGE_SENSOR;
            case SENSOR_CALIBRATION_ERROR: return SensorState.WAIT_TO_CALIBRATE;
            case SENSOR_UNSPECIFIED_ERROR: return SensorState.DO_NOT_CALIBRATE;
            case SENSOR_CALIBRATION_NEEDED: return SensorState.CALIBRATION_REQUIRED;
            case SENSOR_CONNECTED: return SensorState.SENSOR_CONNECTED;
        }

        return null;
    }

    /**
     * Only NO_ERROR_MESSAGE carries a glucose value; other states carry the state alone. An
     * unmapped status throws, which aborts packSgs for the whole upload.
     */
    private static SgData toSgData(GlucoseRecord record, final long nowSeconds) {
        SgData data = new SgData();
        data.setDateTime(formatTime(record.timeInfo.getUserFacingTime()));
        data.setRelativeOffset(relativeOffsetOf(record, nowSeconds));
        SensorState sensorState = toSensorState(record.sensorStatus);
        data.setSensorState(sensorState);
        if (sensorState == SensorState.NO_ERROR_MESSAGE) {
            data.setSg(record.sgValue);
        } else if (sensorState == null) {
            throw new IllegalArgumentException(String.format("Unknown sensor status %s for glucose record.",
                    record.sensorStatus));
        }
        return data;
    }

    /**
     * Both queues must be non-empty, since peek results are dereferenced; packLimits calls this
     * only in that case. The earlier head is popped and written into limit, and equal times pop
     * both. For example, with high at 100 s and low at 200 s, only the high value is set here, and
     * the low head waits for the next loop.
     */
    private static void fillLimit(LinkedList<GlucoseLimit> highLimit,
                                  LinkedList<GlucoseLimit> lowLimit,
                                  Limit limit) {
        final long topHighLimitSeconds = highLimit.peek().getTimeInfo().getInferredTime();
        final long topLowLimitSeconds = lowLimit.peek().getTimeInfo().getInferredTime();
        if (topHighLimitSeconds < topLowLimitSeconds) {
            limit.setHighLimit(highLimit.pop().getGlucoseLevelLimit());
        } else if (topHighLimitSeconds > topLowLimitSeconds) {
            limit.setLowLimit(lowLimit.pop().getGlucoseLevelLimit());
        } else {
            limit.setLowLimit(lowLimit.pop().getGlucoseLevelLimit());
            limit.setHighLimit(highLimit.pop().getGlucoseLevelLimit());
        }
    }

    /**
     * A snapshot is needed because packLimits keeps mutating the same tmpLimit. Storing it
     * directly would make every stored entry share one object.
     */
    private static Limit copyLimit(Limit lastLimit) {
        return new Limit()
                .index(lastLimit.getIndex())
                .lowLimit(lastLimit.getLowLimit())
                .highLimit(lastLimit.getHighLimit());
    }

    /**
     * Placeholder for a slot with no reading. The same time feeds both the text timestamp and the
     * offset from now.
     */
    private static SgData noDataSgData(final long timestampSeconds, final long nowSeconds) {
        SgData data = new SgData();
        data.setDateTime(formatTime(timestampSeconds));
        data.setRelativeOffset(toRelativeOffset(timestampSeconds, nowSeconds));
        data.setSensorState(SensorState.NO_DATA_FROM_PUMP);
        return data;
    }

    /**
     * Returns a flatMap step that keeps records at or after startTime, given in milliseconds, and
     * leaves an absent list absent.
     */
    private static <T extends HistoryRecord> Function<Optional2<List<T>>, Single<Optional2<List<T>>>> recordsSince(
            final long startTime) {
        return source -> HistoryEventsPackager.filterRecords(startTime, source);
    }

    /**
     * Like recordsSince, but also keeps only events of the given type.
     */
    private static Function<Optional2<List<Event>>, Single<Optional2<List<Event>>>> eventsSince(
            final Event.EventType eventType, final long startTime) {
        return source -> HistoryEventsPackager.filterEvents(eventType, startTime, source);
    }

    /**
     * Callers pass epoch seconds. The text is rendered in the zero-offset zone.
     */
    private static String formatTime(final long timestamp) {
        return DateTimeUtils.formatIsoSeconds(timestamp, DateTimeUtils.ZERO_OFFSET_ZONE);
    }

    /**
     * Drops the stored times and keeps the slot order, oldest first.
     */
    private static List<SgData> extractSgs(final List<Pair2<SgData, Long>> withTimestamps) {
        List<SgData> sgs = new ArrayList<>(withTimestamps.size());
        for (int i = 0; i < withTimestamps.size(); ++i) {
            sgs.add(i, withTimestamps.get(i).getFirst());
        }
        return sgs;
    }

    private static List<Pair2<SgData, Long>> placeholderSgs(final long nowSeconds) {
        List<Pair2<SgData, Long>> sgs = new LinkedList<>();
        // The first slot sits at now - 86100 and the last exactly at now, so the loop adds 288
        // entries, oldest first.
        for (long time = nowSeconds - DAY_SECONDS + SG_INTERVAL_SECONDS; time <= nowSeconds; time += SG_INTERVAL_SECONDS) {
            sgs.add(new Pair2<>(noDataSgData(time, nowSeconds), time));
        }
        return sgs;
    }

    /**
     * A normal bolus counts as 900 seconds. An extended bolus uses only its programmed minutes,
     * and a multiwave bolus adds them to 900. For example, a 30-minute multiwave gives 900 + 1800
     * = 2700 seconds.
     */
    private long bolusDuration(final BolusEventParam params) {
        final long innerSurge = TimeUnit.MINUTES.toSeconds(15);
        long duration = innerSurge;
        switch (params.getType()) {
            case EXTENDED:
                duration = TimeUnit.MINUTES.toSeconds(params.getProgrammedBolusDuration());
                break;
            case MULTIWAVE:
                duration += TimeUnit.MINUTES.toSeconds(params.getProgrammedBolusDuration());
                break;
        }
        return duration;
    }

    /**
     * Negative for past times: an event 300 seconds before now gives -300. Differences whose
     * magnitude reaches Integer.MAX_VALUE throw instead of being truncated by the int cast.
     */
    private static int toRelativeOffset(final long timeSeconds, final long nowSeconds) {
        long difference = timeSeconds - nowSeconds;
        if (Math.abs(difference) >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Unsupported time for history event.");
        }
        return (int) difference;
    }

    private static int relativeOffsetOf(final HistoryRecord event, final long nowSeconds) {
        return toRelativeOffset(event.timeInfo.getInferredTime(), nowSeconds);
    }

    /**
     * Offset in seconds from the pump clock, after converting the pump's milliseconds to seconds.
     */
    public static int offsetFromPump(final HistoryRecord event, final PumpTime pumpTime) {
        return toRelativeOffset(event.timeInfo.getInferredTime(), TimeUnit.MILLISECONDS.toSeconds(pumpTime.getPumpTimeMillis()));
    }

    /**
     * Wraps the repository's stored record in a one-element list, so it can be emitted ahead of
     * the source's change lists through startWith.
     */
    private <T extends HistoryRecord> Flowable<List<T>> fetchRecords(final Class<T> recordType) {
        return repository.get(recordType).map(Collections::singletonList).toFlowable();
    }

    /**
     * Inclusive bound: an event exactly at startTime is kept. Seconds are converted to
     * milliseconds before comparing.
     */
    private static boolean isEventSince(final Event.EventType eventType, final long startTime, final Event event) throws Exception {
        return event.type == eventType && TimeUnit.SECONDS.toMillis(event.timeInfo.getInferredTime()) >= startTime;
    }

    /**
     * A present list is filtered into a new list wrapped again in Optional2. An absent list stays
     * absent, so callers can tell "no data" from "no matching events".
     */
    private static Single filterEvents(final Event.EventType eventType, final long startTime, final Optional2<List<Event>> source) throws Exception {
        return source.isPresent()
                ? Flowable.fromIterable(source.get())
                .filter(event -> HistoryEventsPackager.isEventSince(eventType, startTime, event))
                .toList()
                .map(Optional2::of)
                : Single.just(Optional2.empty());
    }

    private static boolean isRecordSince(final long startTime, final HistoryRecord event) throws Exception {
        return TimeUnit.SECONDS.toMillis(event.timeInfo.getInferredTime()) >= startTime;
    }

    /**
     * Same shape as filterEvents, but without a type check.
     */
    private static <T extends HistoryRecord> Single filterRecords(final long startTime, final Optional2<List<T>> source) throws Exception {
        return source.isPresent()
                ? Flowable.fromIterable(source.get())
                .filter(event -> HistoryEventsPackager.isRecordSince(startTime, event))
                .toList()
                .map(Optional2::of)
                : Single.just(Optional2.empty());
    }

    /**
     * The time difference goes through float signum, so the result is only -1, 0 or 1. It is used
     * to sort limits ascending.
     */
    private static int compareLimitTime(GlucoseLimit a, GlucoseLimit b) {
        return (int) Math.signum((float) (a.getTimeInfo().getInferredTime() - b.getTimeInfo().getInferredTime()));
    }

    /**
     * The rate must be positive and also accepted by limitChecker for MAX_AUTO_BASAL_RATE.
     */
    private boolean isValidAutoBasalRate(MaxAutoBasalRateChangedRecord record){
        return record.getNewRate() > 0 && limitChecker.isValidParameter(ParameterId.MAX_AUTO_BASAL_RATE, record.getNewRate());
    }

    /**
     * Keeps input order, so the last element is still the last change.
     */
    private List validBasalRates(final List<MaxAutoBasalRateChangedRecord> records) throws Exception {
        return records.stream()
                .filter(record -> isValidAutoBasalRate(record))
                .collect(Collectors.toList());
    }

    private static boolean isNonEmptyBasal(final List<MaxAutoBasalRateChangedRecord> records) throws Exception {
        return !records.isEmpty();
    }

    /**
     * The stream filters out empty lists before this runs, so size() - 1 is never -1 here.
     */
    private static MaxAutoBasalRateChangedRecord lastBasalChangeRecord(final List<MaxAutoBasalRateChangedRecord> records) throws Exception {
        return records.get(records.size() - 1);
    }

    private static MaxAutoBasalRateChangedRecord lastBasalChange(final List<MaxAutoBasalRateChangedRecord> records) throws Exception {
        return records.get(records.size() - 1);
    }

    /**
     * The amount must be positive and accepted by limitChecker for MAX_BOLUS_AMOUNT.
     */
    private boolean isValidBolusAmount(MaxBolusAmountChangedRecord record) {
        return record.getNewAmount() > 0 && limitChecker.isValidParameter(ParameterId.MAX_BOLUS_AMOUNT, record.getNewAmount());
    }

    /**
     * Keeps input order, so lastBolusAmount picks the last valid change.
     */
    private List validBolusAmounts(final List<MaxBolusAmountChangedRecord> records) throws Exception {
        return records.stream()
                .filter(record -> isValidBolusAmount(record))
                .collect(Collectors.toList());
    }

    private static boolean isNonEmptyBolus(final List<MaxBolusAmountChangedRecord> records) throws Exception {
        return !records.isEmpty();
    }

    /**
     * Reached only after isNonEmptyBolus has passed.
     */
    private static MaxBolusAmountChangedRecord lastBolusAmount(final List<MaxBolusAmountChangedRecord> records) throws Exception {
        return records.get(records.size() - 1);
    }

    /**
     * Divides the basal rate by EVENTS_PER_HOUR and returns the larger of that and the bolus
     * amount. The bolus amount wins whenever it is at least the scaled rate.
     */
    private static Float maxBasalPerHour(final Pair2<Float, Float> basalBolus) throws Exception {
        return Math.max(basalBolus.getFirst() / MaxAutoBasalRateChangedRecord.EVENTS_PER_HOUR,
                      basalBolus.getSecond());
    }

    /**
     * Same test as isValidAutoBasalRate, used on the max bolus path.
     */
    private boolean isPositiveAutoBasal(final MaxAutoBasalRateChangedRecord record) {
        return record.getNewRate() > 0 && limitChecker.isValidParameter(ParameterId.MAX_AUTO_BASAL_RATE, record.getNewRate());
    }

    private List positiveAutoBasals(final List<MaxAutoBasalRateChangedRecord> source) throws Exception {
        return source.stream().filter(record -> isPositiveAutoBasal(record)).collect(Collectors.toList());
    }

    private static boolean isNonEmptyAutoBasal(final List<MaxAutoBasalRateChangedRecord> source) throws Exception {
        return !source.isEmpty();
    }

    /**
     * The times are compared as longs, so events close together in time keep their order.
     */
    private static int compareCgmTime(CgmAnalyticsEvent a, CgmAnalyticsEvent b) {
        return Long.compare(a.timeInfo.getInferredTime(), b.timeInfo.getInferredTime());
    }

    /**
     * Long difference promoted to float for signum, giving -1, 0 or 1 for an ascending sort.
     */
    private static int compareGlucoseTime(GlucoseRecord a, GlucoseRecord b) {
        return (int) Math.signum(a.timeInfo.getInferredTime() - b.timeInfo.getInferredTime());
    }

    /**
     * The event list is set to empty first, so the payload carries the category even when the
     * stream gives nothing. Micro-boluses are limited to the last day of pump time.
     */
    private void packAutoBasalDeliveries(Events events, PumpTime time) {
        events.setAutoBasalDeliveryEvents(new LinkedList<>());
        Optional2<List<MicroBolus>> momentDeliveries =
                BasePackager.firstWithTimeout(source.getMicroBoluses())
                        .flatMap(recordsSince(
                                time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                        .blockingGet();
        if (momentDeliveries.isPresent()) {
            HistoryEventConverter<MicroBolus, AutoBasalDeliveryEvent> converter =
                    new AutoBasalDeliveryConverter();
            for (MicroBolus moment : momentDeliveries.get()) {
                events.addAutoBasalDeliveryEventsItem(converter.apply(moment, time));
            }
        }
    }

    /**
     * Auto mode states are converted as received, with no time window applied.
     */
    private void packAutoModeStatuses(Events events, PumpTime time) {
        events.setAutoModeStatusEvents(new LinkedList<>());
        Optional2<List<AutoModeState>> autoModeStates =
                BasePackager.firstWithTimeout(source.getAutoModeStates()).blockingGet();
        if (autoModeStates.isPresent()) {
            HistoryEventConverter<AutoModeState, AutoModeStatusEvent> converter =
                    new AutoModeStatusConverter();
            for (AutoModeState status : autoModeStates.get()) {
                events.addAutoModeStatusEventsItem(converter.apply(status, time));
            }
        }
    }

    /**
     * Picks BLOOD_GLUCOSE events from the shared event stream within the last day.
     */
    private void packBgEvents(Events events, PumpTime time) {
        events.setBgEvents(new LinkedList<>());
        Optional2<List<Event>> bgEvents = BasePackager.firstWithTimeout(source.getEvents())
                .flatMap(eventsSince(Event.EventType.BLOOD_GLUCOSE,
                        time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                .blockingGet();
        if (bgEvents.isPresent()) {
            HistoryEventConverter<Event, BgEvent> converter = new BgEventConverter();
            for (Event event : bgEvents.get()) {
                events.addBgEventsItem(converter.apply(event, time));
            }
        }
    }

    /**
     * Picks CALIBRATION events from the shared event stream within the last day.
     */
    private void packCalibrations(Events events, PumpTime time) {
        events.setCalibrationEvents(new LinkedList<>());
        Optional2<List<Event>> calibrationEvents =
                BasePackager.firstWithTimeout(source.getEvents())
                        .flatMap(eventsSince(Event.EventType.CALIBRATION,
                                time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                        .blockingGet();
        if (calibrationEvents.isPresent()) {
            HistoryEventConverter<Event, CalibrationEvent> converter =
                    new CalibrationEventConverter();
            for (Event event : calibrationEvents.get()) {
                events.addCalibrationEventsItem(converter.apply(event, time));
            }
        }
    }

    /**
     * Each step reads the source again on its own, so the categories can come from different
     * emissions. All of them use the same pump time, so converted offsets share one reference.
     */
    private void packEvents(PeriodicPayload payload, PumpTime time) {
        Events events = new Events();
        LOG.debug("Packing BG events...");
        packBgEvents(events, time);
        LOG.debug("Packing calibration events...");
        packCalibrations(events, time);
        LOG.debug("Packing meal events...");
        packMealEvents(events, time);
        LOG.debug("Packing time change events...");
        packTimeChanges(events, time);
        LOG.debug("Packing insulin events...");
        packInsulinEvents(events, time);
        LOG.debug("Packing auto basal delivery events...");
        packAutoBasalDeliveries(events, time);
        LOG.debug("Packing auto mode status events...");
        packAutoModeStatuses(events, time);
        LOG.debug("Packing low glucose suspended events...");
        packLowGlucoseSuspended(events, time);
        payload.setEvents(events);
    }

    /**
     * Before conversion, each bolus's parameters get the unknown-incomplete flag from
     * unknownIncompletedFlag, which reads repository values and a fresh pump time for every event.
     */
    private void packInsulinEvents(Events events, PumpTime time) {
        events.setInsulinEvents(new LinkedList<>());
        Optional2<List<Event>> bolusEvents = BasePackager.firstWithTimeout(source.getEvents())
                .flatMap(eventsSince(Event.EventType.BOLUS,
                        time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                .blockingGet();
        if (bolusEvents.isPresent()) {
            HistoryEventConverter<Event, InsulinEvent> converter = new InsulinEventConverter();
            for (Event event : bolusEvents.get()) {
                BolusEventParam params = event.getExtras(BolusEventParam.class);
                params.setUnknownIncompletedFlag(unknownIncompletedFlag(event));
                Event flaggedEvent = new Event(event.timeInfo, event.sequenceNumber, event.type, params);
                bolusEvents.get().set(bolusEvents.get().indexOf(event), flaggedEvent);
                InsulinEvent converted = converter.apply(event, time);
                events.addInsulinEventsItem(converted);
            }
        }
    }

    /**
     * The caller passes the newest glucose record.
     */
    private static void packIsig(PeriodicPayload payload, GlucoseRecord record) {
        payload.setLastIsig(record.isig);
    }

    // Assigns every limit change to the SG slot closest in time; a later limit for the same slot replaces the earlier one.
    private static void packLimits(PeriodicPayload payload,
                                   List<Pair2<SgData, Long>> sgs,
                                   List<GlucoseLimit> lowLimit,
                                   List<GlucoseLimit> highLimit) {
        // Copies, so sorting and popping leave the caller's lists untouched.
        LinkedList<GlucoseLimit> highLimits = new LinkedList<>(highLimit);
        LinkedList<GlucoseLimit> lowLimits = new LinkedList<>(lowLimit);
        // Sorting ascending is required because the SG scan below only moves forward.
        Collections.sort(lowLimits, (limit, limit1) -> compareLimitTime(limit, limit1));
        Collections.sort(highLimits, (limit, limit1) -> compareLimitTime(limit, limit1));
        List<Limit> requestLimits = new LinkedList<>();
        // Reused across iterations, so a side that fillLimit does not update keeps its previous
        // value in the next stored limit.
        Limit tmpLimit = new Limit();
        int lastSgIndex = 0;
        // Value written for a side whose list has run out.
        Integer nonSubstitutedLimit = 0;
        while (!highLimits.isEmpty() || !lowLimits.isEmpty()) {
            GlucoseLimit topHighLimit = highLimits.peek();
            GlucoseLimit topLowLimit = lowLimits.peek();
            if (topHighLimit == null && topLowLimit == null) {
                continue;
            }
            long timeSeconds;
            if (topHighLimit == null) {
                tmpLimit.setLowLimit(topLowLimit.getGlucoseLevelLimit());
                tmpLimit.setHighLimit(nonSubstitutedLimit);
                timeSeconds = topLowLimit.getTimeInfo().getInferredTime();
                lowLimits.pop();
            } else if (topLowLimit == null) {
                tmpLimit.setHighLimit(topHighLimit.getGlucoseLevelLimit());
                tmpLimit.setLowLimit(nonSubstitutedLimit);
                timeSeconds = topHighLimit.getTimeInfo().getInferredTime();
                highLimits.pop();
            } else {
                // The earlier of the two heads, which is the one fillLimit consumes. On a tie,
                // both are consumed.
                timeSeconds = Math.min(topLowLimit.getTimeInfo().getInferredTime(),
                        topHighLimit.getTimeInfo().getInferredTime());
                fillLimit(highLimits, lowLimits, tmpLimit);
            }

            // The SGs are sorted by time, so the scan continues from the last index.
            while (lastSgIndex < sgs.size() && timeSeconds > sgs.get(lastSgIndex).getSecond()) {
                ++lastSgIndex;
            }
            // A limit at or before the first slot's time is attached to slot 0.
            if (0 == lastSgIndex) {
                tmpLimit.setIndex(lastSgIndex);
                upsertLimit(copyLimit(tmpLimit), requestLimits);
            } else {
                if (lastSgIndex < sgs.size()) {
                    // Picks the nearer neighbour, and ties go to the later slot. With slots at
                    // 1000 and 1300 seconds, a limit at 1150 goes to 1300 and one at 1100 goes to
                    // 1000.
                    if (Math.abs(sgs.get(lastSgIndex - 1).getSecond() - timeSeconds)
                            >= Math.abs(sgs.get(lastSgIndex).getSecond() - timeSeconds)) {
                        tmpLimit.setIndex(lastSgIndex);
                        upsertLimit(copyLimit(tmpLimit), requestLimits);
                    } else {
                        tmpLimit.setIndex(lastSgIndex - 1);
                        upsertLimit(copyLimit(tmpLimit), requestLimits);
                    }
                } else { // All glucose values are less then limit time.
                    tmpLimit.setIndex(sgs.size() - 1);
                    upsertLimit(copyLimit(tmpLimit), requestLimits);
                }
            }
        }
        // Holds at most one entry per slot index, because upsertLimit replaces earlier ones.
        payload.setLimits(requestLimits);
    }

    /**
     * Low glucose suspend states are converted as received, with no time window applied.
     */
    private void packLowGlucoseSuspended(Events events, PumpTime time) {
        events.setLowGlucoseSuspendedEvents(new LinkedList<>());
        Optional2<List<LowGlucoseSuspendState>> lowGlucoseSuspendStates =
                BasePackager.firstWithTimeout(source.getLowGlucoseSuspendStates()).blockingGet();
        if (lowGlucoseSuspendStates.isPresent()) {
            HistoryEventConverter<LowGlucoseSuspendState, LowGlucoseSuspendedEvent> converter =
                    new LowGlucoseSuspendedConverter();
            for (LowGlucoseSuspendState state : lowGlucoseSuspendStates.get()) {
                events.addLowGlucoseSuspendedEventsItem(converter.apply(state, time));
            }
        }
    }

    /**
     * Seeds the change stream with the stored record and keeps the last valid rate of the first
     * non-empty list. If nothing arrives, the fallback 2f is used.
     */
    private void packMaxAutoBasalRate(PeriodicPayload payload) {
        payload.setMaxAutoBasalRate(BasePackager.firstWithTimeout(source.getMaxAutoBasalRateChanges()
                .startWith(fetchRecords(MaxAutoBasalRateChangedRecord.class))
                .map(records -> validBasalRates(records))
                .filter(records -> isNonEmptyBasal(records))
                .map(records -> lastBasalChangeRecord(records))
                .map(MaxAutoBasalRateChangedRecord::getNewRate)
        ).blockingGet().orElse(2f));
    }

    /**
     * The basal rate and bolus amount streams are each seeded from the repository, filtered to
     * valid entries and reduced to their last value.
     */
    private void packMaxBolusAmount(PeriodicPayload payload) {
        Flowable<Float> basalRate = source.getMaxAutoBasalRateChanges()
                .startWith(fetchRecords(MaxAutoBasalRateChangedRecord.class))
                .map(records -> positiveAutoBasals(records))
                .filter(records -> isNonEmptyAutoBasal(records))
                .map(records -> lastBasalChange(records))
                .map(MaxAutoBasalRateChangedRecord::getNewRate);
        Flowable<Float> bolusAmount = source.getMaxBolusAmountChanges()
                .startWith(fetchRecords(MaxBolusAmountChangedRecord.class))
                .map(records -> validBolusAmounts(records))
                .filter(records -> isNonEmptyBolus(records))
                .map(records -> lastBolusAmount(records))
                .map(MaxBolusAmountChangedRecord::getNewAmount);
        // startWith(2f) lets combineLatest form a pair even if no valid basal rate arrives. Only
        // the first combined value is taken, and 10f is the fallback when no bolus amount arrives.
        payload.setMaxBolusAmount(BasePackager.firstWithTimeout(Flowable.combineLatest(
                basalRate.startWith(2f), bolusAmount, Pair2::new)
                .map(pair -> maxBasalPerHour(pair))).blockingGet().orElse(10f));
    }

    /**
     * Picks MEAL events from the shared event stream within the last day.
     */
    private void packMealEvents(Events events, PumpTime time) {
        events.setMealEvents(new LinkedList<>());
        Optional2<List<Event>> mealEvents = BasePackager.firstWithTimeout(source.getEvents())
                .flatMap(eventsSince(Event.EventType.MEAL, time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                .blockingGet();
        if (mealEvents.isPresent()) {
            HistoryEventConverter<Event, MealEvent> converter = new MealEventConverter();
            for (Event event : mealEvents.get()) {
                events.addMealEventsItem(converter.apply(event, time));
            }
        }
    }

    /**
     * Sorts by time and rounds the newest event's psgv. Nothing is set when the list is empty or
     * absent.
     */
    private void packPredictedSg(PeriodicPayload payload) {
        List<CgmAnalyticsEvent> cgmAnalyticsEvents =
                BasePackager.firstWithTimeout(source.getCgmAnalyticsEvents()).blockingGet().orElse(Collections.emptyList());
        if (!cgmAnalyticsEvents.isEmpty()) {
            Collections.sort(cgmAnalyticsEvents, (a, b) -> compareCgmTime(a, b));
            CgmAnalyticsEvent cgmAnalyticsEvent = cgmAnalyticsEvents.get(cgmAnalyticsEvents.size() - 1);
            payload.setLastPsgv(Math.round(cgmAnalyticsEvent.psgv));
        }
    }

    private void packSgs(PeriodicPayload payload, PumpTime time) {
        // Slot times and offsets are in seconds, taken from the snapshot's milliseconds.
        final long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(time.getPumpTimeMillis());
        LOG.debug("Getting glucose records list optional");
        Optional2<List<GlucoseRecord>> glucoseRecords = BasePackager.firstWithTimeout(source.getGlucoseRecords())
                .flatMap(recordsSince(time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                .blockingGet();
        // When the record list is absent, neither SGs nor limits are set.
        if (glucoseRecords.isPresent()) {
            LOG.debug("Glucose records list present");
            List<Pair2<SgData, Long>> sgData;
            if (!glucoseRecords.get().isEmpty()) {
                LOG.debug("Sorting glucose records");
                // Ascending order makes the last element the newest. It also makes later writes in
                // bucketSgData keep the newest reading per slot.
                Collections.sort(glucoseRecords.get(), (a, b) -> compareGlucoseTime(a, b));
                GlucoseRecord mostRecentGlucose = glucoseRecords.get().get(glucoseRecords.get().size() - 1);
                packVcnt(payload, mostRecentGlucose);
                packIsig(payload, mostRecentGlucose);
                sgData = bucketSgData(nowSeconds, glucoseRecords.get());
            } else {
                LOG.debug("Glucose records list empty");
                // An empty list still yields a full grid of 288 no-data slots, so limits can
                // attach to it.
                sgData = placeholderSgs(nowSeconds);
            }
            final long ANSWER_DURATION = 800;
            LOG.debug("Getting low limits list optional");
            // Waits at most ANSWER_DURATION milliseconds for the first list, otherwise it yields
            // empty.
            Optional2<List<GlucoseLimit>> lowLimit = source.getGlucoseLimits()
                    .take(ANSWER_DURATION, TimeUnit.MILLISECONDS)
                    .first(Optional2.empty())
                    .blockingGet();
            LOG.debug("Getting high limits list optional");
            Optional2<List<GlucoseLimit>> highLimit = source.getGlucoseLimitUpdates()
                    .take(ANSWER_DURATION, TimeUnit.MILLISECONDS)
                    .first(Optional2.empty())
                    .blockingGet();
            // Limits are packed only when both lists arrived. Otherwise the payload gets no limits
            // at all.
            if (highLimit.isPresent() && lowLimit.isPresent()) {
                LOG.debug("Packing limits");
                packLimits(payload, sgData, lowLimit.get(), highLimit.get());
            } else {
                LOG.debug("Either high or low limits list not present");
            }

            LOG.debug("Packing SGs");
            // Set after limits, from the same grid that packLimits indexed.
            payload.setSgs(extractSgs(sgData));
        } else {
            LOG.debug("Glucose records list not present");
        }
    }

    /**
     * Time change records are limited to the last day of pump time.
     */
    private void packTimeChanges(Events events, PumpTime time) {
        events.setTimeChangeEvents(new LinkedList<>());
        Optional2<List<TimeChangeRecord>> timeChangeRecords = BasePackager.firstWithTimeout(source.getTimeChangeRecords())
                .flatMap(recordsSince(time.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS))
                .blockingGet();
        if (timeChangeRecords.isPresent()) {
            HistoryEventConverter<TimeChangeRecord, TimeChangeEvent> converter = new TimeChangeConverter();
            for (TimeChangeRecord record : timeChangeRecords.get()) {
                events.addTimeChangeEventsItem(converter.apply(record, time));
            }
        }
    }

    // Replaces the limit with the same index, or appends it if there is none.
    private static void upsertLimit(Limit limit, List<Limit> limits) {
        int index;
        for (index = 0; index < limits.size() && !limits.get(index).getIndex().equals(limit.getIndex());
             ++index) {}
        // Removing and re-inserting at the same position keeps the entry where its index first
        // appeared.
        if (index < limits.size()) {
            limits.remove(index);
            limits.add(index, limit);
        } else {
            limits.add(limit);
        }
    }

    /**
     * The caller passes the newest glucose record.
     */
    private static void packVcnt(PeriodicPayload payload, GlucoseRecord latestGlucoseData) {
        payload.setLastVcnt(latestGlucoseData.vCounter);
    }

    /**
     * Returns TRUE or null, never FALSE. Null means either that the bolus completed or that
     * completion cannot be judged yet.
     */
    Boolean unknownIncompletedFlag(Event event) {
        // INITIAL_STATE is used when no value has been stored.
        final long pumpTimeInvalidEpochSeconds = repository
                .get(LastTimeIddStatusFlagsUpdated.class)
                .toSingle(LastTimeIddStatusFlagsUpdated.INITIAL_STATE)
                .blockingGet()
                .getPumpTimeSeconds();
        final long idTimeHistoryEventReceivedEpochSeconds = repository
                .get(LastHistoryEventIddStatusChangedTime.class)
                .toSingle(LastHistoryEventIddStatusChangedTime.INITIAL_STATE)
                .blockingGet()
                .getPumpTimeSeconds();
        final long idTimeBackfillProcessedEpochSeconds = repository
                .get(LastBackfillProcessedTime.class)
                .toSingle(LastBackfillProcessedTime.INITIAL_STATE)
                .blockingGet()
                .getPumpTimeSeconds();

        final BolusEventParam bolusEventParam = event.getExtras(BolusEventParam.class);
        //If program bolus was completed, we don't need to set any unknown flags
        if (bolusEventParam.getDelivered()){
            return null;
        }

        // The end of delivery is the user-facing start plus bolusDuration. For example, a normal
        // bolus at 1000 s ends at 1900 s.
        final long deliveryEndEpochSeconds = event.timeInfo.getUserFacingTime()
                + bolusDuration(bolusEventParam);

        // Blocks for a new pump time snapshot rather than using the one passed to pack.
        final long lastPumpTimeEpochSeconds =
                TimeUnit.MILLISECONDS.toSeconds(pumpClock.getPumpTimeSnapshot().blockingGet().getPumpTimeMillis());
        //Need to wait until delivery end to determine if it was completed or not.
        if (lastPumpTimeEpochSeconds <= deliveryEndEpochSeconds) {
            return null;
        }
        //The status flags were last updated before the delivery end, so completion cannot be determined yet.
        if (pumpTimeInvalidEpochSeconds <= deliveryEndEpochSeconds){
            return null;
        }
        //We did not receive notification that bolus was completed,
        // and we got pump time that is after delivery end time.
        if (idTimeHistoryEventReceivedEpochSeconds < deliveryEndEpochSeconds) {
            return Boolean.TRUE;
        }
        //We got backfill after we got notification that bolus was completed.
        // This means that during disconnect, we either may have missed
        // notification, or we may have missed COMPLETED flag from backfill
        if (idTimeBackfillProcessedEpochSeconds > idTimeHistoryEventReceivedEpochSeconds) {
            return Boolean.TRUE;
        }
        // The completion notice came after delivery end and no later backfill was processed, so
        // the flag stays unset.
        return null;
    }

    /**
     * Sections that depend on pump time are skipped when no snapshot is available. The max rate
     * and max bolus are packed in every case.
     */
    @Override
    public void pack(BleNgpPeriodic target) {
        LOG.debug("Collecting History Events...");
        // An absent snapshot becomes an empty Optional2 instead of an exception.
        Optional2<PumpTime> snapshot = pumpClock.getPumpTimeSnapshot()
                .map(Optional2::of)
                .blockingGet(Optional2.empty());
        // Returns the payload inside target; all sections below write into it.
        final PeriodicPayload payload = PeriodicAccessor.ensurePayload(target);
        if (snapshot.isPresent()) {
            payload.setDateTime(DateTimeUtils.formatIso8601(snapshot.get().getPumpTimeMillis(), DateTimeUtils.ZERO_OFFSET_ZONE));
            logPeriodicDateTime(LOG, target);

            LOG.debug("Packing SG data...");
            packSgs(payload, snapshot.get());

            LOG.debug("Packing events...");
            packEvents(payload, snapshot.get());

            LOG.debug("Packing predicated SG value...");
            packPredictedSg(payload);
        }

        // Runs even without a pump time, since it needs no time window.
        LOG.debug("Packing max auto basal rate...");
        packMaxAutoBasalRate(payload);

        LOG.debug("Packing max bolus amount...");
        packMaxBolusAmount(payload);
        LOG.debug("Collecting History Events completed.");
    }

}
