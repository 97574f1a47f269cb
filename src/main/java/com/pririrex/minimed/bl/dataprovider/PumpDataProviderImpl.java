/*
 * Turns the pump and sensor records held in a TypedRepository into RxJava streams and one-shot
 * queries of app model values, passing each stored record through its mapper and turning DELETED
 * events into an empty Optional2 or a fallback constant. The constructor reads the stored
 * DeviceInfo once, blocking, to set solvaVo, then starts background subscriptions that follow the
 * version, delete the last CgmMeasurement once it is older than SG_LIFETIME_MILLIS, derive the
 * sensorReady and cgmActive flags from delivery states and glucose, and push a pump time into the
 * static pumpTimeSubject while active insulin reports partial status remaining. Several streams
 * combine repository listeners with timers from pumpTimeSource, so their output changes with the
 * clock as well as with the data.
 */
package com.pririrex.minimed.bl.dataprovider;

import static com.pririrex.minimed.data.repository.RepositoryEvent.EventType.CURRENT_VALUE;
import static com.pririrex.minimed.data.repository.RepositoryEvent.EventType.DELETED;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pririrex.minimed.bl.appstatus.HistoryBackFillState;
import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState.SensorMessage;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.LastSgValueTakenTime;
import com.pririrex.minimed.bl.dataprovider.model.LocalTimeSnapshot;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.PumpTimeStatus;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationRelatedData;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRange;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpDataExchangeStatus;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.mapper.ActiveInsulinMapper;
import app.mapper.AnnunciationMapper;
import app.mapper.BolusStatusListMapper;
import app.mapper.CarbUnitMapper;
import app.mapper.CgmWarmUpTimeRemainingMapper;
import app.mapper.DeliveryFeaturesMapper;
import app.mapper.DeliveryStateMapper;
import app.mapper.DisplayFormatsMapper;
import app.mapper.EarlyCalibrationTimeMapper;
import app.mapper.GlucoseMapper;
import app.mapper.PairedPumpIdMapper;
import app.mapper.PumpAnnunciationMapper;
import app.mapper.PumpBatteryMapper;
import app.mapper.PumpConnectionStateMapper;
import app.mapper.PumpTimeStatusMapper;
import app.mapper.SensorBatteryMapper;
import app.mapper.SensorCalibrationIconMapper;
import app.mapper.SensorCalibrationMapper;
import app.mapper.SensorLifeFromExpirationMapper;
import app.mapper.SensorLifeFromRunTimeMapper;
import app.mapper.TempBasalMapper;
import app.mapper.TherapyAlgorithmsStateMapper;
import app.mapper.TimeInRangeMapper;

import pump.parameter.ParameterId;

import app.platform.Clock;
import app.platform.Optional2;
import app.platform.TimeOfDay;

import io.reactivex.processors.BehaviorProcessor;

import pump.SupportedVersions;

import rangefilter.RecordFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

import app.factory.Pair2;
import kotlin.Triple;

import app.version2.InterfaceVersion;

/**
 * Query methods returning Single read the current record once through repository.get, while
 * Flowable methods listen to repository events; each call builds a new chain, so two callers of
 * the same method hold two independent repository listeners.
 */
public class PumpDataProviderImpl implements PumpDataSource {

    private static final Logger LOG = LoggerFactory.getLogger("PumpDataProviderImpl");

    /**
     * The only use of this object in the class is as the value requestRefresh pushes into
     * resetSubject; no code here synchronizes on it.
     */
    private static final Object LOCK = new Object();
    /**
     * Static, so every instance feeds and reads the same processor; as a BehaviorProcessor it
     * hands the latest PumpTime to each new subscriber of getPumpTimes, and subscribeInsulinClear
     * is the only producer.
     */
    private static final BehaviorProcessor<PumpTime> pumpTimeSubject = BehaviorProcessor.create();
    /**
     * Static and shared by all instances; it receives the insulin-clear subscription, and nothing
     * in this class disposes it.
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 450 seconds, so 450000 ms: a CgmMeasurement whose SG time offset was first seen this long
     * ago is deleted from the repository.
     */
    static final long SG_LIFETIME_MILLIS = TimeUnit.SECONDS.toMillis(450L);

    private final TypedRepository repository;
    private final Clock clock;
    private final PumpTimeSource pumpTimeSource;
    private final DeliveryFeaturesMapper iddFeaturesMapper;
    private final TherapyAlgorithmsStateMapper therapyAlgorithmMapper;
    private final DeliveryStateMapper iddStatusMapper;
    private final GlucoseMapper glucoseMapper;
    private final SensorLifeFromExpirationMapper sensorLifeMapper;
    private final SensorCalibrationMapper calibrationMapper;
    private final PumpBatteryMapper batteryMapper;
    private final SensorLifeFromRunTimeMapper sensorLifeRunTimeMapper;
    private final PumpAnnunciationMapper annunciationMapper;
    private final AnnunciationMapper pumpAnnunciationMapper;
    private final EarlyCalibrationTimeMapper earlyCalibrationMapper;
    private final ActiveInsulinMapper insulinMapper;
    /**
     * A PublishSubject replays nothing, so a requestRefresh made before getEmptyUpdates has a
     * subscriber is lost.
     */
    private final PublishSubject<Object> resetSubject;
    private final PumpTimeStatusMapper pumpTimeStatusMapper;
    private final BolusStatusListMapper bolusMapper;
    private final SensorBatteryMapper sensorBatteryMapper;
    private final PumpConnectionStateMapper connectionMapper;
    private final DisplayFormatsMapper displayFormatMapper;
    private final CarbUnitMapper carbUnitMapper;
    private final CgmWarmUpTimeRemainingMapper warmUpMapper;
    private final TimeInRangeMapper timeInRangeMapper;
    private final SensorCalibrationIconMapper calibrationIconMapper;
    private final PairedPumpIdMapper pairedPumpMapper;
    private final TempBasalMapper basalMapper;
    private final RecordFilter recordFilter;
    /**
     * Holds the pending delete of the last CgmMeasurement; scheduleSgLifetime disposes it and
     * replaces it, so at most one delete timer is pending at a time.
     */
    Disposable sgLifetimeTimer;
    /**
     * Written from Rx callbacks by setSensorReady and clearSensorReady and read by isCgmActive;
     * volatile so reads on other threads see the latest write.
     */
    private volatile boolean sensorReady;
    /**
     * Written by setCgmActive from glucoseReadyStream and returned by isPumpActive.
     */
    private volatile boolean cgmActive;
    /**
     * The last AssociatedPumpInfo seen by hasAssociationChanged; null until getPlaceholderStates
     * has emitted once.
     */
    private AssociatedPumpInfo associatedPump;
    /**
     * Replaced by subscribeSolvaVo; read whenever a calibration stream or query is built.
     */
    private volatile SolvaVo solvaVo;

