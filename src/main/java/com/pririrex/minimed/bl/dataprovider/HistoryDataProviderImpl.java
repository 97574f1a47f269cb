/*
 * Turns the pump history stored in a repository into typed reactive lists. Each burst of history
 * changes triggers a fresh query of all records, which is wrapped with reference-time context and
 * shared as an inner Flowable. Every getter flatMaps that shared stream through one mapper and
 * collects each inner Flowable into a single list, so subscribers get one whole list per refresh.
 * Auto mode and low glucose suspend states also combine history with a per-minute pump time, while
 * glucose limits combine stored settings, pump time and the first reference time record.
 * observeAll subscribes to every stream and traces each item.
 */
package com.pririrex.minimed.bl.dataprovider;

import android.annotation.SuppressLint;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.InsulinDeliverySuspendedRecord;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.ReferenceTimeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TherapyContext;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.history.HistoryDataRepository;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.history.map.SgSettingsBundle;
import app.history.map.TempBasalRateStartedMapper;
import app.history.map.LowGlucoseSuspendMapper;
import app.history.map.AnnunciationClearedMapper;
import app.history.map.SgMeasurementMapper;
import app.history.map.TherapyContextMapper;
import app.history.map.BolusEventMapper;
import app.history.map.MaxAutoBasalRateTransformer;
import app.history.map.AnnunciationStatusMapper;
import app.history.map.TimeChangeMapper;
import app.history.map.CgmAnalyticsMapper;
import app.history.map.MaxBolusAmountTransformer;
import app.history.map.AutoModeStateMapper;
import app.history.map.MicroBolusRecordMapper;
import app.history.map.HistoryRefTimeTransformer;
import app.history.map.HistoryTimeContext;
import app.history.map.HistoryDataWithRefTime;
import app.history.map.BasalRateMapper;
import app.history.map.ReferenceTimeRecordMapper;
import app.history.map.HistoryEventTransformer;
import app.history.map.BasalRateTransformer;
import app.history.map.TempBasalRateEndedMapper;
import app.history.map.GlucoseLimitTransformer;
import app.history.map.InsulinSuspendedRecordTransformer;

import app.factory.Pair2;

import app.platform.Optional2;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.pririrex.minimed.data.repository.RepositoryEvent.EventType.DELETED;

public class HistoryDataProviderImpl implements PumpHistorySource {

    private static final Logger LOG = LoggerFactory.getLogger("HistoryDataProviderImpl");

    /**
     * Applied once per query in queryHistoryOnChange. It pairs each HistoryData with the time
     * context that the mapper fields below consume.
     */
    private final HistoryRefTimeTransformer historyDataTransformer;
    /**
     * The mapper fields from here down are not assigned by the constructor. Any stream that uses
     * one through compose or a direct call needs that field set before it is subscribed, or the
     * call fails when the stream is assembled.
     */
    HistoryEventTransformer eventTransformer;
    SgMeasurementMapper glucoseRecordTransformer;
    TimeChangeMapper timeChangeTransformer;
    MicroBolusRecordMapper microBolusTransformer;
    BasalRateMapper basalRateTransformer;
    BasalRateTransformer settingsTransformer;
    TherapyContextMapper therapyContextTransformer;
    BolusEventMapper bolusEventTransformer;
    GlucoseLimitTransformer glucoseLimitTransformer;
    LowGlucoseSuspendMapper lowGlucoseSuspendProcessor;
    AutoModeStateMapper autoModeProcessor;
    TempBasalRateStartedMapper tempBasalRateStartedTransformer;
    TempBasalRateEndedMapper tempBasalRateEndedTransformer;
    InsulinSuspendedRecordTransformer insulinDeliveryStoppedTransformer;
    AnnunciationClearedMapper annunciationClearTransformer;
    AnnunciationStatusMapper annunciationTransformer;
    CgmAnalyticsMapper cgmAnalyticsTransformer;
    MaxAutoBasalRateTransformer maxAutoBasalRateTransformer;
    MaxBolusAmountTransformer maxBolusAmountTransformer;
    ReferenceTimeRecordMapper referenceTimeTransformer;

    private final HistoryDataRepository historyRepository;
    private final PumpTimeSource pumpTimeProvider;
    private final TypedRepository repository;
    /**
     * An outer stream that emits a new inner Flowable of history pairs on each refresh. Every
     * public getter builds on this single shared instance.
     */
    private final Flowable<Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>>> cachedSources;

