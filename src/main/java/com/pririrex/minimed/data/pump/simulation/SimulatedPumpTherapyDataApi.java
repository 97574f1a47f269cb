/*
 * Simulates a pump's therapy data interface with random glucose, blood-glucose and meal events
 * plus fixed status, feature and settings values. After initialize() is called, timers create
 * sensor-glucose measurements every minute and blood-glucose and meal events at random gaps of
 * three to ten minutes, and each one is handed to the history manager. Recorded glucose
 * measurements are pushed into a relay whose latest value drives the sensor connectivity, the
 * message state and the last CGM measurement. Each new measurement also pushes a status-change
 * value that listeners can follow. History queries filter or slice the history manager's record
 * stream, and most other methods return the same constant every call.
 */
package com.pririrex.minimed.data.pump.simulation;

import android.os.SystemClock;

import app.platform.LocalClock;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpClockTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TempBasalRateConfig;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSampleLocation;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmType;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveInsulinResolution;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeReadinessState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeShieldState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.LgsState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.PlgmState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorConnectivityState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorMessageState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;

import io.reactivex.disposables.CompositeDisposable;

import app.ble.util.FlagUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * Simulated therapy data.
 */
public class SimulatedPumpTherapyDataApi implements PumpTherapyDataApi {

    private static final boolean SIMULATE_PUMP_ANNUNCIATIONS = true;
    private static final long SG_MEASUREMENT_PERIOD_SEC = TimeUnit.MINUTES.toSeconds(1);
    private static final long HISTORY_EVENT_MIN_PERIOD_SEC = TimeUnit.MINUTES.toSeconds(3);
    private static final long HISTORY_EVENT_MAX_PERIOD_SEC = TimeUnit.MINUTES.toSeconds(10);
    private static final long DEFAULT_STATUS_UPDATE_PERIOD_SEC = TimeUnit.MINUTES.toSeconds(5);
    private static final float GLUCOSE_MIN_VALUE = 100f;
    private static final float GLUCOSE_MAX_VALUE = 300f;
    private static final float GLUCOSE_UPPER_BOUND = 400f;
    private static final float GLUCOSE_LOWER_BOUND = 40f;
    private static final float MEAL_CARBS_MIN_VALUE = 10f;
    private static final float MEAL_CARBS_MAX_VALUE = 500f;
    private static final float RESERVOIR_REMAINING_AMOUNT_U = 160f;
    private static final int BATTERY_LEVEL = 74;
    /**
     * Carries a flags value of zero, meaning no change is flagged. It seeds the status-change
     * relay so a read before the first measurement still gets a value.
     */
    private static final IddStatusChange EMPTY_IDD_STATUS_CHANGE = new IddStatusChange(0L);

    /**
     * Receives every generated measurement and event, and is the only source of the records that
     * the history query methods return.
     */
    private final HistoryManager historyManager;
    /**
     * A BehaviorRelay created with a default value always holds one, so readers of this relay get
     * at least the empty change.
     */
    private final BehaviorRelay<IddStatusChange> iddStatusChangeSubject = BehaviorRelay.createDefault(EMPTY_IDD_STATUS_CHANGE);
    /**
     * Holds the most recently recorded glucose measurement and stays empty until the first tick
     * after initialize(). Its getValue() then returns null, which the sensor-state helpers and
     * lastCgmMeasurement() check for.
     */
    private final BehaviorRelay<SgMeasurement> sgMeasurementsSubject = BehaviorRelay.create();
    /**
     * Supplies the local epoch seconds stamped on generated glucose and blood-glucose events.
     */
    private final LocalClock timeProvider;
    /**
     * Owns the generator subscriptions started in initialize(), so clearing it stops all of them
     * together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Package-private, and it only stores its dependencies. Nothing is generated until
     * initialize() runs, so the relays stay at their initial state until then.
     */
    SimulatedPumpTherapyDataApi(HistoryManager historyManager, LocalClock timeProvider) {
        this.historyManager = historyManager;
        this.timeProvider = timeProvider;
    }