    /**
     * Every mapper and resetSubject is assigned before the subscribe calls below, because those
     * calls build and start streams that invoke the mappers at once.
     */
    PumpDataProviderImpl(TypedRepository repository, Clock clock, PumpTimeSource pumpTimeSource, RecordFilter recordFilter,
                         Context context) {
        this.repository = repository;
        this.clock = clock;
        this.pumpTimeSource = pumpTimeSource;
        this.recordFilter = recordFilter;
        this.iddFeaturesMapper = new DeliveryFeaturesMapper();
        this.iddStatusMapper = new DeliveryStateMapper();
        this.therapyAlgorithmMapper = new TherapyAlgorithmsStateMapper();
        this.glucoseMapper = new GlucoseMapper();
        this.insulinMapper = new ActiveInsulinMapper();
        this.basalMapper = new TempBasalMapper();
        this.connectionMapper = new PumpConnectionStateMapper();
        // Mappers that receive recordFilter or clock use them while mapping, so the same record
        // can map differently over time.
        this.sensorLifeMapper = new SensorLifeFromExpirationMapper(recordFilter);
        this.calibrationMapper = new SensorCalibrationMapper(recordFilter, clock);
        this.batteryMapper = new PumpBatteryMapper();
        this.sensorBatteryMapper = new SensorBatteryMapper();
        this.sensorLifeRunTimeMapper = new SensorLifeFromRunTimeMapper(recordFilter);
        this.pairedPumpMapper = new PairedPumpIdMapper();
        this.displayFormatMapper = new DisplayFormatsMapper();
        this.timeInRangeMapper = new TimeInRangeMapper();
        this.carbUnitMapper = new CarbUnitMapper();
        this.bolusMapper = new BolusStatusListMapper();
        this.annunciationMapper = new PumpAnnunciationMapper();
        this.pumpAnnunciationMapper = new AnnunciationMapper();
        this.warmUpMapper = new CgmWarmUpTimeRemainingMapper();
        this.calibrationIconMapper = new SensorCalibrationIconMapper();
        this.earlyCalibrationMapper = new EarlyCalibrationTimeMapper();
        this.pumpTimeStatusMapper = new PumpTimeStatusMapper();
        this.resetSubject = PublishSubject.create();
        // Read synchronously before any subscription, with PRE_AHCL when no DeviceInfo is stored.
        // getSolvaVoUpdates starts with this value, so it must be assigned before
        // subscribeSolvaVo runs.
        this.solvaVo = solvaVoOnce().blockingGet();

        // The five subscriptions start here, inside the constructor, and none of their disposables
        // is kept except the insulin-clear one, which goes into the static disposables.
        subscribeSolvaVo();
        subscribeSgUpdates();
        subscribeSensorState();
        subscribeStreams();
        subscribeInsulinClear();
    }