    HistoryDataProviderImpl(
            HistoryRefTimeTransformer historyDataTransformer,
            HistoryDataRepository historyRepository,
            TypedRepository repository,
            PumpTimeSource pumpTimeProvider
    ) {
        this.historyDataTransformer = historyDataTransformer;
        this.historyRepository = historyRepository;
        this.repository = repository;
        this.pumpTimeProvider = pumpTimeProvider;

        // Must come after historyRepository is assigned, because createRefreshStream calls
        // historyRepository.listen() immediately while building the chain.
        cachedSources = createRefreshStream();
    }

    /**
     * Each logEach call subscribes at once, so calling this starts every stream below. The
     * subscriptions are not kept, and each runs until its stream ends or errors.
     */
    void observeAll() {
        logEach(getEvents(), "eventMarkers");
        logEach(getGlucoseRecords(), "glucose");
        logEach(getTimeChangeRecords(), "timeChanges");
        logEach(getMicroBoluses(), "microBolus");
        logEach(observeTherapyContexts(), "therapyContext");
        logEach(getAutoModeStates(), "autoModeState");
        logEach(getLowGlucoseSuspendStates(), "lowGlucoseSuspendState");
        logEach(getAnnunciationClears(), "annunciationClear");
        logEach(getAnnunciationStatusChanges(), "annunciation");
        logEach(getCgmAnalyticsEvents(), "cgmAnalyticsEvents");
        logEach(observeInsulinDeliveryStopped(), "insulinDeliveryStopped");
        logEach(observeTempBasalRateStarted(), "tempBasalRateStarted");
        logEach(observeTempBasalRateEnded(), "tempBasalRateEnded");
        logEach(observeBasalRates(), "basalRateData");
        logEach(observeBolusEvents(), "bolusEvents");
        logEach(getMaxAutoBasalRateChanges(), "maxAutoBasalRateChanged");
        logEach(getMaxBolusAmountChanges(), "maxBolusAmountChanged");
    }

    /**
     * Observe all therapy contextual events from the cached sources.
     *
     * @return an observable stream of list of {@link TherapyContext} currently extracted from HistoryData
     */
    public Flowable<List<TherapyContext>> observeTherapyContexts() {
        // flatMap merges the list from each refresh. If an older query is still being collected
        // when a newer one arrives, both lists are emitted, possibly out of order.
        return cachedSources.flatMap(this::collectTherapyContexts);
    }

    /**
     * Observe glucose low limits from the repository: available settings are emitted.
     *
     * @return an observable stream of list of {@link GlucoseLimit} currently available in the repository
     */
    @Override
    public Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimits() {
        // switchMap cancels the limit computation for the previous HighLowSgLimits event as soon
        // as a new one arrives. A deletion yields a single empty Optional2.
        return repository.listen(HighLowSgLimits.class)
                .switchMap(this::computeLowGlucoseLimits);
    }

    /**
     * Observe glucose upper limits from the repository: available settings are emitted.
     *
     * @return an observable stream of list of {@link GlucoseLimit} currently available in the repository
     */
    @Override
    public Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimitUpdates() {
        // Same pipeline as getGlucoseLimits, but computeHighGlucoseLimits tags the bundle with the
        // HIGH settings type.
        return repository.listen(HighLowSgLimits.class)
                .switchMap(this::computeHighGlucoseLimits);
    }

    /**
     * Observe the highest sequence number of the history data.
     *
     * @return an observable stream of the running maximum sequence number, starting at -1
     */
    @Override
    public Flowable<Long> getTimeStamps() {
        // Each refresh restarts the running maximum at -1, so subscribers see the maximum climb
        // again from -1 after every history change.
        return cachedSources.flatMap(HistoryDataProviderImpl::maxSequenceNumbers);
    }

    /**
     * Observe time changes history.
     *
     * @return an observable stream of time change records
     */
    @Override
    public Flowable<List<TimeChangeRecord>> getTimeChangeRecords() {
        return cachedSources.flatMap(this::collectTimeChanges);
    }

    @Override
    public Flowable<List<MaxAutoBasalRateChangedRecord>> getMaxAutoBasalRateChanges() {
        return cachedSources.flatMap(this::collectMaxAutoBasalRateChanges);
    }