    /**
     * Reads wall-clock milliseconds and the monotonic time since boot one right after the other,
     * so the two values describe nearly the same instant.
     */
    private static PumpTime buildCurrentTime() {
        long currentTimeMs = new Date().getTime();
        long currentTimeMsElapsed = SystemClock.elapsedRealtime();
        return new PumpTime(currentTimeMs, currentTimeMsElapsed, false);
    }

    /**
     * Math.random() gives a value in [0, 1), so the glucose falls in [100, 300). For example, 0.25
     * gives 0.25 * 200 + 100 = 150.
     */
    private BgEvent generateBgEvent() {
        float glucose = (float) (Math.random() * (GLUCOSE_MAX_VALUE - GLUCOSE_MIN_VALUE) + GLUCOSE_MIN_VALUE);

        long localEpochSeconds = timeProvider.getLocalEpochSeconds();

        return new BgEvent(glucose, localEpochSeconds);
    }

    /**
     * Carbs are drawn in [10, 500) the same way as glucose. For example, 0.5 gives 0.5 * 490 + 10
     * = 255.
     */
    private static Float generateMealEvent() {
        return (float) (Math.random() * (MEAL_CARBS_MAX_VALUE - MEAL_CARBS_MIN_VALUE) + MEAL_CARBS_MIN_VALUE);
    }

    /**
     * The index is the tick count of the one-minute interval. Ticks 0, 1 and 2 always report
     * initializing, calibration needed and calibration pending whatever the glucose. From tick 3
     * on, the status comes from comparing the glucose with the 40 and 400 bounds.
     */
    private SgMeasurement generateSgMeasurement(long index) {
        float glucose = (float) (Math.random() * (GLUCOSE_MAX_VALUE - GLUCOSE_MIN_VALUE) + GLUCOSE_MIN_VALUE);
        SgMeasurement.SensorStatus status;
        if (index == 0) {
            status = SgMeasurement.SensorStatus.INITIALIZING;
        } else if (index == 1) {
            status = SgMeasurement.SensorStatus.CALIBRATION_NEEDED;
        } else if (index == 2) {
            status = SgMeasurement.SensorStatus.CALIBRATION_PENDING;
        } else if (glucose < GLUCOSE_LOWER_BOUND) {
            status = SgMeasurement.SensorStatus.VALUE_BELOW_40;
        } else if (glucose > GLUCOSE_UPPER_BOUND) {
            status = SgMeasurement.SensorStatus.VALUE_ABOVE_400;
        } else {
            status = SgMeasurement.SensorStatus.SG_AVAILABLE;
        }

        // The trend is drawn in [-3, 3). For example, a random value of 0.75 gives 4.5 - 3 = 1.5.
        float trendInfo = (float) (Math.random() * 6 - 3);

        long localEpochSeconds = timeProvider.getLocalEpochSeconds();

        return new SgMeasurement(status, glucose, trendInfo, localEpochSeconds);
    }

    /**
     * Before any measurement has been recorded, the set also contains SENSOR_GST_DETACHED. Once
     * one exists, only paired and on are reported. A new set is built on each call.
     */
    private Set<SensorConnectivityState> getSensorConnectivityState() {
        if (sgMeasurementsSubject.getValue() != null) {
            return new HashSet<SensorConnectivityState>(Arrays.asList(
                    SensorConnectivityState.SENSOR_PAIRED,
                    SensorConnectivityState.SENSOR_ON));
        }

        return new HashSet<SensorConnectivityState>(Arrays.asList(
                SensorConnectivityState.SENSOR_PAIRED,
                SensorConnectivityState.SENSOR_ON,
                SensorConnectivityState.SENSOR_GST_DETACHED));
    }

    /**
     * Falls back to NO_MESSAGE while the relay is still empty, so callers never see a null state.
     */
    private SensorMessageState getSensorMessageState() {
        SgMeasurement sgMeasurement = sgMeasurementsSubject.getValue();
        return sgMeasurement != null ? sgMeasurement.getSensorMessage() : SensorMessageState.NO_MESSAGE;
    }