    @Override
    public Single<Optional2<Annunciation>> getAnnunciations() {
        // repository.get yields an empty Maybe when nothing is stored; defaultIfEmpty turns that
        // into Optional2.empty so toSingle always succeeds with a value instead of failing on an
        // empty source. Most Single queries below follow this same chain.
        return repository
                .get(PumpAnnunciation.class)
                .map(annunciationMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<PairedPumpId>> getPairedPumpIds() {
        return repository
                .get(AssociatedPumpInfo.class)
                .map(pairedPumpMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<PumpTime> getPumpTimes() {
        // Emits only what subscribeInsulinClear pushes, so it stays silent until some active
        // insulin update has partial status remaining above zero.
        return pumpTimeSubject;
    }

    @Override
    public Flowable<Optional2<CarbUnit>> getCarbUnits() {
        // A DELETED DisplayFormat event becomes Optional2.empty; no stored value is prepended, so
        // the first emission waits for a repository event.
        return repository.listen(DisplayFormat.class)
                .map(this::toCarbUnit);
    }

    @Override
    public Single<Optional2<SensorBattery>> getSensorBatteries() {
        return repository.get(SensorBatteryLevel.class)
                .map(sensorBatteryMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<RepositoryEvent<Annunciation>> getAnnunciationEvents() {
        // The stored annunciation, if any, is sent first as a CURRENT_VALUE event ahead of the
        // live events; every event, including DELETED ones, is passed to annunciationMapper with
        // its own event type kept.
        return repository.listen(PumpAnnunciation.class)
                .startWith(repository.get(PumpAnnunciation.class)
                        .map(RepositoryEvent::currentValue).toFlowable())
                .map(this::toAnnunciationEntry);
    }

    @Override
    public Single<Optional2<Glucose>> getGlucoses() {
        // Both records must be stored: if either Maybe is empty, zip completes empty and the
        // result is Optional2.empty; glucoseMapper itself returns an Optional2, so no
        // Optional2::of step is needed.
        return Maybe.zip(repository.get(CgmSessionStartTime.class),
                        repository.get(CgmMeasurement.class), Pair2::new)
                .map(glucoseMapper)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<SensorCalibration>> getSensorCalibrationStates() {
        // Starting with an EMPTY record event means a missing calibration record does not hold
        // back combineLatest, which emits only after every source has emitted once.
        Flowable<RepositoryEvent<CalibrationDataRecord>> calibrationRecords =
                repository.listen(CalibrationDataRecord.class).startWith(just(CalibrationDataRecord.EMPTY));
        // This source has no starting value, so nothing is emitted until a CgmSessionStartTime
        // event arrives.
        Flowable<RepositoryEvent<CgmSessionStartTime>> sessionStartTimes = repository.listen(CgmSessionStartTime.class);
        // solvaVo is read once, when the stream is built; a later version change leaves an already
        // built stream unchanged. Below the AHCL check these three sources are single constant
        // EMPTY events instead of listeners.
        Flowable<RepositoryEvent<CgmTimeOfNextCalibrationRecommended>> nextCalibrations =
                SolvaVo.isAhclOrNewer(solvaVo) ?
                        repository.listen(CgmTimeOfNextCalibrationRecommended.class) :
                        just(CgmTimeOfNextCalibrationRecommended.EMPTY);
        Flowable<RepositoryEvent<CalibrationContext>> calibrationContexts =
                SolvaVo.isAhclOrNewer(solvaVo) ? repository.listen(CalibrationContext.class) :
                        just(CalibrationContext.EMPTY);
        Flowable<RepositoryEvent<SensorDetails>> sensorDetails =
                SolvaVo.isAhclOrNewer(solvaVo) ? repository.listen(SensorDetails.class) :
                        just(SensorDetails.EMPTY);
        // minuteTimer re-emits pump time every minute, so the mapped calibration state is
        // recomputed as time passes even without new records.
        return Flowable.combineLatest(calibrationRecords,
                        sessionStartTimes,
                        nextCalibrations,
                        calibrationContexts,
                        sensorDetails,
                        minuteTimer(),
                        this::toSensorCalibration)
                .doOnNext(PumpDataProviderImpl::logSensorCalibration);
    }

    @Override
    public Flowable<Optional2<Glucose>> getGlucoseUpdates() {
        // Emits only after both a session start and a measurement event have been seen; a deletion
        // of either, or an EMPTY start time, yields Optional2.empty through toGlucose.
        return Flowable.combineLatest(repository.listen(CgmSessionStartTime.class),
                        repository.listen(CgmMeasurement.class), this::toGlucose)
                .doOnNext(PumpDataProviderImpl::logLastSg);
    }

    @Override
    public Flowable<Boolean> isPumpConnected() {
        // associatedPumpStream starts with the stored info or AssociatedPumpInfo.empty, so a value
        // is emitted immediately and then on every change.
        return associatedPumpStream().map(AssociatedPumpInfo::isValid);
    }

    @Override
    public Single<Optional2<DisplayFormats>> getDisplayFormats() {
        return repository.get(DisplayFormat.class)
                .map(displayFormatMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<DisplayFormats>> getDisplayFormatUpdates() {
        // A DELETED DisplayFormat event becomes Optional2.empty.
        return repository.listen(DisplayFormat.class)
                .map(this::toDisplayFormats);
    }

    @Override
    public Flowable<Optional2<TherapyAlgorithmsState>> getTherapyAlgorithmsStates() {
        return repository.listen(TherapyAlgorithmStates.class)
                .map(this::toTherapyAlgorithmState);
    }

    @Override
    public Single<Optional2<ActiveBasal>> getActiveBasals() {
        return repository.get(ActiveBasalRate.class)
                .map(basalMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<SensorCalibration>> getSensorCalibrations() {
        // All six sources must yield a value or the result is Optional2.empty; unlike
        // getSensorCalibrationStates, a missing CalibrationDataRecord is not replaced by EMPTY
        // here, and the pump time comes from a single snapshot rather than a timer.
        return Maybe.zip(repository.get(CalibrationDataRecord.class),
                        repository.get(CgmSessionStartTime.class),
                        SolvaVo.isAhclOrNewer(solvaVo) ?
                                repository.get(CgmTimeOfNextCalibrationRecommended.class) :
                                Maybe.just(CgmTimeOfNextCalibrationRecommended.EMPTY),
                        SolvaVo.isAhclOrNewer(solvaVo) ? repository.get(CalibrationContext.class) :
                                Maybe.just(CalibrationContext.EMPTY),
                        SolvaVo.isAhclOrNewer(solvaVo) ? repository.get(SensorDetails.class) :
                                Maybe.just(SensorDetails.EMPTY),
                        pumpTimeSource.getPumpTimeSnapshot(),
                        new CalibrationCombiner())
                .map(calibrationMapper)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<SensorCalibrationIcon>> getSensorCalibrationIcons() {
        return repository.get(SensorCalibrationStatusIcon.class)
                .map(calibrationIconMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<TimeInRange>> fetchTimeInRange() {
        return repository.get(TimeInRangeData.class)
                .map(timeInRangeMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<IsDisposable>> getDisposableUpdates() {
        // A DELETED event becomes Optional2.empty; other events pass the IsDisposable record
        // through unmapped.
        return repository.listen(IsDisposable.class)
                .map(PumpDataProviderImpl::toSensorDisposable);
    }

    @Override
    public Flowable<Optional2<SensorBattery>> getSensorBatteryUpdates() {
        return repository.listen(SensorBatteryLevel.class)
                .map(this::toSensorBattery);
    }

    @Override
    public Flowable<PumpDataState> getPumpDataStates() {
        // A DELETED event maps to PumpDataState.UNAVAILABLE rather than to an empty value, so
        // subscribers always receive a state.
        return repository.listen(PumpDataState.class)
                .map(PumpDataProviderImpl::toPumpDataState);
    }

    @Override
    public Flowable<Optional2<Annunciation>> getAnnunciationUpdates() {
        // Live events are unwrapped first so that both they and the stored value prepended by
        // startWith reach mapAnnunciation as Optional2<PumpAnnunciation>; if nothing is stored,
        // the stream starts with the first event.
        return repository.listen(PumpAnnunciation.class)
                .map(PumpDataProviderImpl::toAnnunciation)
                .startWith(repository
                        .get(PumpAnnunciation.class)
                        .toFlowable()
                        .map(Optional2::of))
                .map(this::mapAnnunciation);
    }

    @Override
    public Single<Optional2<TimeOfDay>> getPumpTimeOfDays() {
        // Yields only the association time of the stored AssociatedPumpInfo, or empty when no info
        // is stored.
        return repository
                .get(AssociatedPumpInfo.class)
                .map(AssociatedPumpInfo::getAssociationTime)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<DeliveryState>> getDeliveryStates() {
        // A DELETED IddStatus event becomes Optional2.empty; several internal streams below filter
        // those empties out and keep the last state.
        return repository.listen(IddStatus.class)
                .map(this::toDeliveryState);
    }

    @Override
    public Flowable<Optional2<EarlyCalibrationTime>> getEarlyCalibrationTimes() {
        return repository
                .listen(EarlySensorCalibrationTime.class)
                .map(this::toEarlyCalibration);
    }

    @Override
    public Flowable<Optional2<SensorLife>> getSensorLives(boolean isCb) {
        // The flag picks the source: true combines sensor expiration time with session start,
        // false combines session run time with session start; either branch needs one event from
        // each listener before emitting, then re-emits each minute.
        return isCb ?
                Flowable
                        .combineLatest(repository.listen(CgmTimeOfSensorExpiration.class),
                                repository.listen(CgmSessionStartTime.class),
                                minuteTimer(),
                                this::toSensorLife)
                        .doOnNext(PumpDataProviderImpl::logSensorLife)
                :
                Flowable
                        .combineLatest(repository.listen(CgmSessionRunTime.class),
                                repository.listen(CgmSessionStartTime.class),
                                minuteTimer(),
                                this::toSensorLifeRunTime)
                        .doOnNext(PumpDataProviderImpl::logSensorLifeRunTime);
    }

    @Override
    public Flowable<PairedPumpId> getPairedPumpIdUpdates() {
        // No Optional here: when no pump is associated, or the info is deleted, pairedPumpMapper
        // receives AssociatedPumpInfo.empty.
        return associatedPumpStream()
                .map(pairedPumpMapper);
    }

    @Override
    public Single<Optional2<EarlyCalibrationTime>> fetchEarlyCalibrationTimes() {
        return repository
                .get(EarlySensorCalibrationTime.class)
                .map(earlyCalibrationMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<SensorLife>> fetchSensorLives(boolean isCb) {
        // Same split as getSensorLives, but with one pump time snapshot; an empty Maybe from any
        // of the three sources gives Optional2.empty.
        return isCb ?
                Maybe.zip(
                        repository.get(CgmTimeOfSensorExpiration.class),
                        repository.get(CgmSessionStartTime.class),
                        pumpTimeSource.getPumpTimeSnapshot(),
                        Triple::new)
                        .map(sensorLifeMapper)
                        .defaultIfEmpty(Optional2.empty())
                        .toSingle() :
                Maybe.zip(
                        repository.get(CgmSessionRunTime.class),
                        repository.get(CgmSessionStartTime.class),
                        pumpTimeSource.getPumpTimeSnapshot(),
                        Triple::new)
                        .map(sensorLifeRunTimeMapper)
                        .defaultIfEmpty(Optional2.empty())
                        .toSingle();
    }

    @Override
    public Single<Optional2<PumpBattery>> fetchPumpBatteries() {
        return repository
                .get(BatteryLevel.class)
                .map(batteryMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<ActiveBasal>> getActiveBasalUpdates() {
        return repository.listen(ActiveBasalRate.class)
                .map(this::toActiveBasal);
    }

    @Override
    public boolean isPumpActive() {
        // Returns the flag set from glucoseReadyStream in subscribeSensorState: true while a
        // glucose value is present and it either passes the range check or the delivery state
        // reports an above or below limit message.
        return cgmActive;
    }

    @Override
    public Flowable<Optional2<ActiveInsulin>> getActiveInsulinUpdates() {
        return repository.listen(InsulinOnBoard.class)
                .map(this::toActiveInsulin);
    }

    @Override
    public Flowable<SolvaVo> getSolvaVoUpdates() {
        // DELETED DeviceInfo events are dropped, so removing DeviceInfo keeps the last version.
        // startWith uses the field value at call time, and distinctUntilChanged then lets through
        // only real changes; for example stored PRE_AHCL followed by a DeviceInfo mapping to
        // AHCL_COMPATIBLE emits PRE_AHCL, then AHCL_COMPATIBLE.
        return repository.listen(DeviceInfo.class)
                .filter(PumpDataProviderImpl::isNotDeleted)
                .map(PumpDataProviderImpl::toDeviceInfo)
                .map(PumpDataProviderImpl::productVersionOf)
                .map(InterfaceVersion::fromInt)
                .map(PumpDataProviderImpl::solvaVoFromProduct)
                .startWith(solvaVo)
                .distinctUntilChanged();
    }

    @Override
    public Flowable<Optional2<CgmWarmUpTimeRemaining>> getCgmWarmUpTimeRemainingUpdates() {
        return repository.listen(SensorWarmUpTimeRemaining.class)
                .map(this::toWarmUp);
    }

    @Override
    public boolean isCgmActive() {
        // Returns sensorReady, which subscribeStreams sets from calibration completion and sensor
        // pairing and forces to false whenever glucoseReadyStream reports true.
        return sensorReady;
    }

    @Override
    public Single<Optional2<DeviceInfo>> fetchDeviceInfos() {
        // Reads the DeviceInfo record itself; fetchDeviceInfoOnce instead reads the DeviceInfo
        // held inside the stored AssociatedPumpInfo.
        return repository
                .get(DeviceInfo.class)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Object> getEmptyUpdates() {
        // With the LATEST strategy a slow subscriber keeps only the newest refresh token and older
        // ones are dropped.
        return resetSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Single<Optional2<TherapyAlgorithmsState>> fetchTherapyAlgorithmsStates() {
        return repository
                .get(TherapyAlgorithmStates.class)
                .map(therapyAlgorithmMapper::apply)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<DeliveryState>> fetchDeliveryStates() {
        return repository
                .get(IddStatus.class)
                .map(iddStatusMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Object> getPlaceholderStates() {
        // Emits a new token only when two non-empty pump infos in a row differ in association
        // time; the first info ever seen only records itself. hasAssociationChanged writes the
        // shared associatedPump field on every info it receives.
        return associatedPumpStream()
                .filter(this::hasAssociationChanged)
                .map(PumpDataProviderImpl::newResetToken);
    }

    @Override
    public Flowable<PumpTimeStatus> getPumpTimeStatuses() {
        // interval starts at zero, so every subscription receives a snapshot immediately and then
        // one each minute.
        Flowable<LocalTimeSnapshot> minutes = Flowable
                .interval(0, 1, TimeUnit.MINUTES)
                .map(this::timestampSnapshot);

        // switchMap drops the previous inner stream on each new pump time result: with no pump
        // time the status is ACCURATE, otherwise the pump time is paired with each minute snapshot
        // and mapped.
        return pumpTimeSource.getPumpTimeResults()
                .switchMap(maybePumpTime -> toPumpTimeStatus(minutes, maybePumpTime));
    }

    @Override
    public Flowable<Optional2<PumpBattery>> getPumpBatteryUpdates() {
        return repository.listen(BatteryLevel.class)
                .map(this::toPumpBattery);
    }

    @Override
    public Flowable<PumpConnectionState> getPumpConnectionStates() {
        // The exchange status starts with the stored value or UNDEFINED and a DELETED event also
        // becomes UNDEFINED, so combineLatest can emit as soon as isPumpConnected emits its first
        // value; distinctUntilChanged suppresses repeated mapped states.
        return Flowable
                .combineLatest(repository.listen(PumpDataExchangeStatus.class)
                                .map(PumpDataProviderImpl::toConnectionState)
                                .startWith(repository.get(PumpDataExchangeStatus.class)
                                        .defaultIfEmpty(PumpDataExchangeStatus.UNDEFINED)
                                        .toFlowable()),
                        isPumpConnected(),
                        Pair2::new)
                .map(connectionMapper)
                .distinctUntilChanged();
    }

    @Override
    public Single<Optional2<DeliveryFeatures>> fetchDeliveryFeatures() {
        return repository
                .get(IddFeatures.class)
                .map(iddFeaturesMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Single<Optional2<DeviceInfo>> fetchDeviceInfoOnce() {
        // Reads DeviceInfo from the stored AssociatedPumpInfo; no stored info gives
        // Optional2.empty.
        return repository
                .get(AssociatedPumpInfo.class)
                .map(AssociatedPumpInfo::getDeviceInfo)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<SensorCalibrationIcon>> getSensorCalibrationIconUpdates() {
        return repository.listen(SensorCalibrationStatusIcon.class)
                .map(this::toCalibrationIcon);
    }

    @Override
    public Flowable<Boolean> getFlagUpdates() {
        // UNDEFINED is the starting state and maps to false, so subscribers get false at once.
        // switchMap cancels a pending delayed true: back fill starting at 0 s and ending at 0.4 s
        // emits false, then false again, with no true in between.
        return repository.listen(HistoryBackFillState.class)
                .map(PumpDataProviderImpl::toBackFillState)
                .startWith(HistoryBackFillState.UNDEFINED)
                .map(PumpDataProviderImpl::isBackFillInProgress)
                .distinctUntilChanged()
                .switchMap(PumpDataProviderImpl::delayedTrue);
    }

    @Override
    public Flowable<Optional2<List<BolusStatus>>> getBolusStatuses() {
        // A DELETED IncomeBolusData event becomes Optional2.empty; otherwise the whole record is
        // mapped to a list.
        return repository
                .listen(IncomeBolusData.class)
                .map(this::toBolusStatuses);
    }

    @Override
    public Single<Optional2<ActiveInsulin>> fetchActiveInsulins() {
        return repository
                .get(InsulinOnBoard.class)
                .map(insulinMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<TimeInRange>> timeInRange() {
        // A DELETED TimeInRangeData event becomes Optional2.empty.
        return repository.listen(TimeInRangeData.class)
                .map(this::toTimeInRange);
    }

    @Override
    public void acknowledgeAnnunciation(Annunciation annunciation) {
        // The acknowledged copy is made up front; it is written only if the stored annunciation,
        // after mapping, equals the one passed in, so nothing is written when none is stored or a
        // different one is current.
        Annunciation annunciationAck = new Annunciation(annunciation, true);
        // Fire and forget: the read and write run on the io scheduler, results are delivered on
        // the main thread, and the caller receives nothing back.
        repository.get(PumpAnnunciation.class)
                .map(annunciationMapper)
                .flatMap(current -> toAcknowledged(annunciation, annunciationAck, current))
                .map(pumpAnnunciationMapper)
                .flatMap(this::addAnnunciation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public SolvaVo getSolvaVo() {
        return solvaVo;
    }

    @Override
    public Single<Optional2<IsDisposable>> fetchDisposableStates() {
        return repository.get(IsDisposable.class)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public void requestRefresh() {
        // Only subscribers of getEmptyUpdates at this moment see the token.
        resetSubject.onNext(LOCK);
    }

    @Override
    public Single<Optional2<CgmWarmUpTimeRemaining>> fetchCgmWarmUpTimeRemaining() {
        return repository.get(SensorWarmUpTimeRemaining.class)
                .map(warmUpMapper)
                .map(Optional2::of)
                .defaultIfEmpty(Optional2.empty())
                .toSingle();
    }

    @Override
    public Flowable<Optional2<DeliveryFeatures>> getDeliveryFeaturesUpdates() {
        // Unlike most update streams, this one always emits first: the stored features or
        // Optional2.empty, then live events where DELETED becomes empty.
        return repository.listen(IddFeatures.class)
                .map(PumpDataProviderImpl::toIddFeatures)
                .startWith(repository.get(IddFeatures.class)
                        .toFlowable()
                        .map(Optional2::of)
                        .defaultIfEmpty(Optional2.empty()))
                .map(this::toDeliveryFeatures);
    }

    private Flowable<Boolean> calibrationCompleteStream() {
        // Empty states are filtered out, so a deleted IddStatus keeps the last message; scan emits
        // its seed pair first, then shifts each new message in, and isCalibratingCleared turns
        // each pair into a flag.
        return getDeliveryStates()
                .filter(Optional2::isPresent)
                .map(Optional2::get)
                .distinctUntilChanged()
                .map(DeliveryState::getSensorMessage)
                .scan(new Pair2<>(SensorMessage.NO_ERROR_MESSAGE, SensorMessage.NO_ERROR_MESSAGE),
                        PumpDataProviderImpl::accumulateSensorMessage)
                .map(PumpDataProviderImpl::isCalibratingCleared);
    }

    private static PumpDataState toPumpDataState(RepositoryEvent<PumpDataState> event) throws Exception {
        // A DELETED event maps to UNAVAILABLE instead of the event value.
        return event.eventType != DELETED ? event.value : PumpDataState.UNAVAILABLE;
    }

    @SuppressLint("CheckResult")
    private void subscribeStreams() {
        // The combined value is true only when calibration has just cleared and the sensor is
        // operational; both sources start, or soon emit, false, so sensorReady begins false.
        Flowable.combineLatest(calibrationCompleteStream(), sensorPairedStream(),
                        PumpDataProviderImpl::bothActive)
                .subscribe(this::setSensorReady);

        // Any true from glucoseReadyStream overrides the value above and sets sensorReady to
        // false; the two subscriptions write the same field, so whichever arrives last decides it.
        glucoseReadyStream()
                .filter(PumpDataProviderImpl::isTrue)
                .subscribe(this::clearSensorReady);
    }

    /**
     * The interval tick count is ignored; each tick only triggers a fresh clock reading.
     */
    private LocalTimeSnapshot timestampSnapshot(@SuppressWarnings("unused") Long x) throws Exception {
        return this.currentLocalTimeSnapshot();
    }

    private Single<SolvaVo> solvaVoOnce() {
        // Blocks in the constructor through blockingGet; with no DeviceInfo stored, toSingle
        // yields PRE_AHCL.
        return repository.get(DeviceInfo.class)
                .map(PumpDataProviderImpl::deviceProductVersion)
                .map(InterfaceVersion::fromInt)
                .map(PumpDataProviderImpl::solvaVoFromProduct)
                .toSingle(SolvaVo.PRE_AHCL);
    }

    private Completable scheduleTimeOffsetUpdate(int timeOffset) {
        // A missing LastSgValueTakenTime is replaced by EMPTY, so syncTimeOffset compares against
        // that; the age check in lifetimeDelay then uses the stored or newly written timestamp.
        return repository.get(LastSgValueTakenTime.class)
                .toSingle(LastSgValueTakenTime.EMPTY)
                .flatMap(v -> syncTimeOffset(timeOffset, v))
                .flatMapCompletable(this::lifetimeDelay);
    }

    private Flowable<PumpTimeStatus> toPumpTimeStatus(Flowable<LocalTimeSnapshot> minutes,
                                                      Optional2<PumpTime> maybePumpTime) throws Exception {
        // With no pump time the status is fixed at ACCURATE; otherwise each minute snapshot yields
        // a newly mapped status.
        return maybePumpTime.isPresent() ?
                Flowable
                        .combineLatest(Flowable.just(maybePumpTime.get()), minutes, Pair2::new)
                        .map(pumpTimeStatusMapper) :
                Flowable.just(PumpTimeStatus.ACCURATE);
    }

    private void subscribeInsulinClear() {
        // Each insulin update with partial status remaining above zero asks for a pump time
        // snapshot, and each snapshot obtained is pushed into the shared pumpTimeSubject; an error
        // is logged and ends this subscription.
        Disposable insulinDisposable =
                getActiveInsulinUpdates()
                        .flatMapMaybe(this::clearInsulinIfDue)
                        .doOnNext(PumpDataProviderImpl::logInsulinCleared)
                        .subscribe(pumpTimeSubject::onNext, PumpDataProviderImpl::logInsulinClearError);
        disposables.add(insulinDisposable);
    }

    private static boolean isNotDeleted(RepositoryEvent repositoryEvent) throws Exception {
        // Used to drop DELETED DeviceInfo events so the version stays at its last value.
        return repositoryEvent.eventType != DELETED;
    }

    private LocalTimeSnapshot currentLocalTimeSnapshot() {
        // The current time is read once and the same value is used to look up the zone offset, so
        // both fields of the snapshot describe one instant.
        long time = clock.getCurrentTimeMillis();
        return new LocalTimeSnapshot(time, clock.getTimeZoneOffset(time), clock.getElapsedRealtime());
    }

    private static DeviceInfo toDeviceInfo(RepositoryEvent repositoryEvent) throws Exception {
        return (DeviceInfo) repositoryEvent.value;
    }

    private static Integer productVersionOf(DeviceInfo deviceInfo) throws Exception {
        return deviceInfo.pnpId.productVersion;
    }

    private Flowable<Boolean> sensorPairedStream() {
        // Starts false, ignores deleted states and repeated equal states, and then reports whether
        // the sensor is operational for each new state.
        return getDeliveryStates()
                .filter(Optional2::isPresent)
                .map(Optional2::get)
                .distinctUntilChanged()
                .map(this::isSensorOperational)
                .startWith(false);
    }

    private static void onSgLifetimeExpired() throws Exception {
        LOG.debug("SG lifetime timer fired, last CgmMeasurement deleted.");
    }

    private boolean isSensorOperational(DeliveryState deliveryState) {
        // All four conditions must hold: sensor on, paired, GST signal not lost and GST not
        // detached.
        return deliveryState.getSensorOn() && deliveryState.getSensorPaired() && !deliveryState.getGstSignalLost()
                && !deliveryState.getSensorGstDetached();
    }

    private Optional2<SensorBattery> toSensorBattery(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED SensorBatteryLevel event becomes Optional2.empty.
        return (repositoryEvent.eventType != DELETED)
                ? Optional2.of(sensorBatteryMapper.apply((SensorBatteryLevel) repositoryEvent.value))
                : Optional2.empty();
    }

    private Flowable<Boolean> glucoseReadyStream() {
        // Each source starts false, so this emits false at once. The result is true when a glucose
        // value is present and either its range check passes or the delivery state reports an
        // above or below limit message; for example present, failing the check, with
        // SG_ABOVE_UPPER_LIMIT gives true.
        return Flowable.combineLatest(
                getGlucoseUpdates().map(Optional2::isPresent).startWith(false),
                cgmSessionActiveStream(),
                sensorAlertStream(),
                PumpDataProviderImpl::sensorAndAlert);
    }

    private static void logSensorCalibration(Optional2<SensorCalibration> sensorCalibration) throws Exception {
        LOG.debug("sensorCalibration() -> {}", sensorCalibration);
    }

    private Flowable<Boolean> sensorAlertStream() {
        // True only for SG_ABOVE_UPPER_LIMIT or SG_BELOW_LOWER_LIMIT; deleted states are filtered
        // out, so the last flag holds.
        return getDeliveryStates()
                .filter(Optional2::isPresent)
                .map(Optional2::get)
                .distinctUntilChanged()
                .map(PumpDataProviderImpl::isGlucoseOutOfRange)
                .startWith(false);
    }

    private Optional2<SensorCalibrationIcon> toCalibrationIcon(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes Optional2.empty instead of being mapped.
        if (repositoryEvent.eventType != DELETED) {
            SensorCalibrationStatusIcon statusIcon = (SensorCalibrationStatusIcon) repositoryEvent.value;
            return Optional2.of(calibrationIconMapper.apply(statusIcon));
        } else {
            return Optional2.empty();
        }
    }

    private Flowable<Boolean> cgmSessionActiveStream() {
        // Empty glucose values are filtered out, so after a deletion this keeps the last range
        // check result; glucoseReadyStream covers that case through its presence flag.
        return getGlucoseUpdates()
                .filter(Optional2::isPresent)
                .map(Optional2::get)
                .map(this::isCgmValueInRange)
                .startWith(false);
    }

    private static Optional2<IsDisposable> toSensorDisposable(RepositoryEvent repositoryEvent) throws Exception {
        // The record is passed on unmapped.
        if (repositoryEvent.eventType != DELETED) {
            IsDisposable isDisposable = (IsDisposable) repositoryEvent.value;
            return Optional2.of(isDisposable);
        } else {
            return Optional2.empty();
        }
    }

    private Optional2<List<BolusStatus>> toBolusStatuses(RepositoryEvent<IncomeBolusData> repositoryEvent)
            throws Exception {
        // A DELETED event becomes Optional2.empty instead of calling bolusMapper.
        if (repositoryEvent.eventType != DELETED) {
            IncomeBolusData iddStatusBolus = repositoryEvent.value;
            return Optional2.of(bolusMapper.apply(iddStatusBolus));
        } else {
            return Optional2.empty();
        }
    }

    private static void logSensorLife(Optional2<SensorLife> sensorLife) throws Exception {
        LOG.debug("sensorLife() -> {}", sensorLife);
    }

    private Optional2<ActiveInsulin> toActiveInsulin(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes Optional2.empty; this stream also drives subscribeInsulinClear.
        if (repositoryEvent.eventType != DELETED) {
            InsulinOnBoard insulin = (InsulinOnBoard) repositoryEvent.value;
            return Optional2.of(insulinMapper.apply(insulin));
        } else {
            return Optional2.empty();
        }
    }

    private static void logSensorLifeRunTime(Optional2<SensorLife> sensorLife) throws Exception {
        LOG.debug("sensorLife() -> {}", sensorLife);
    }

    private RepositoryEvent<Annunciation> toAnnunciationEntry(RepositoryEvent<PumpAnnunciation> repositoryEvent)
            throws Exception {
        // The mapper is applied to the event value whatever the event type, and the event type is
        // carried over unchanged.
        return new RepositoryEvent<>(annunciationMapper.apply(repositoryEvent.value), repositoryEvent.eventType);
    }

    private Optional2<TherapyAlgorithmsState> toTherapyAlgorithmState(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes Optional2.empty.
        return (repositoryEvent.eventType != DELETED)
                ? Optional2.of(therapyAlgorithmMapper.apply((TherapyAlgorithmStates) repositoryEvent.value))
                : Optional2.empty();
    }

    private static Optional2<PumpAnnunciation> toAnnunciation(RepositoryEvent repositoryEvent) throws Exception {
        // Only unwraps; getAnnunciationUpdates applies the mapper afterwards in mapAnnunciation.
        return repositoryEvent.eventType != DELETED ? Optional2.of((PumpAnnunciation) repositoryEvent.value)
                : Optional2.empty();
    }

    private Optional2<TimeInRange> toTimeInRange(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes Optional2.empty.
        if (repositoryEvent.eventType != DELETED) {
            TimeInRangeData timeInRangeData = (TimeInRangeData) repositoryEvent.value;
            return Optional2.of(timeInRangeMapper.apply(timeInRangeData));
        } else {
            return Optional2.empty();
        }
    }

    private Optional2<Annunciation> mapAnnunciation(Optional2<PumpAnnunciation> val) throws Exception {
        // Shared by the stored value and the live events of getAnnunciationUpdates, so both paths
        // map the same way.
        return val.isPresent() ? Optional2.of(annunciationMapper.apply(val.get())) : Optional2.empty();
    }

    private static boolean isCalibratingCleared(Pair2<SensorMessage, SensorMessage> pair) {
        // True only on the step from CALIBRATING to NO_ERROR_MESSAGE: messages CALIBRATING then
        // NO_ERROR_MESSAGE give pairs (NO_ERROR, CALIBRATING) as false, then (CALIBRATING,
        // NO_ERROR) as true; the next distinct delivery state shifts the pair again and turns the
        // flag false.
        return pair.getFirst() == SensorMessage.CALIBRATING &&
                pair.getSecond() == SensorMessage.NO_ERROR_MESSAGE;
    }

    private static HistoryBackFillState toBackFillState(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event is treated as UNDEFINED, which isBackFillInProgress reads as not in
        // progress.
        return repositoryEvent.eventType != DELETED
                ? (HistoryBackFillState) repositoryEvent.value : HistoryBackFillState.UNDEFINED;
    }

    /**
     * Checks run from the oldest version to the newest, and the first compatible version wins. An
     * unrecognised version is UNKNOWN, while a missing DeviceInfo gives PRE_AHCL in solvaVoOnce.
     */
    private static SolvaVo solvaVoFromProduct(InterfaceVersion interfaceVersion) {
        if (InterfaceVersion.isCompatible(interfaceVersion, SupportedVersions.V1_0_0)) {
            return SolvaVo.PRE_AHCL;
        } else if (InterfaceVersion.isCompatible(interfaceVersion, SupportedVersions.V1_1_0)) {
            return SolvaVo.AHCL_COMPATIBLE;
        } else if (InterfaceVersion.isCompatible(interfaceVersion, SupportedVersions.V1_2_0)) {
            return SolvaVo.SYNERGY_COMPATIBLE;
        }
        return SolvaVo.UNKNOWN;
    }

    private static Boolean isBackFillInProgress(HistoryBackFillState state) throws Exception {
        return state == HistoryBackFillState.IN_PROGRESS;
    }

    private boolean hasAssociationChanged(AssociatedPumpInfo info) {
        // An empty info counts as no association, so it never reports a change but still becomes
        // the stored info.
        boolean pumpAssociationTimeExists = !info.equals(AssociatedPumpInfo.empty());
        // The first non-empty info after construction only records itself because associatedPump
        // is still null.
        boolean hasAssociationChanged = pumpAssociationTimeExists && associatedPump != null
                && !associatedPump.getAssociationTime().equals(info.getAssociationTime());
        this.associatedPump = info;
        return hasAssociationChanged;
    }

    private static Flowable<Boolean> delayedTrue(Boolean isBackFillInProgress) throws Exception {
        // true is held back one second so a brief back fill does not surface; false passes at
        // once.
        return isBackFillInProgress ? Flowable.just(true).delay(1, TimeUnit.SECONDS) :
                Flowable.just(false);
    }

    private Flowable<AssociatedPumpInfo> associatedPumpStream() {
        // The stored info, or AssociatedPumpInfo.empty when none is stored, is emitted first;
        // later DELETED events also become empty.
        return repository.listen(AssociatedPumpInfo.class)
                .map(PumpDataProviderImpl::toAssociatedPump)
                .startWith(repository.get(AssociatedPumpInfo.class)
                        .defaultIfEmpty(AssociatedPumpInfo.empty())
                        .toFlowable());
    }

    private Optional2<DeliveryState> toDeliveryState(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED IddStatus event becomes Optional2.empty.
        return (repositoryEvent.eventType != DELETED)
                ? Optional2.of(iddStatusMapper.apply((IddStatus) repositoryEvent.value))
                : Optional2.empty();
    }

    @SuppressLint("CheckResult")
    private void subscribeSolvaVo() {
        // Runs on the io scheduler, so setSolvaVo writes the volatile field from that thread; its
        // first value equals the field already set in the constructor.
        getSolvaVoUpdates()
                .subscribeOn(Schedulers.io())
                .subscribe(this::setSolvaVo);
    }

    private Optional2<CarbUnit> toCarbUnit(RepositoryEvent event) throws Exception {
        // A DELETED DisplayFormat event becomes Optional2.empty.
        return event.eventType != DELETED ?
                Optional2.of(carbUnitMapper.apply((DisplayFormat) event.value)) : Optional2.empty();
    }

    private Optional2<CgmWarmUpTimeRemaining> toWarmUp(RepositoryEvent event) throws Exception {
        // A DELETED event becomes Optional2.empty.
        return event.eventType != DELETED ?
                Optional2.of(warmUpMapper.apply((SensorWarmUpTimeRemaining) event.value)) : Optional2.empty();
    }

    @SuppressLint("CheckResult")
    private void subscribeSensorState() {
        // Builds a second, independent glucoseReadyStream chain besides the one in
        // subscribeStreams, so both share no subscription.
        glucoseReadyStream().subscribe(this::setCgmActive);
    }

    private void scheduleLifetimeAfter(long time) throws Exception {
        // The argument is how long ago the SG timestamp was stored; the remainder of the 450000 ms
        // lifetime becomes the timer delay, for example 100000 ms elapsed gives a 350000 ms delay.
        scheduleSgLifetime(SG_LIFETIME_MILLIS - time);
    }

    private Optional2<DisplayFormats> toDisplayFormats(RepositoryEvent event) throws Exception {
        return event.eventType != DELETED
                ? Optional2.of(displayFormatMapper.apply((DisplayFormat) event.value))
                : Optional2.empty();
    }

    private Optional2<EarlyCalibrationTime> toEarlyCalibration(RepositoryEvent event) throws Exception {
        return event.eventType != DELETED
                ? Optional2.of(earlyCalibrationMapper.apply((EarlySensorCalibrationTime) event.value))
                : Optional2.empty();
    }

    @SuppressLint("CheckResult")
    private void subscribeSgUpdates() {
        // Each glucose update replaces the delete timer through scheduleTimeOffsetUpdate; an error
        // is logged and ends this subscription, after which no timer is scheduled again.
        getGlucoseUpdates()
                .flatMapCompletable(this::handleSgUpdate)
                .subscribeOn(Schedulers.io())
                .subscribe(PumpDataProviderImpl::noOp, PumpDataProviderImpl::logSgError);
    }

    // Stores a new local timestamp only when the SG time offset has changed.
    private SingleSource<LastSgValueTakenTime> syncTimeOffset(int timeOffset, LastSgValueTakenTime lastSgValueTakenTime)
            throws Exception {
        // When the offset is unchanged the stored timestamp is kept, so repeated measurements with
        // one offset do not push the deletion further out.
        return lastSgValueTakenTime.getTimeOffset() != timeOffset ? repository
                .add(new LastSgValueTakenTime(timeOffset, clock.getCurrentTimeMillis())) : Single.just(lastSgValueTakenTime);
    }

    private Optional2<DeliveryFeatures> toDeliveryFeatures(Optional2<IddFeatures> idd) throws Exception {
        // Shared by the stored value and the live events of getDeliveryFeaturesUpdates.
        return idd.isPresent() ? Optional2.of(iddFeaturesMapper.apply(idd.get())) : Optional2.empty();
    }

    private MaybeSource<PumpTime> clearInsulinIfDue(Optional2<ActiveInsulin> insulin)
            throws Exception {
        // An empty value, or partial status remaining of zero or less, emits nothing; otherwise
        // one pump time snapshot is requested, which may itself be empty.
        return insulin.isPresent() && insulin.get().getIobPartialStatusRemaining() > 0
                ? pumpTimeSource.getPumpTimeSnapshot() : Maybe.empty();
    }

    private static Optional2<IddFeatures> toIddFeatures(RepositoryEvent event) throws Exception {
        // Only unwraps; mapping happens later in toDeliveryFeatures.
        return event.eventType != DELETED ? Optional2.of((IddFeatures) event.value) : Optional2.empty();
    }

    private static void logInsulinCleared(PumpTime insulinClearRtc) throws Exception {
        LOG.debug("PumpTime when ActiveInsulin was cleared: {}", insulinClearRtc);
    }

    private static void logInsulinClearError(Throwable throwable) throws Exception {
        LOG.error("PumpTime when ActiveInsulin was cleared error", throwable);
    }

    private static Integer deviceProductVersion(DeviceInfo deviceInfo) throws Exception {
        // Same read as productVersionOf, used by solvaVoOnce.
        return deviceInfo.pnpId.productVersion;
    }

    private void scheduleSgLifetime(long lifetime) {
        // Disposing the earlier timer cancels its pending delete, so only the latest schedule can
        // delete the measurement.
        if (sgLifetimeTimer != null) {
            LOG.debug("SG lifetime timer is canceled");
            sgLifetimeTimer.dispose();
        }
        LOG.debug("SG lifetime timer is scheduled, delay:{}", lifetime);
        // The delete runs only after the timer completes; it produces a DELETED CgmMeasurement
        // event, which makes getGlucoseUpdates emit empty, and handleSgUpdate then completes
        // without scheduling again.
        sgLifetimeTimer = Completable
                .timer(lifetime, TimeUnit.MILLISECONDS)
                .andThen(repository.delete(CgmMeasurement.class))
                .doOnComplete(PumpDataProviderImpl::onSgLifetimeExpired)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static void logLastSg(Optional2<Glucose> measurement) throws Exception {
        LOG.debug("lastSg() -> {}", measurement);
    }

    private static Boolean sensorAndAlert(Boolean sensorActive, Boolean sessionActive, Boolean alertActive)
            throws Exception {
        // Example: no glucose present gives false whatever the other flags are.
        return sensorActive && (sessionActive || alertActive);
    }

    private static Boolean isGlucoseOutOfRange(DeliveryState deliveryState) throws Exception {
        // Any other sensor message, including NO_ERROR_MESSAGE, gives false.
        return deliveryState.getSensorMessage() == SensorMessage.SG_ABOVE_UPPER_LIMIT
                || deliveryState.getSensorMessage() == SensorMessage.SG_BELOW_LOWER_LIMIT;
    }

    private Boolean isCgmValueInRange(Glucose glucose) throws Exception {
        // The glucose value is checked against the recordFilter rule for CGM_MEASUREMENT.
        return recordFilter.isValidParameter(ParameterId.CGM_MEASUREMENT, glucose.getValue());
    }

    // Emits the acknowledged copy only if the stored annunciation is the one being acknowledged.
    private static MaybeSource<Annunciation> toAcknowledged(Annunciation from,
                                                            Annunciation ack,
                                                            Annunciation item) throws Exception {
        return item.equals(from) ? Maybe.just(ack) : Maybe.empty();
    }

    private MaybeSource<PumpAnnunciation> addAnnunciation(PumpAnnunciation annunciation) throws Exception {
        // The stored result is turned into a Maybe so it fits the flatMap chain in
        // acknowledgeAnnunciation.
        return repository.add(annunciation).toMaybe();
    }

    private static AssociatedPumpInfo toAssociatedPump(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes AssociatedPumpInfo.empty, which isValid and
        // hasAssociationChanged then see.
        return repositoryEvent.eventType == DELETED ? AssociatedPumpInfo.empty()
                : (AssociatedPumpInfo) repositoryEvent.value;
    }

    private static Pair2<SensorMessage, SensorMessage> accumulateSensorMessage(Pair2<SensorMessage, SensorMessage> pair,
                                                                              SensorMessage now) throws Exception {
        // shift and append the most recent value
        return new Pair2<>(pair.getSecond(), now);
    }

    private static Boolean bothActive(Boolean glucoseReady, Boolean calibrationReady) throws Exception {
        // Called with the calibration flag first and the sensor paired flag second; the result is
        // true only when both are true.
        return glucoseReady && calibrationReady;
    }

    private void setSensorReady(Boolean val) throws Exception {
        sensorReady = val;
    }

    private static boolean isTrue(Boolean val) throws Exception {
        // Unboxes the flag so only true values reach clearSensorReady.
        return val;
    }

    private void clearSensorReady(Boolean val) throws Exception {
        // The argument is ignored: the flag is always set to false.
        this.sensorReady = false;
    }

    private Optional2<Glucose> toGlucose(RepositoryEvent<CgmSessionStartTime> startTimeEvent,
                                        RepositoryEvent<CgmMeasurement> measurementEvent) throws Exception {
        // An EMPTY start time counts like a deletion, so no glucose is produced without a real
        // session start.
        return (startTimeEvent.eventType != DELETED && measurementEvent.eventType != DELETED
                && !startTimeEvent.value.equals(CgmSessionStartTime.EMPTY))
                ? glucoseMapper.apply(new Pair2<>(startTimeEvent.value, measurementEvent.value))
                : Optional2.empty();
    }

    private void setCgmActive(Boolean val) throws Exception {
        cgmActive = val;
    }

    private static <T> Flowable<RepositoryEvent<T>> just(T value) {
        // Wraps a constant as a single CURRENT_VALUE event so it can stand in for a repository
        // listener in combineLatest.
        return Flowable.just(new RepositoryEvent<>(value, CURRENT_VALUE));
    }

    private static Object newResetToken(AssociatedPumpInfo changed) throws Exception {
        // A new Object each time, so every reset token is a distinct identity.
        return new Object();
    }

    private Flowable<PumpTime> minuteTimer() {
        // Pump time re-emitted each minute; it drives the periodic recompute in the calibration
        // and sensor life streams.
        return pumpTimeSource.getPumpTimeUpdates(1, TimeUnit.MINUTES);
    }

    private Optional2<ActiveBasal> toActiveBasal(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event passes null to Optional2.ofNullable instead of calling the mapper.
        ActiveBasal activeBasal = (repositoryEvent.eventType != DELETED)
                ? basalMapper.apply((ActiveBasalRate) repositoryEvent.value)
                : null;
        return Optional2.ofNullable(activeBasal);
    }

    private void setSolvaVo(SolvaVo solvaVo) throws Exception {
        // Called only from subscribeSolvaVo; streams and queries built after this write pick up
        // the new value.
        this.solvaVo = solvaVo;
    }

    private Optional2<PumpBattery> toPumpBattery(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED BatteryLevel event becomes Optional2.empty.
        return (repositoryEvent.eventType != DELETED)
                ? Optional2.of(batteryMapper.apply((BatteryLevel) repositoryEvent.value))
                : Optional2.empty();
    }

    // Deletes the last measurement if its lifetime is already over, otherwise schedules the deletion.
    private Completable lifetimeDelay(LastSgValueTakenTime lastSgTakenTime) {
        // The value is the age of the stored timestamp, not a remaining time: stored 500000 ms ago
        // deletes now, stored 100000 ms ago schedules a delete 350000 ms later. If the clock has
        // moved back, the age is negative and the delay exceeds 450000 ms.
        long lifetime = clock.getCurrentTimeMillis() - lastSgTakenTime.getLocalTimestamp();
        if (lifetime >= SG_LIFETIME_MILLIS) {
            return repository.delete(CgmMeasurement.class);
        } else {
            return Completable.fromAction(() -> scheduleLifetimeAfter(lifetime));
        }
    }

    private static PumpDataExchangeStatus toConnectionState(RepositoryEvent repositoryEvent) throws Exception {
        // A DELETED event becomes UNDEFINED, the same fallback used when nothing is stored.
        return repositoryEvent.eventType != DELETED ? (PumpDataExchangeStatus) repositoryEvent.value
                : PumpDataExchangeStatus.UNDEFINED;
    }

    private CompletableSource handleSgUpdate(Optional2<Glucose> glucoseMeasurement) throws Exception {
        // An absent measurement yields an already complete Completable, so nothing is scheduled or
        // deleted for it.
        return glucoseMeasurement
                .map(Glucose::getTimeOffset)
                .map(this::scheduleTimeOffsetUpdate)
                .orElse(Completable.complete());
    }

    private Optional2<SensorLife> toSensorLife(RepositoryEvent<CgmTimeOfSensorExpiration> repositoryEvent,
                                              RepositoryEvent<CgmSessionStartTime> repositoryEvent2,
                                              PumpTime pumpTime)
            throws Exception {
        // Either record being deleted gives Optional2.empty; otherwise the mapper, built with
        // recordFilter, decides the result from the two records and the pump time.
        return (repositoryEvent.eventType != DELETED && repositoryEvent2.eventType != DELETED)
                ? sensorLifeMapper.apply(
                new Triple<>(
                        repositoryEvent.value,
                        repositoryEvent2.value,
                        pumpTime))
                : Optional2.empty();
    }

    private Optional2<SensorLife> toSensorLifeRunTime(RepositoryEvent<CgmSessionRunTime> repositoryEvent,
                                                     RepositoryEvent<CgmSessionStartTime> repositoryEvent2,
                                                     PumpTime pumpTime) throws Exception {
        // Same checks as toSensorLife, with session run time in place of the expiration time.
        return (repositoryEvent.eventType != DELETED && repositoryEvent2.eventType != DELETED)
                ? sensorLifeRunTimeMapper.apply(
                new Triple<>(
                        repositoryEvent.value,
                        repositoryEvent2.value,
                        pumpTime))
                : Optional2.empty();
    }

    private Optional2<SensorCalibration> toSensorCalibration(
            RepositoryEvent<CalibrationDataRecord> crd,
            RepositoryEvent<CgmSessionStartTime> st,
            RepositoryEvent<CgmTimeOfNextCalibrationRecommended> rec,
            RepositoryEvent<CalibrationContext> calibrationContextRepositoryEvent,
            RepositoryEvent<SensorDetails> sensorDetailsRepositoryEvent,
            PumpTime pumpTime) {
        // Only the calibration record, session start and next calibration events are checked for
        // DELETED; the context and sensor details values are passed on whatever their event type.
        return (crd.eventType != DELETED && st.eventType != DELETED && rec.eventType != DELETED)
                ? calibrationMapper.apply(
                new SensorCalibrationRelatedData(crd.value,
                        st.value,
                        rec.value,
                        calibrationContextRepositoryEvent.value,
                        sensorDetailsRepositoryEvent.value,
                        pumpTime)) :
                Optional2.empty();
    }

    /**
     * Success callback for the SG update subscription; the work happens in handleSgUpdate.
     */
    private static void noOp() throws Exception {
        // no-op
    }

    private static void logSgError(Throwable throwable) throws Exception {
        // Called once on failure; the subscription in subscribeSgUpdates has ended at that point.
        LOG.warn("Unexpected error processing SG updates", throwable);
    }
}