    /**
     * Observe auto mode state records.
     *
     * @return an observable stream of auto mode state records
     */
    @Override
    public Flowable<List<AutoModeState>> getAutoModeStates() {
        // combineLatest emits nothing until both history and pump time have emitted once. After
        // that, the states are recomputed whenever a new query arrives or pump time ticks, roughly
        // once a minute.
        return Flowable.combineLatest(cachedSources, observePumpTimeEveryMinute(), Pair2::new)
                .flatMap(this::computeAutoModeStates);
    }

    /**
     * Observe annunciation status change records.
     *
     * @return an observable stream of annunciation status records
     */
    @Override
    public Flowable<List<AnnunciationStatusChangedConsolidatedEvent>> getAnnunciationStatusChanges() {
        return cachedSources.flatMap(this::collectAnnunciations);
    }

    /**
     * Observe glucose records.
     *
     * @return an observable stream of glucose records
     */
    @Override
    public Flowable<List<GlucoseRecord>> getGlucoseRecords() {
        return cachedSources.flatMap(this::collectGlucose);
    }

    /**
     * Observe low glucose suspend state records.
     *
     * @return an observable stream of low glucose suspend state records
     */
    @Override
    public Flowable<List<LowGlucoseSuspendState>> getLowGlucoseSuspendStates() {
        return Flowable.combineLatest(cachedSources, observePumpTimeEveryMinute(), Pair2::new)
                .flatMap(this::computeLowGlucoseSuspendStates);
    }

    /**
     * Observe list of event records.
     *
     * @return an observable stream of list of {@link Event} currently extracted from HistoryData
     */
    @Override
    public Flowable<List<Event>> getEvents() {
        // withLatestFrom appends whatever bolus list is latest when the event list arrives. That
        // list may come from an earlier refresh if the current bolus collection has not finished.
        // Example: events [A, B] with latest bolus list [C] gives [A, B, C].
        return cachedSources.flatMap(this::collectEvents)
                .withLatestFrom(observeBolusEvents(), HistoryDataProviderImpl::concatLists);
    }

    /**
     * Returns Maximum Bolus Amount change records.
     *
     * @return an observable stream of Maximum Bolus Amount change records
     */
    @Override
    public Flowable<List<MaxBolusAmountChangedRecord>> getMaxBolusAmountChanges() {
        return cachedSources.flatMap(this::collectMaxBolusAmountChanges);
    }

    /**
     * Returns cleared annunciation records.
     *
     * @return an observable stream of cleared annunciation records
     */
    @Override
    public Flowable<List<AnnunciationClearEvent>> getAnnunciationClears() {
        return cachedSources.flatMap(this::collectAnnunciationClears);
    }

    /**
     * Returns CGM analytics records.
     *
     * @return an observable stream of CGM analytics records
     */
    @Override
    public Flowable<List<CgmAnalyticsEvent>> getCgmAnalyticsEvents() {
        return cachedSources.flatMap(this::collectCgmAnalytics);
    }

    /**
     * Returns micro bolus records.
     *
     * @return an observable stream of micro bolus records
     */
    @Override
    public Flowable<List<MicroBolus>> getMicroBoluses() {
        return cachedSources.flatMap(this::collectMicroBoluses);
    }

    // region Collect