    @Override
    public Single<ActiveBasalRate> activeBasalRate() {
        // Always returns the same fixed basal rate and temp-basal configuration.
        return Single.just(
                new ActiveBasalRate(
                        1,
                        0.5f,
                        new TempBasalRateConfig(TbrType.UNDETERMINED, 1, 30, 22, 0.0f),
                        BasalDeliveryContext.DEVICE_BASED));
    }

    @Override
    public Maybe<IncomeBolusData> activeBoluses() {
        // Always reports an empty list of active boluses.
        return Maybe.just(IncomeBolusData.create(Collections.emptyList()));
    }

    @Override
    public Flowable<IddHistoryData> allHistoryRecords(Long startSequenceId, Long endSequenceId) {
        // Both bounds are inclusive and a null bound leaves that side open. For example, start 5
        // and end 7 pass the sequence numbers 5, 6 and 7, and start null with end 7 passes
        // everything up to 7.
        return historyManager.records()
                .filter(x -> (startSequenceId == null || startSequenceId <= x.getSequenceNumber()))
                .filter(x -> (endSequenceId == null || endSequenceId >= x.getSequenceNumber()));
    }

    @Override
    public Maybe<CgmFeature> cgmFeature() {
        // The feature bits are the union of trend information and low-battery detection, alongside
        // fixed type and location codes.
        return Maybe.just(new CgmFeature(FlagUtils.unionIntFlagsOf(new CgmFeatures[]{CgmFeatures.CGM_TREND_INFORMATION,
                                                  CgmFeatures.LOW_BATTERY_DETECTION}),
                                              CgmType.CAPILLARY_WHOLE_BLOOD.getValue(),
                                              CgmSampleLocation.FINGER.getValue()));
    }

    @Override
    public Maybe<CgmSessionRunTime> cgmSessionRunTime() {
        return Maybe.just(new CgmSessionRunTime(72));
    }

    @Override
    public Maybe<CgmSessionStartTime> cgmSessionStartTime() {
        // fromCallable defers the work until subscription, so each subscriber gets the time and
        // offset at the moment it subscribes.
        return Maybe.fromCallable(() -> {
            Date now = new Date();
            int timeZoneOffsetMills = TimeZone.getDefault().getOffset(now.getTime());
            long timeZoneOffsetMins = TimeUnit.MILLISECONDS.toMinutes(timeZoneOffsetMills);
            // Converts the zone offset into 15-minute units with integer division, which truncates
            // toward zero. For example, UTC+5:30 is 330 minutes, giving 22, and UTC-3:30 is -210
            // minutes, giving -14.
            long timeZoneOffset15M = timeZoneOffsetMins / 15;
            return new CgmSessionStartTime(DateTimeUtils.toDateTime(now), (int) timeZoneOffset15M, 0);
        });
    }

    @Override
    public Maybe<CgmTimeOfNextCalibrationRecommended> cgmTimeOfNextCalibrationRecommended() {
        return Maybe.just(new CgmTimeOfNextCalibrationRecommended(0, 0, (int) TimeUnit.HOURS.toMinutes(4)));
    }

    @Override
    public Maybe<CgmTimeOfSensorExpiration> cgmTimeOfSensorExpiration() {
        return Maybe.just(new CgmTimeOfSensorExpiration(72));
    }

    @Override
    public Completable clearIddStatusChange(Set<IddStatusChangeFlags> iddStatusChangeFlags) {
        // Does not touch the status-change relay, so the last flags stay in place after a clear.
        return Completable.complete();
    }

    @Override
    public Single<PumpTime> currentTime() {
        // defer rebuilds the time on every subscription. With Single.just alone, the time would be
        // fixed when currentTime() was called.
        return Single.defer(() -> Single.just(buildCurrentTime()));
    }

