/*
 * Drives the pump graph screen: once a view is attached, it subscribes to pump history, limit,
 * setting and connection streams and pushes each result to the view through PumpGraphView
 * callbacks. Eight history streams, each seeded with an empty list, are merged by combineLatest
 * into one flattened list that is sampled every 500 ms. Glucose limits are included only while a
 * PumpStateSnapshot of limits, delivery state and system status counts as active. Max auto basal
 * and max bolus records are validated, written to the history repository and combined into an
 * effective max bolus. All subscriptions live in one CompositeDisposable: detachView clears it for
 * a later attachView, while dispose ends it for good, and every view call is skipped while no view
 * is attached.
 */
package com.pririrex.minimed.ui.home.graph;

import app.chart2.GraphEventType;

import app.factory.Pair2;

import app.platform.Optional2;

import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.repository.TypedRepository;

import glucose.unit.GlucoseUnit;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import scheduling.SchedulerFactory;

import pump.parameter.ParameterId;

import points.LimitDataPoint;

import rangefilter.RecordFilter;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PumpGraphPresenter {

    private static final Logger LOG = LoggerFactory.getLogger("PumpGraphPresenter");

    /**
     * Source of the history and change-record streams; the PumpDataSource field below supplies
     * settings, delivery state, connection flags and SolvaVo updates.
     */
    private final PumpHistorySource pumpDataSource;
    private final PumpDataSource pumpDataProvider;
    private final PumpTimeSource timeProvider;
    /**
     * Checks values against per-parameter ranges; glucose records, events, glucose limits, micro
     * boluses, max auto basal and max bolus values all pass through it before reaching the view.
     */
    private final RecordFilter limitChecker;
    /**
     * Holds the last max auto basal and max bolus records: it is read to seed those streams and
     * written each time a valid record gets through.
     */
    private final TypedRepository historyRepository;
    private final SystemStatusDataProvider systemStatusProvider;
    /**
     * Holds every subscription made by attachView; detachView clears it and dispose disposes it.
     */
    private final CompositeDisposable disposables;

    // null while no view is attached
    private PumpGraphView view;

    /**
     * Current pump type value; onSolvaVoChanged compares against it by reference.
     */
    private SolvaVo solvaVo;

    /**
     * Only stores collaborators and reads the initial SolvaVo; no stream is subscribed until
     * attachView.
     */
    PumpGraphPresenter(
            PumpHistorySource pumpDataSource,
            PumpDataSource pumpDataProvider,
            PumpTimeSource pumpTimeSource,
            RecordFilter limitChecker,
            TypedRepository historyRepository,
            SystemStatusDataProvider systemStatusProvider) {
        this.pumpDataSource = pumpDataSource;
        this.pumpDataProvider = pumpDataProvider;
        this.timeProvider = pumpTimeSource;
        this.limitChecker = limitChecker;
        this.historyRepository = historyRepository;
        this.systemStatusProvider = systemStatusProvider;
        disposables = new CompositeDisposable();
        // Read once here; afterwards only onSolvaVoChanged replaces it.
        solvaVo = pumpDataProvider.getSolvaVo();
    }

    /**
     * The view is assigned before subscribing so that emissions delivered after subscription find
     * it set. Each call adds a fresh set of subscriptions to disposables, which detachView later
     * clears.
     */
    public void attachView(PumpGraphView view) {
        this.view = view;
        subscribeToStreams();
        subscribeToSettingEvents();
    }



    /**
     * Disposes the composite permanently; RxJava disposes anything later added to a disposed
     * CompositeDisposable at once, so an attachView after this produces no updates.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Drops the view, then uses clear(), which unlike dispose leaves the composite usable for the
     * next attachView.
     */
    public void detachView() {
        view = null;
        clearDisposables();
    }

    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Subscription to data changes for graph updates
     */
    private void subscribeToStreams() {
        // Glucose records are range-filtered by limitChecker; the other history streams below
        // differ only in their source and filter.
        Flowable glucoseHistoryStream = pumpDataSource.getGlucoseRecords()
                .map(limitChecker::filterGlucoseRecords);

        Flowable timeChangedStream = pumpDataSource.getTimeChangeRecords();

        // flatMapSingle turns each list into a new one that keeps only micro boluses whose value
        // limitChecker accepts for MICRO_BOLUS_AMOUNT.
        Flowable microBolusHistoryStream = pumpDataSource.getMicroBoluses()
                .flatMapSingle(this::filterMicroBoluses);

        Flowable filteredEvents = pumpDataSource.getEvents()
                .map(limitChecker::filterEvents);

        // A new snapshot is built whenever limits, delivery state or system status changes, after
        // each has emitted once. An inactive snapshot yields an empty list, so the next flattened
        // list holds no high-limit points.
        Flowable highGlucoseLimitEvents = Flowable.combineLatest(
                pumpDataSource.getGlucoseLimitUpdates(),
                pumpDataProvider.getDeliveryStates(),
                systemStatusProvider.getSystemStatusStream(),
                PumpStateSnapshot::new)
                .map(PumpGraphPresenter::getActiveGlucoseLimitsSnapshot)
                .flatMapSingle(this::filterHighLimits)
                .observeOn(SchedulerFactory.defaultScheduler())
                .map(PumpGraphPresenter::toHighLimitAlertsList);

        // Same shape as the high-limit chain, but it reads getGlucoseLimits and moves to the
        // default scheduler before filtering rather than after.
        Flowable lowGlucoseLimitEvents = Flowable.combineLatest(
                pumpDataSource.getGlucoseLimits(),
                pumpDataProvider.getDeliveryStates(),
                systemStatusProvider.getSystemStatusStream(),
                PumpStateSnapshot::new)
                .map(PumpGraphPresenter::getActiveGlucoseLimits)
                .observeOn(SchedulerFactory.defaultScheduler())
                .flatMapSingle(this::filterLowLimits)
                .map(PumpGraphPresenter::toLowLimitAlerts);

        Flowable autoModeEventHistoryStream = pumpDataSource.getAutoModeStates();

        Flowable lowGlucoseSuspendStream = pumpDataSource.getLowGlucoseSuspendStates();

        // Each stream starts with an empty list because combineLatest emits nothing until every
        // source has emitted; without the seed, one silent source would hold back the whole graph.
        // The add order fixes the order of items in the flattened list.
        List<Flowable<List>> dataStreams = new ArrayList<>();
        dataStreams.add(glucoseHistoryStream
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(microBolusHistoryStream
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(filteredEvents
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(highGlucoseLimitEvents
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(lowGlucoseLimitEvents
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(timeChangedStream
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(autoModeEventHistoryStream
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        dataStreams.add(lowGlucoseSuspendStream
                .startWith((Object) Collections.emptyList())
                .cast(List.class)
                .subscribeOn(SchedulerFactory.defaultScheduler()));
        // Any new list from any source produces a flattened list of the latest lists from all
        // eight; for example, 3 glucose records, 2 events and nothing from the rest give a 5-item
        // list that starts with the glucose records.
        Flowable<List> allHistoryStream =
                Flowable.combineLatest(dataStreams, PumpGraphPresenter::flattenLists);

        // sample passes on only the newest combined list per 500 ms window, so a burst of updates
        // reaches showLimits once per window, and a window with no new list emits nothing.
        disposables.add(
                allHistoryStream
                        .sample(500, TimeUnit.MILLISECONDS, SchedulerFactory.defaultScheduler())
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::publishPeriodicHistory,
                                PumpGraphPresenter::logPeriodicHistoryError));


        // auto basal rate subscription
        Flowable<MaxAutoBasalRateChangedRecord> autoBasalRateStream =
                pumpDataSource.getMaxAutoBasalRateChanges()
                        .startWith(historyStream(MaxAutoBasalRateChangedRecord.class))
                        .map(this::filterAutoBasalRecords)
                        .filter(PumpGraphPresenter::hasAutoBasalRecords)
                        .map(PumpGraphPresenter::lastAutoBasalRecord);

        // autoBasalRateStream emits the stored record as a one-item list, then each change list.
        // It keeps records with a positive rate that limitChecker accepts, passes on only the last
        // one and drops lists left empty. Each surviving record is written through
        // historyRepository.add before its rate goes to the view. A failed lookup or write ends
        // this subscription with a logged warning.
        disposables.add(
                autoBasalRateStream
                        .flatMapSingle(historyRepository::add)
                        .map(MaxAutoBasalRateChangedRecord::getNewRate)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onAutoBasalRateChanged,
                                PumpGraphPresenter::logAutoBasalError));


        // max bolus amount subscription
        Flowable<Float> maxBolusAmountStream =
                pumpDataSource.getMaxBolusAmountChanges()
                        .startWith(historyStream(MaxBolusAmountChangedRecord.class))
                        .map(this::filterBolusRecords)
                        .filter(PumpGraphPresenter::hasBolusRecords)
                        .map(PumpGraphPresenter::lastBolusRecord)
                        .flatMapSingle(historyRepository::add)
                        .map(MaxBolusAmountChangedRecord::getNewAmount);

        // maxBolusAmountStream follows the same seed, validate, last-record and store steps for
        // MAX_BOLUS_AMOUNT. combineLatest needs a value from both sides, so the auto basal side
        // starts with 2f and a max bolus can be shown before any rate record. That side is a
        // second subscription to autoBasalRateStream, one that does not write to the repository.
        disposables.add(
                Flowable.combineLatest(
                        autoBasalRateStream.
                                map(MaxAutoBasalRateChangedRecord::getNewRate)
                                .startWith(2f), // default max auto basal rate until a record arrives
                        maxBolusAmountStream,
                        Pair2::new)
                        .map(PumpGraphPresenter::computeEffectiveMaxBolus)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onMaxBolusAmount,
                                PumpGraphPresenter::logMaxBolusAmountError));

    }

    /**
     * Zero and negative rates are rejected before limitChecker is asked, so only positive values
     * reach the range check.
     */
    private boolean isAutoBasalRateValid(MaxAutoBasalRateChangedRecord record) {
        return record.getNewRate() > 0f
                && limitChecker.isValidParameter(ParameterId.MAX_AUTO_BASAL_RATE, record.getNewRate());
    }

    /**
     * The filter keeps input order, so the last element of the result is the last valid record of
     * the batch.
     */
    private List filterAutoBasalRecords(List records) throws Exception {
        Stream<MaxAutoBasalRateChangedRecord> stream = records.stream();
        return stream
                .filter(this::isAutoBasalRateValid)
                .collect(Collectors.toList());
    }

    private static boolean hasAutoBasalRecords(List records) throws Exception {
        return !records.isEmpty();
    }

    /**
     * Called only after hasAutoBasalRecords let the list through, so size() - 1 is a valid index.
     */
    private static MaxAutoBasalRateChangedRecord lastAutoBasalRecord(List records) throws Exception {
        return (MaxAutoBasalRateChangedRecord) records.get(records.size() - 1);
    }


    private static void publishAutoBasalRate(Float autoBasal, PumpGraphView view) {
        view.showMaxAutoBasalRate(autoBasal);
    }

    private void onAutoBasalRateChanged(Float autoBasal) throws Exception {
        LOG.debug("Received new max auto basal rate value: {}", autoBasal);
        ifNotNull(view, v -> publishAutoBasalRate(autoBasal, v));
    }

    private static void logAutoBasalError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting max auto-basal rate change events.", throwable);
    }


    /**
     * Same rule as isAutoBasalRateValid, checked against MAX_BOLUS_AMOUNT.
     */
    private boolean isMaxBolusValid(MaxBolusAmountChangedRecord record) {
        return record.getNewAmount() > 0f
                && limitChecker.isValidParameter(ParameterId.MAX_BOLUS_AMOUNT, record.getNewAmount());
    }

    private List filterBolusRecords(List records) throws Exception {
        Stream<MaxBolusAmountChangedRecord> stream = records.stream();
        return stream
                .filter(this::isMaxBolusValid)
                .collect(Collectors.toList());
    }



    private static boolean hasBolusRecords(List records) throws Exception {
        return !records.isEmpty();
    }

    /**
     * Reached only for non-empty lists, since hasBolusRecords drops empty ones first.
     */
    private static MaxBolusAmountChangedRecord lastBolusRecord(List records) throws Exception {
        return (MaxBolusAmountChangedRecord) records.get(records.size() - 1);
    }

    /**
     * Divides the auto basal rate by EVENTS_PER_HOUR and returns whichever of that share and the
     * max bolus is larger. With rate r and max bolus b, the view gets max(r / EVENTS_PER_HOUR, b),
     * so with the 2f default it starts at max(2 / EVENTS_PER_HOUR, b).
     */
    private static Float computeEffectiveMaxBolus(Pair2<Float, Float> pair) throws Exception {
        float autoBasal = pair.getFirst() / MaxAutoBasalRateChangedRecord.EVENTS_PER_HOUR;
        return Math.max(autoBasal, pair.getSecond());
    }


    private static void publishMaxBolus(Float maxBolusAmount, PumpGraphView view) {
        view.showMaxBolusAmount(maxBolusAmount);
    }

    private void onMaxBolusAmount(Float maxBolusAmount) throws Exception {
        LOG.debug("Received new max bolus amount value: {}", maxBolusAmount);
        ifNotNull(view, v -> publishMaxBolus(maxBolusAmount, v));
    }

    private static void logMaxBolusAmountError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting user max bolus amount change events.", throwable);
    }


    /**
     * Wraps the single stored record in a one-item list so that it has the same shape as the
     * change lists it leads through startWith.
     */
    private <T extends HistoryRecord> Flowable<List<T>> historyStream(Class<T> recordClass) {
        return historyRepository.get(recordClass)
                .doOnSuccess(PumpGraphPresenter::logRecordRetrieved)
                .map(Collections::singletonList)
                .toFlowable();
    }

    private static void logRecordRetrieved(HistoryRecord record) throws Exception {
        LOG.debug("Successfully retrieved record from identity repository {}", record);
    }

    /**
     * Unlike the max checks, no sign check is made here; the range check alone decides.
     */
    private boolean isMicroBolusLimit(MicroBolus microBolus) throws Exception {
        return limitChecker.isValidParameter(ParameterId.MICRO_BOLUS_AMOUNT, microBolus.value);
    }

    /**
     * Subscription to setting changes
     */
    private void subscribeToSettingEvents() {
        // Time format and glucose unit are deduplicated first and then sampled every 500 ms, so a
        // value reaches the view only if it differs from the previous one and is the newest in its
        // window.
        disposables.add(
                twentyFourHourFormatStream(pumpDataProvider)
                        .sample(500, TimeUnit.MILLISECONDS, SchedulerFactory.defaultScheduler())
                        .doOnNext(PumpGraphPresenter::logTwentyFourHourFormat)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onTimeFormatChanged,
                                PumpGraphPresenter::logTimeFormatError));

        disposables.add(
                glucoseUnitStream(pumpDataProvider)
                        .sample(500, TimeUnit.MILLISECONDS, SchedulerFactory.defaultScheduler())
                        .doOnNext(PumpGraphPresenter::logGlucoseUnit)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onGlucoseUnitChanged,
                                PumpGraphPresenter::logGlucoseUnitError));

        // Connection and pump time are not sampled; each distinct value goes to the view as it
        // arrives.
        disposables.add(
                pumpConnectedStream(pumpDataProvider)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onShowProgressChanged,
                                PumpGraphPresenter::logShowProgressError));

        disposables.add(
                pumpTimeStream(timeProvider)
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onPumpTimeChanged,
                                PumpGraphPresenter::logPumpTimeError));

        disposables.add(
                pumpDataProvider.getSolvaVoUpdates()
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(
                                this::onSolvaVoChanged,
                                PumpGraphPresenter::logSolvaVoError));

        // Only the arrival of a state matters here; onPumpAssociatedEvent ignores its value.
        disposables.add(pumpDataProvider.getPlaceholderStates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(
                        this::onPumpAssociatedEvent,
                        PumpGraphPresenter::logAssociatedEventError));
    }

    /**
     * The comparison is by reference, so a new but equal SolvaVo instance still counts as a
     * change. The view gets only a signal, and getSolvaVo returns the new value afterwards.
     */
    private void onSolvaVoChanged(SolvaVo solvaVo) {
        if (this.solvaVo != solvaVo) {
            this.solvaVo = solvaVo;
            ifNotNull(view, PumpGraphView::showSolvaVoChanged);
        }
    }

    /**
     * Package-private read of the current value, kept up to date by onSolvaVoChanged.
     */
    SolvaVo getSolvaVo() {
        return solvaVo;
    }

    private static void logSolvaVoError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting pump type", throwable);
    }

    /**
     * Emits true only when the flag is true and the state is CONNECTED; distinctUntilChanged
     * suppresses repeats, such as a flag update that keeps the result true.
     */
    private static Flowable<Boolean> pumpConnectedStream(PumpDataSource pumpDataProvider) {
        return Flowable.combineLatest(
                pumpDataProvider.getFlagUpdates(),
                pumpDataProvider.getPumpConnectionStates(),
                PumpGraphPresenter::combineConnected
        ).distinctUntilChanged();
    }

    private static Boolean combineConnected(Boolean paired, PumpConnectionState connectionState) throws Exception {
        return paired && connectionState == PumpConnectionState.CONNECTED;
    }

    /**
     * Requests pump time updates with a one-second argument and turns each into a Date;
     * Date.equals compares milliseconds, so repeats of the same instant are dropped.
     */
    private static Flowable<Date> pumpTimeStream(PumpTimeSource timeProvider) {
        return timeProvider.getPumpTimeUpdates(1L, TimeUnit.SECONDS)
                .map(PumpTime::getPumpTimeMillis)
                .map(Date::new)
                .distinctUntilChanged();
    }

    private static Flowable<Boolean> twentyFourHourFormatStream(PumpDataSource pumpDataProvider) {
        return pumpDataProvider.getDisplayFormatUpdates()
                .map(PumpGraphPresenter::getDisplayFormats)
                .map(DisplayFormats::getTwentyFourHoursTimeFormat)
                .distinctUntilChanged();
    }

    /**
     * A missing display format falls back to DEFAULT_WITH_THOUSANDS, so every emission yields a
     * value.
     */
    private static DisplayFormats getDisplayFormats(Optional2<DisplayFormats> optional) throws Exception {
        return optional.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS);
    }

    private static Flowable<GlucoseUnit> glucoseUnitStream(PumpDataSource pump) {
        return pump.getDeliveryFeaturesUpdates()
                .map(PumpGraphPresenter::toGlucoseUnit)
                .distinctUntilChanged();
    }

    /**
     * Missing delivery features fall back to DeliveryFeatures.DEFAULT; mmol/L is chosen only when
     * the features say so, otherwise mg/dL.
     */
    private static GlucoseUnit toGlucoseUnit(Optional2<DeliveryFeatures> opt) {
        return opt.orElse(DeliveryFeatures.DEFAULT).isShowingGlucoseInMmolPerLiter()
                ? GlucoseUnit.MMOL_L
                : GlucoseUnit.MGD_L;
    }

    private static List<LimitDataPoint> toHighLimitAlertsList(List<GlucoseLimit> events) {
        return createLimitPoints(events, GraphEventType.HIGH_LIMIT);
    }

    private static List<LimitDataPoint> toLowLimitAlerts(List<GlucoseLimit> events) {
        return createLimitPoints(events, GraphEventType.LOW_LIMIT);
    }

    /**
     * Builds one LimitDataPoint per limit, all of the given type and in input order; an empty
     * input gives an empty list.
     */
    private static List<LimitDataPoint> createLimitPoints(List<GlucoseLimit> events, GraphEventType type) {
        List<LimitDataPoint> limitEvents = new ArrayList<>(events.size());
        for (GlucoseLimit limit : events) {
            limitEvents.add(new LimitDataPoint(type, limit));
        }
        return limitEvents;
    }

    /**
     * combineLatest hands over the latest item of each source as Object[]; each item is a List
     * because of cast(List.class), and they are appended in source order.
     */
    @SuppressWarnings("unchecked")
    private static List flattenLists(Object[] objects) throws Exception {
        List result = new ArrayList();
        for (Object group : objects) {
            List<Object> eventGroups = (List<Object>) group;
            result.addAll(eventGroups);
        }
        return result;
    }

    private static void publishLimits(List list, PumpGraphView view) {
        view.showLimits(list);
    }

    /**
     * The whole flattened list, history items and limit points together, goes to showLimits.
     */
    private void publishPeriodicHistory(List list) throws Exception {
        ifNotNull(view, v -> publishLimits(list, v));
    }

    private static void logPeriodicHistoryError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting periodic history", throwable);
    }


    private static void publishTimeFormat(Boolean twentyFourHourFormat, PumpGraphView view) {
        view.showTwentyFourHourFormat(twentyFourHourFormat);
    }

    private void onTimeFormatChanged(Boolean twentyFourHourFormat) throws Exception {
        ifNotNull(view, v -> publishTimeFormat(twentyFourHourFormat, v));
    }

    private static void logTimeFormatError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting time format", throwable);
    }

    private static void publishGlucoseUnit(GlucoseUnit glucoseUnit, PumpGraphView view) {
        view.showGlucoseUnit(glucoseUnit);
    }

    private void onGlucoseUnitChanged(GlucoseUnit glucoseUnit) throws Exception {
        ifNotNull(view, v -> publishGlucoseUnit(glucoseUnit, v));
    }

    private static void logGlucoseUnitError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting time format", throwable);
    }

    private static void publishShowProgress(Boolean paired, PumpGraphView view) {
        view.showProgress(paired);
    }

    private void onShowProgressChanged(Boolean paired) throws Exception {
        ifNotNull(view, v -> publishShowProgress(paired, v));
    }

    private static void logShowProgressError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting show progress events", throwable);
    }

    private static void publishCurrentTime(Date pumpTime, PumpGraphView view) {
        view.showPumpTime(pumpTime);
    }

    private void onPumpTimeChanged(Date pumpTime) throws Exception {
        ifNotNull(view, v -> publishCurrentTime(pumpTime, v));
    }

    private static void logPumpTimeError(Throwable throwable) throws Exception {
        LOG.warn("Error while getting pump time", throwable);
    }

    private static void logTwentyFourHourFormat(Boolean x) throws Exception {
        LOG.debug("Received new 24 hour format value {}", x);
    }

    private static void logGlucoseUnit(GlucoseUnit glucoseUnit) throws Exception {
        LOG.debug("Received new glucose unit value {}", glucoseUnit);
    }

    /**
     * Builds a new list holding only the limits that limitChecker accepts for HIGH_LIMIT; an empty
     * input gives an empty list.
     */
    private Single<List<GlucoseLimit>> filterHighLimits(List<GlucoseLimit> glucoseLimits) throws Exception {
        return Flowable.fromIterable(glucoseLimits)
                .filter(this::isHighLimit)
                .toList();
    }

    /**
     * Same as filterHighLimits, using LOW_LIMIT.
     */
    private Single<List<GlucoseLimit>> filterLowLimits(List<GlucoseLimit> glucoseLimits) throws Exception {
        return Flowable.fromIterable(glucoseLimits)
                .filter(this::isLowLimit)
                .toList();
    }

    private Single<List<MicroBolus>> filterMicroBoluses(List<MicroBolus> boluses) throws Exception {
        return Flowable.fromIterable(boluses)
                .filter(this::isMicroBolusLimit)
                .toList();
    }

    private boolean isHighLimit(GlucoseLimit limit) throws Exception {
        return limitChecker.isValidParameter(ParameterId.HIGH_LIMIT, limit.getGlucoseLevelLimit());
    }

    private boolean isLowLimit(GlucoseLimit limit) throws Exception {
        return limitChecker.isValidParameter(ParameterId.LOW_LIMIT, limit.getGlucoseLevelLimit());
    }

    /**
     * Returns the limits only while the snapshot is active; isActive has already required them to
     * be present before get() is reached.
     */
    private static List<GlucoseLimit> getActiveGlucoseLimits(PumpStateSnapshot pumpStateSnapshot) throws Exception {
        return pumpStateSnapshot.isActive()
                ? pumpStateSnapshot.limitsProvider.get()
                : Collections.emptyList();
    }

    /**
     * Same logic as getActiveGlucoseLimits, used by the high-limit chain.
     */
    private static List<GlucoseLimit> getActiveGlucoseLimitsSnapshot(PumpStateSnapshot pumpStateSnapshot) throws Exception {
        return pumpStateSnapshot.isActive()
                ? pumpStateSnapshot.limitsProvider.get()
                : Collections.emptyList();
    }

    private interface ViewAction<T> {
        void accept(T t);
    }

    /**
     * Runs the action only for a non-null argument; passing view here skips every publish while
     * detached.
     */
    private static <T> void ifNotNull(T arg, ViewAction<T> viewAction) {
        if (arg != null) {
            viewAction.accept(arg);
        }
    }

    /**
     * The event value is not used; each emission just triggers showAssociatedEvent.
     */
    private void onPumpAssociatedEvent(Object event) throws Exception {
        ifNotNull(view, PumpGraphView::showAssociatedEvent);
    }

    private static void logAssociatedEventError(Throwable throwable) throws Exception {
        LOG.error("Error while getting pump associated event", throwable);
    }

    /**
     * View
     */
    public interface PumpGraphView {
        /**
         * Boolean and Float values from the streams are unboxed into these primitive parameters.
         */
        void showMaxBolusAmount(float maxBolusAmount);

        void showSolvaVoChanged();

        void showMaxAutoBasalRate(float maxAutoBasalRate);

        void showProgress(boolean isPumpPaired);

        void showPumpTime(Date pumpTime);

        void showTwentyFourHourFormat(boolean twentyFourHourFormat);

        void showGlucoseUnit(GlucoseUnit glucoseUnit);

        void showLimits(List<?> events);

        void showAssociatedEvent();
    }

    /**
     * Latest values of the limits, delivery-state and system-status streams, built anew by
     * combineLatest on every change.
     */
    private static class PumpStateSnapshot {
        private final Optional2<List<GlucoseLimit>> limitsProvider;
        private final Optional2<DeliveryState> deliveryStateProvider;
        private final SystemStatus systemStatus;

        PumpStateSnapshot(
                Optional2<List<GlucoseLimit>> limitsProvider,
                Optional2<DeliveryState> deliveryStateProvider,
                SystemStatus systemStatus) {
            this.limitsProvider = limitsProvider;
            this.deliveryStateProvider = deliveryStateProvider;
            this.systemStatus = systemStatus;
        }

        /**
         * Active only when a delivery state is present with the sensor on, limits are present, and
         * the status is none of the five listed values. For example, sensor on, limits present and
         * RECONNECTING_TO_PUMP gives false, so no limit points are drawn.
         */
        boolean isActive() {
            if (!deliveryStateProvider.isPresent()
                    || !deliveryStateProvider.get().getSensorOn()
                    || !limitsProvider.isPresent()
                    || systemStatus == SystemStatus.BLUETOOTH_OFF
                    || systemStatus == SystemStatus.BLUETOOTH_PERMISSIONS_REQUIRED
                    || systemStatus == SystemStatus.PUMP_PAIRING_LOST
                    || systemStatus == SystemStatus.UPDATING
                    || systemStatus == SystemStatus.RECONNECTING_TO_PUMP) {
                return false;
            }
            return true;
        }
    }

}