    private Publisher<List<InsulinDeliverySuspendedRecord>> collectInsulinDeliveryStopped(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        // Pattern shared by every collect method: compose through one mapper, then toList. The
        // list is emitted only after the inner source completes. An empty source gives an empty
        // list, and an error reaches the outer flatMap and ends that getter's stream.
        return source
                .compose(insulinDeliveryStoppedTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<TempBasalRateStartedRecord>> collectTempBasalRateStarted(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(tempBasalRateStartedTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<TempBasalRateEndedRecord>> collectTempBasalRateEnded(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(tempBasalRateEndedTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<Event>> collectEvents(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(eventTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<BasalRate>> collectBasalRates(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(basalRateTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<AnnunciationClearEvent>> collectAnnunciationClears(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(annunciationClearTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<AnnunciationStatusChangedConsolidatedEvent>> collectAnnunciations(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(annunciationTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<TimeChangeRecord>> collectTimeChanges(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(timeChangeTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<TherapyContext>> collectTherapyContexts(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(therapyContextTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<MaxAutoBasalRateChangedRecord>> collectMaxAutoBasalRateChanges(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(maxAutoBasalRateTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<MaxBolusAmountChangedRecord>> collectMaxBolusAmountChanges(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(maxBolusAmountTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<GlucoseRecord>> collectGlucose(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(glucoseRecordTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<MicroBolus>> collectMicroBoluses(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(microBolusTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<CgmAnalyticsEvent>> collectCgmAnalytics(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        return source
                .compose(cgmAnalyticsTransformer)
                .toList()
                .toFlowable();
    }

    private Publisher<List<Event>> collectBolusEvents(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> historyDataFlowable) throws Exception {
        // Same collect pattern, feeding observeBolusEvents. Its lists are later appended after the
        // event markers in getEvents.
        return historyDataFlowable.compose(bolusEventTransformer).toList().toFlowable();
    }

    // endregion

    // region Compute

    private Publisher<List<AutoModeState>> computeAutoModeStates(Pair2<Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>>, PumpTime> p) throws Exception {
        // Hands the whole inner history Flowable and one pump time to the mapper, which builds the
        // state list from both.
        return autoModeProcessor.mapToAutoModeStates(p.getFirst(), p.getSecond());
    }

    private Publisher<Optional2<List<GlucoseLimit>>> computeLowGlucoseLimits(RepositoryEvent<HighLowSgLimits> e) throws Exception {
        // The two Flowable.just inputs stay fixed, so a new bundle is built each time pump time
        // ticks or a refresh supplies a reference time. A refresh without a reference record adds
        // nothing, and the earlier time info stays in use.
        return e.eventType != DELETED
                ? Flowable.combineLatest(
                        Flowable.just(e.value),
                        Flowable.just(IddCommandOperandGetHighLowSgSettings.SgSettingsType.LOW),
                        observePumpTimeEveryMinute(),
                        observeReferenceTimes().map(HistoryDataProviderImpl::extractLowTimeInfo),
                        SgSettingsBundle::of
                ).compose(glucoseLimitTransformer).map(Optional2::of)
                : Flowable.just(Optional2.empty());
    }

    private Publisher<Optional2<List<GlucoseLimit>>> computeHighGlucoseLimits(RepositoryEvent<HighLowSgLimits> e) throws Exception {
        // Mirrors computeLowGlucoseLimits, with HIGH as the settings type.
        return e.eventType != DELETED
                ? Flowable.combineLatest(
                    Flowable.just(e.value),
                    Flowable.just(IddCommandOperandGetHighLowSgSettings.SgSettingsType.HIGH),
                    observePumpTimeEveryMinute(),
                    observeReferenceTimes().map(HistoryDataProviderImpl::extractHighTimeInfo),
                    SgSettingsBundle::of
                ).compose(glucoseLimitTransformer).map(Optional2::of)
                : Flowable.just(Optional2.empty());
    }

    private Publisher<List<LowGlucoseSuspendState>> computeLowGlucoseSuspendStates(Pair2<Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>>, PumpTime> p) throws Exception {
        // Same shape as computeAutoModeStates, delegating to the low glucose suspend mapper
        // instead.
        return lowGlucoseSuspendProcessor.mapToStates(p.getFirst(), p.getSecond());
    }

    // endregion

    private Flowable<List<Event>> observeBolusEvents() {
        // Each call builds a separate copy of this stream, so getEvents and observeAll each
        // collect bolus events on their own. The leading empty list is skipped by logEach because
        // it contains no items.
        return cachedSources.flatMap(this::collectBolusEvents)
                .startWith(Collections.<Event>emptyList()); // startWith so withLatestFrom() in getEvents() always has a value.
    }

    private Flowable<List<TempBasalRateEndedRecord>> observeTempBasalRateEnded() {
        return cachedSources.flatMap(this::collectTempBasalRateEnded);
    }

    private Flowable<List<TempBasalRateStartedRecord>> observeTempBasalRateStarted() {
        return cachedSources.flatMap(this::collectTempBasalRateStarted);
    }

    private Flowable<List<InsulinDeliverySuspendedRecord>> observeInsulinDeliveryStopped() {
        return cachedSources.flatMap(this::collectInsulinDeliveryStopped);
    }

    private Flowable<List<BasalRate>> observeBasalRates() {
        return cachedSources.flatMap(this::collectBasalRates);
    }

    private Flowable<ReferenceTimeRecord> observeReferenceTimes() {
        // Yields at most one ReferenceTimeRecord per refresh, namely the first that
        // referenceTimeTransformer produces.
        return cachedSources.flatMap(this::takeReferenceTime);
    }

    private Flowable<HistoryData> queryHistory() {
        // Fetches every stored history record in ascending sequence-number order. That order is
        // what the mappers receive, and it decides which record takeReferenceTime keeps.
        SeriesRepository.Query<HistoryData> query = historyRepository.queryFactory().queryAllAscBySeqNumber();
        // The log fires on every subscription. Since each getter subscribes to each inner Flowable
        // separately, one refresh can log once per active getter.
        return historyRepository.query(query).doOnSubscribe(HistoryDataProviderImpl::logRetrieving);
    }

    private static void logRetrieving(Subscription s) throws Exception {
        LOG.debug("Retrieving history data from the repository.");
    }

    private Flowable<Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>>> createRefreshStream() {
        // debounce on the io scheduler folds a burst of writes into one refresh. Example: writes
        // at 0, 100 and 300 ms produce one signal at about 800 ms. startWith seeds an initial
        // query before any change occurs. onBackpressureLatest keeps only the newest pending
        // signal. replay(1).refCount() connects on the first subscriber, gives late subscribers
        // the latest inner Flowable, and disconnects once none remain.
        return historyRepository.listen()
                .debounce(500, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                .doOnNext(HistoryDataProviderImpl::logHistoryChange)
                .startWith(historyRepository)
                .onBackpressureLatest()
                .concatMap(this::queryHistoryOnChange)
                .replay(1).refCount();
    }

    private static void logHistoryChange(HistoryDataRepository historyRepository) throws Exception {
        LOG.debug("History data changed in the repository.");
    }

    private Publisher<Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>>> queryHistoryOnChange(HistoryDataRepository changeEvent) throws Exception {
        // The change event itself is ignored. The wrapped query is not subscribed here, so it runs
        // only when a getter subscribes to the inner Flowable. Flowable.just completes at once, so
        // concatMap never waits on a running query.
        return Flowable.just(queryHistory().compose(historyDataTransformer));
    }

    private Flowable<PumpTime> observePumpTimeEveryMinute() {
        // One-minute period, shared by the auto mode, low glucose suspend and glucose limit
        // computations.
        return pumpTimeProvider.getPumpTimeUpdates(1, TimeUnit.MINUTES);
    }

    // region Utility

    private static <T> Iterable<T> asIterable(List<T> list) throws Exception {
        // Returns the list unchanged to fit the Iterable signature that flatMapIterable in logEach
        // expects.
        return list;
    }

    private static void logTrace(String each, Object data) throws Exception {
        LOG.trace("{}: {}", each, data);
    }

    private static void logError(String each, Throwable t) throws Exception {
        // Logs only the message, without the stack trace.
        LOG.warn("Error while observing {}: {}", each, t.getMessage());
    }

    private static TimeInfo extractLowTimeInfo(ReferenceTimeRecord r) throws Exception {
        // Both extractors return the record's timeInfo unchanged. Whether it is a low or high
        // limit is carried by the SgSettingsType passed next to it.
        return r.timeInfo;
    }

    private static TimeInfo extractHighTimeInfo(ReferenceTimeRecord r) throws Exception {
        return r.timeInfo;
    }

    private static List concatLists(List<Event> events, @SuppressWarnings("rawtypes") List bolusEvents) throws Exception {
        // Builds a new list so neither input is changed. Events come first and bolus events after
        // them, and duplicates are kept.
        List<Event> l = new LinkedList<>();
        l.addAll(events);
        l.addAll(bolusEvents);
        return l;
    }

    @SuppressLint("CheckResult")
    private static <T> void logEach(final Flowable<List<T>> dataFlowable, String each) {
        // flatMapIterable gives each list item its own trace line, so an empty list logs nothing.
        // An error logs one warning and ends that subscription.
        dataFlowable.flatMapIterable(HistoryDataProviderImpl::asIterable)
                .subscribe(x -> logTrace(each, x), t -> logError(each, t));
    }

    private Publisher<ReferenceTimeRecord> takeReferenceTime(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> source) throws Exception {
        // take(1) cancels the inner source after the first record is received. If the transformer
        // yields no record, nothing is emitted for this refresh.
        return source
                .compose(referenceTimeTransformer)
                .take(1);
    }

    private static Publisher<Long> maxSequenceNumbers(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> p) throws Exception {
        // scan emits its -1 seed first and then the running maximum. Example: sequence numbers 5,
        // 3, 9 emit -1, 5, 5, 9.
        return p
                .map(s -> s.getSecond().data.getSequenceNumber())
                .scan(-1L, Math::max);
    }

    // endregion
}