    @Override
    public Single<DisplayFormat> displayFormat() {
        return Single.just(new DisplayFormat(EnumSet.of(DisplayFormatFlags.TIME_FORMAT_24_HOURS),
                ActiveInsulinResolution.HUNDREDTHS,
                null));
    }

    @Override
    public Single<EarlySensorCalibrationTime> earlySensorCalibrationTime() {
        return null;
    }

    @Override
    public Maybe<IddHistoryData> firstHistoryRecord() {
        // Emits the first record of the history stream, or completes empty if the stream has none.
        return historyManager.records().firstElement();
    }

    @Override
    public Single<HighLowSgLimits> highLowSgSettingsTemplate() {
        return Single.just(new HighLowSgLimits(new ArrayList<>()));
    }

    @Override
    public Single<IddFeatures> iddFeatures() {
        // EnumSet.copyOf needs a non-empty collection when it is not given an EnumSet, and the
        // list here always has entries.
        EnumSet<IddFlag> flags = EnumSet.copyOf(Arrays.asList(
                IddFlag.BASAL_RATE_SUPPORTED,
                IddFlag.TBR_ABSOLUTE_SUPPORTED,
                IddFlag.TBR_RELATIVE_SUPPORTED,
                IddFlag.TBR_TEMPLATE_SUPPORTED,
                IddFlag.FAST_BOLUS_SUPPORTED,
                IddFlag.EXTENDED_BOLUS_SUPPORTED,
                IddFlag.MULTIWAVE_BOLUS_SUPPORTED,
                IddFlag.INSULIN_ON_BOARD_SUPPORTED,
                IddFlag.PLGM_FEATURE_SUPPORTED,
                IddFlag.HCL_FEATURE_SUPPORTED,
                IddFlag.GLUCOSE_UNIT_MG_DL_USED));
        // Folds the enum set into a single long bit mask for IddFeatures.
        long iddFlags = FlagUtils.unionLongFlags(flags);
        return Single.just(new IddFeatures(0,
                100f,
                iddFlags));
    }

    @Override
    public Single<IddStatus> iddStatus() {
        // Single.just evaluates its argument right away, so the sensor connectivity and message
        // state are taken from the relay when iddStatus() is called, not when it is subscribed.
        return Single.just(new IddStatus(IddStatus.TherapyControlState.RUN,
                IddStatus.OperationalState.READY,
                RESERVOIR_REMAINING_AMOUNT_U,
                FlagUtils.unionIntFlagsOf(new IddStatus.Flag[]{IddStatus.Flag.RESERVOIR_ATTACHED}),
                FlagUtils.unionIntFlags(getSensorConnectivityState()),
                getSensorMessageState().getValue(),
                0)
        );
    }

    @Override
    public Single<IddStatusChange> iddStatusChange() {
        // Takes the relay's current value and ends. Because the relay starts with a default,
        // firstOrError gets a value and does not fail for lack of one. Taking only one item also
        // means no backpressure handling is needed.
        return iddStatusChangeSubject.toFlowable(BackpressureStrategy.MISSING).firstOrError();
    }

    void initialize() {
        // clear() disposes the subscriptions from any earlier call but leaves the container
        // usable. Calling initialize() again therefore restarts the generators instead of running
        // a second set alongside the first.
        this.compositeDisposable.clear();

        // interval without an initial delay argument waits one period before the first tick, so
        // the first measurement, index 0, arrives about a minute after initialize().
        this.compositeDisposable.add(
                Flowable.interval(SG_MEASUREMENT_PERIOD_SEC, TimeUnit.SECONDS)
                        .map(i -> generateSgMeasurement(i))
                        .concatMap(sgMeasurement -> historyManager.recordSgMeasurement(sgMeasurement).toFlowable())
                        .subscribe(x -> {
                            // The relay takes the value emitted by the history manager's recording
                            // step, so only measurements that got through recording become visible
                            // to readers.
                            sgMeasurementsSubject.accept(x);
                            // The three flags are OR-ed into one status-change value, and a new
                            // value is pushed for every recorded measurement.
                            iddStatusChangeSubject.accept(new IddStatusChange(
                                    IddStatusChangeFlags.HISTORY_EVENT_RECORDED.getValue() |
                                            IddStatusChangeFlags.SENSOR_STATUS_MESSAGE.getValue() |
                                            IddStatusChangeFlags.NEW_CGM_MEASUREMENT.getValue()
                            ));
                        })
        );
        // Blood-glucose events run on their own random schedule. The tick value is ignored and
        // each event is generated fresh. concatMap records them one at a time in order.
        this.compositeDisposable.add(
                randomInterval(HISTORY_EVENT_MIN_PERIOD_SEC, HISTORY_EVENT_MAX_PERIOD_SEC, TimeUnit.SECONDS).map(x -> generateBgEvent())
                        .concatMap(bgEvent -> historyManager.recordBgEvent(bgEvent).toFlowable())
                        .subscribe()
        );
        // Meal events use a separate random schedule of the same range, independent of the
        // blood-glucose timer.
        this.compositeDisposable.add(
                randomInterval(HISTORY_EVENT_MIN_PERIOD_SEC, HISTORY_EVENT_MAX_PERIOD_SEC, TimeUnit.SECONDS).map(x -> generateMealEvent())
                        .concatMap(carbs -> historyManager.recordMealEvent(carbs).toFlowable())
                        .subscribe()
        );
    }

    @Override
    public Single<InsulinOnBoard> insulinOnBoard() {
        // Always reports the same fixed insulin-on-board values.
        return Single.just(new InsulinOnBoard(1.7f, 0, 0, 0));
    }

    @Override
    public Maybe<IsDisposable> isSensorDisposable() {
        return null;
    }

    @Override
    public Maybe<CalibrationContext> lastCgmCalibrationContext() {
        // Always reports the empty calibration context.
        return Maybe.just(CalibrationContext.EMPTY);
    }

    @Override
    public Maybe<CalibrationDataRecord> lastCgmCalibrationRecord() {
        return Maybe.just(new CalibrationDataRecord(new Sfloat(0f),
                0,
                0,
                0,
                420,
                0,
                0));
    }

    @Override
    public Maybe<CgmMeasurement> lastCgmMeasurement() {
        // While no measurement exists, getValue() returns null, and RxJava 2's Maybe.fromCallable
        // then completes empty, so the map step is skipped. Once a measurement exists, only its
        // glucose and trend are copied, and the other fields are zero.
        return Maybe.fromCallable(sgMeasurementsSubject::getValue)
                .map(x -> new CgmMeasurement(
                        0,
                        x.glucose,
                        0,
                        0,
                        x.trendInfo,
                        0f));
    }

    @Override
    public Maybe<IddHistoryData> lastHistoryRecord() {
        // lastElement emits only when the records stream completes, and it completes empty if no
        // records were emitted.
        return historyManager.records().lastElement();
    }

    @Override
    public Flowable<IddStatusChange> listenIddStatusChange() {
        // The relay replays its current value to each new subscriber, starting with the empty
        // default, and then passes on every later change. BUFFER keeps changes that a slow
        // consumer has not yet requested.
        return iddStatusChangeSubject.toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<PumpTime> observeCurrentTime() {
        // An initial delay of zero emits once immediately and then every five minutes. defer
        // rebuilds the time for each tick.
        return Flowable.interval(0, DEFAULT_STATUS_UPDATE_PERIOD_SEC, TimeUnit.SECONDS)
                .flatMap(i -> Flowable.defer(() -> Flowable.just(buildCurrentTime())));
    }

    @Override
    public Flowable<BatteryLevel> observePumpBatteryLevel() {
        // Unlike the other two observers, this one has no zero initial delay, so the first battery
        // level arrives only after five minutes.
        return Flowable.interval(DEFAULT_STATUS_UPDATE_PERIOD_SEC, TimeUnit.SECONDS)
                .flatMap(i -> Flowable.just(new BatteryLevel(BATTERY_LEVEL)));
    }

    @Override
    public Flowable<SensorBatteryLevel> observeSensorBatteryLevel() {
        // Emits the fixed sensor battery level immediately and then every five minutes.
        return Flowable.interval(0, DEFAULT_STATUS_UPDATE_PERIOD_SEC, TimeUnit.SECONDS)
                .flatMap(i -> Flowable.just(new SensorBatteryLevel(BATTERY_LEVEL)));
    }

    @Override
    public Single<PumpAnnunciation> pumpAnnunciation() {
        // Everything is built when pumpAnnunciation() is called, so the timestamp and random id
        // are fixed for every subscriber of the returned Single.
        return Single.just(
                new PumpAnnunciation.Builder()
                        .setContextualTime(new PumpClockTime(10, 15))
                        .build(new Random().nextInt() & 0x7fffffff, 64, Calendar.getInstance().getTimeInMillis(), PumpAnnunciation.Status.UNDETERMINED));
    }

    @Override
    public Single<BatteryLevel> pumpBatteryLevel() {
        return Single.just(new BatteryLevel(BATTERY_LEVEL));
    }

    @Override
    public Maybe<SensorBatteryLevel> sensorBatteryLevel() {
        return Maybe.just(new SensorBatteryLevel(BATTERY_LEVEL));
    }

    @Override
    public Single<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon() {
        return null;
    }

    @Override
    public Maybe<SensorDetails> sensorDetails() {
        // Always returns zeros and a null final field.
        return Maybe.just(new SensorDetails(0, 0, 0, 0, 0, null));
    }

    @Override
    public Single<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining() {
        // Always reports the same fixed warm-up time.
        return Single.just(new SensorWarmUpTimeRemaining(60));
    }

    @Override
    public Completable setupDataExchange() {
        return Completable.complete();
    }

    @Override
    public Maybe<TherapyAlgorithmStates> therapyAlgorithmStates() {
        // Always returns the same fixed algorithm states.
        return Maybe.just(new TherapyAlgorithmStates(
                AutoModeShieldState.OPEN_LOOP,
                AutoModeReadinessState.PROCESSING_BG,
                PlgmState.FEATURE_ON,
                LgsState.FEATURE_ON,
                true,
                30,
                0,
                0
        ));
    }

    @Override
    public Flowable<IddHistoryData> timeHistoryRecords() {
        // Passes only records whose event type is one of the two reference-time types, and keeps
        // their order in the history stream.
        return historyManager.records().filter(x -> x.getEventType() == HistoryEventType.REFERENCE_TIME.getValue() ||
                                                    x.getEventType() == HistoryEventType.NGP_REFERENCE_TIME.getValue());
    }

    @Override
    public Single<TimeInRangeData> timeInRange() {
        // Always returns the same fixed time-in-range values.
        return Single.just(new TimeInRangeData(
                0,
                25,
                25,
                50,
                75,
                true));
    }

    @Override
    public Completable updateSolvaVoAndFeatures(SolvaVoAndFeatures typeAndFeatures) {
        // Ignores its argument and completes at once.
        return Completable.complete();
    }

    // Emits after a random delay between from and to, then starts over with a new random delay.
    private static Flowable<Long> randomInterval(long from, long to, TimeUnit unit) {
        // Each cycle draws a delay of from plus the rounded random span. With 180 and 600 seconds,
        // a random value of 0.5 gives 180 + 210 = 390 seconds. The completion mapper subscribes to
        // a new randomInterval once the timer ends, and defer makes each cycle draw a fresh delay.
        // The error mapper passes failures on unchanged.
        return Flowable.timer(
                Math.round(Math.random() * (to - from)) + from,
                unit)
                .flatMap(
                        delay -> Flowable.just(delay),
                        e -> Flowable.error(e),
                        () -> Flowable.defer(() -> randomInterval(from, to, unit))
                );
    }
}
