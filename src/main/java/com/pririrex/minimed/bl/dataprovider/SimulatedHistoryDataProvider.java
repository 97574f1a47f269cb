/*
 * Serves PumpHistorySource with randomly generated records, except getTimeStamps, which follows
 * the last pump record's sequence number in the repository. Most streams come from
 * buildPagedStream: back-dated timestamps from buildTimedSource, then live ones from
 * buildIntervalStream, both turned into records by one sampler and kept in a sliding window
 * emitted as a fresh list after each record. Every sampler stamps its records with the shared
 * sequenceCounter, which the time-change stream sets to five hours and resets to zero on cancel.
 */
package com.pririrex.minimed.bl.dataprovider;

import androidx.core.util.Pair;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.CalibrationStatus;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.MealEventParam;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.RepositoryEvent;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Timed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.platform.Optional2;

import org.reactivestreams.Publisher;

public class SimulatedHistoryDataProvider implements PumpHistorySource {

  private final KeyedRepository dataRepository;
  /**
   * Seconds value every sampler passes to createTimeInfo; starts at 0, becomes five hours once the
   * time-change record is built and returns to 0 when that stream is cancelled.
   */
  private final AtomicLong sequenceCounter = new AtomicLong(0);

  /**
   * Null until the first getGlucoseRecords call, then reused so every caller shares one random
   * walk instead of starting its own.
   */
  private Flowable<List<GlucoseRecord>> glucoseRecordsCache;

  /**
   * Creates a {@link PumpHistorySource} that generates simulated history records; only the
   * sequence number of the last pump record is read from {@link KeyedRepository}.
   *
   * @param dataRepository repository listened to for the last pump record
   */
  SimulatedHistoryDataProvider(KeyedRepository dataRepository) {
    this.dataRepository = dataRepository;
  }

  @Override
  public Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimits() {
    // 1440 / 240 + 2 = 8 records at 240-minute spacing, so the history spans 32 hours.
    int maxRecordCount = getSamplesPerDay() / (4 * 60) + 2;
    return buildPagedStream(maxRecordCount, 4 * 60, new GlucoseLimitSource(300, 100, sequenceCounter)).map(Optional2::of);
  }

  @Override
  public Flowable<Long> getTimeStamps() {
    // Deletions are skipped and every other change is read as a HistoryData, so a value of another
    // type fails with ClassCastException.
    return dataRepository.listen("KEY_IDS_HISTORY_LAST_PUMP_RECORD", HistoryData.class)
      .filter(SimulatedHistoryDataProvider::isNotDeleted)
      .map(SimulatedHistoryDataProvider::extractHistoryData)
      .map(HistoryData::getSequenceNumber);
  }

  private static boolean isNotDeleted(RepositoryEvent change) throws Exception {
    return change.eventType != RepositoryEvent.EventType.DELETED;
  }

  private static HistoryData extractHistoryData(RepositoryEvent change) throws Exception {
    return (HistoryData) change.value;
  }

  @Override
  public Flowable<List<TimeChangeRecord>> getTimeChangeRecords() {
    // Ticks come every 12 seconds; buildTimeChangeStream takes the first tick after five seconds,
    // the second one at about 12 seconds, whose timestamp is the first tick's plus 12 minutes.
    // After that one record the stream stays open without completing, and cancelling it puts
    // sequenceCounter back to 0.
    return buildIntervalStream(12, this::buildTimeChangeStream)
      .map(Collections::singletonList)
      .concatWith(Flowable.never())
      .doOnCancel(this::resetSequence);
  }

  @Override
  public Flowable<List<MaxAutoBasalRateChangedRecord>> getMaxAutoBasalRateChanges() {
    // A single-record window: one record 30 minutes back, then a new one every 30 seconds
    // replacing it.
    return buildPagedStream(1, 30, new MaxAutoBasalRateSource(2));
  }

  @Override
  public Flowable<List<AutoModeState>> getAutoModeStates() {
    int maxRecordCount = 5;
    int repeatInterval = 90;
    // History starts 5 x 90 = 450 minutes back at 90-minute steps; live records arrive every 90
    // seconds.
    return buildPagedStream(maxRecordCount, repeatInterval, new AutoModeStateSource(true));
  }

  @Override
  public Flowable<List<AnnunciationStatusChangedConsolidatedEvent>> getAnnunciationStatusChanges() {
    // Never emits an item, an error or a completion; the annunciation clear and CGM analytics
    // streams below behave the same.
    return Flowable.never();
  }

  @Override
  public Flowable<List<GlucoseRecord>> getGlucoseRecords() {
    if (glucoseRecordsCache == null) {
      // 1440 / 5 = 288 records, one full day; after share, a late subscriber sees only later
      // emissions, though each carries the whole window.
      int maxRecordCount = getSamplesPerDay() / 5;
      glucoseRecordsCache = buildPagedStream(maxRecordCount,
        5, new RandomGlucoseSource(200, sequenceCounter)).share();
    }
    return glucoseRecordsCache;
  }

  @Override
  public Flowable<List<LowGlucoseSuspendState>> getLowGlucoseSuspendStates() {
    int maxRecordCount = 5;
    int repeatInterval = 90;
    return buildPagedStream(maxRecordCount, repeatInterval, new LowGlucoseSuspendSource());
  }

  @Override
  public Flowable<List<Event>> getEvents() {
    int maxRecordCount = getSamplesPerDay() / 40;
    return buildPagedStream(maxRecordCount,
      40, new RandomEventSource(sequenceCounter));
  }

  @Override
  public Flowable<List<MaxBolusAmountChangedRecord>> getMaxBolusAmountChanges() {
    return buildPagedStream(1, 30, new MaxBolusAmountSource(10));
  }

  @Override
  public Flowable<List<AnnunciationClearEvent>> getAnnunciationClears() {
    return Flowable.never();
  }

  @Override
  public Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimitUpdates() {
    // 1440 / 300 rounds down to 4, so 4 + 2 = 6 limits at 300-minute spacing, 30 hours of history,
    // with new ones every 300 seconds.
    int maxRecordCount = getSamplesPerDay() / (5 * 60) + 2;
    return buildPagedStream(maxRecordCount, 5 * 60, new GlucoseLimitSource(300, 150, sequenceCounter)).map(Optional2::of);
  }

  @Override
  public Flowable<List<CgmAnalyticsEvent>> getCgmAnalyticsEvents() {
    return Flowable.never();
  }

  @Override
  public Flowable<List<MicroBolus>> getMicroBoluses() {
    int recordCount = getSamplesPerDay() / (5);
    return buildPagedStream(recordCount, 5, new MicroBolusSource(0.5f, sequenceCounter));
  }

  /**
   * Divides the given value by 60, so a period of n minutes in milliseconds becomes n seconds.
   */
  private static long toMinutes(final long millis) {
    return millis / 60L;
  }

  private static <T> Flowable<List<T>> buildPagedStream(final int maxRecordsCount, final int recentEventsRepeatIntervalMin,
      final FlowableTransformer<? super Long, ? extends T> mapper) {
    final Flowable<T> timedSource = buildTimedSource(maxRecordsCount, recentEventsRepeatIntervalMin, mapper);
    // The same mapper instance handles history and live timestamps, so its state, such as the
    // record index or an alternating flag, carries on from the last historical record into the
    // live ones.
    final Flowable<T> intervalSource = buildIntervalStream(recentEventsRepeatIntervalMin, mapper);
    return mergeWithHistory(maxRecordsCount, timedSource, intervalSource);
  }

  private static TimeInfo toTimeInfo(final long millis, final long idsTime) {
    // The first argument adds the sequence seconds, as milliseconds, to the timestamp: sequence
    // 18000 and timestamp 1000000 give 19000000, while the second stays 1000000.
    return TimeInfo.withTime(TimeUnit.SECONDS.toMillis(idsTime) + millis, millis);
  }


  /**
   * Creates an observable from historical events for a given period, it starts at
   * now - maxRecordsCount * repeatIntervalInMinutes (shifted by the time zone offset), each event repeats itself every
   * {@param repeatIntervalInMinutes}. It can be used as a "seed" for a live stream.
   *
   * @param maxRecordsCount             the length of the time series
   * @param repeatIntervalInMinutes     how frequently the same event occurs in the series
   * @param sourceFactory               creates an event that should occur at a particular time
   * @param <T>                         event type
   * @return                            an observable emitting historical data
   */
  private static <T> Flowable<T> buildTimedSource(final int maxRecordsCount, final int repeatIntervalInMinutes,
      final FlowableTransformer<? super Long, ? extends T> sourceFactory) {
    final long intervalMillis = TimeUnit.MINUTES.toMillis(repeatIntervalInMinutes);
    final long period = TimeUnit.MINUTES.toMillis(repeatIntervalInMinutes * maxRecordsCount);
    // All indices are emitted at once at nearly the same wall-clock time, so record i lands at now
    // - period + i x interval; for 288 records at 5 minutes, period is 86400000 ms, index 0 is a
    // day back and index 287 five minutes back, plus the zone offset.
    return Flowable.range(0, maxRecordsCount).timestamp()
      .map(indexedTimestamp -> indexedTimestamp.time() - period
                             + (long) indexedTimestamp.value() *  intervalMillis
                             + getTimeZoneOffset())
      .compose(sourceFactory);
  }

  /**
   * Emits a single time change record built from the first tick received after five seconds.
   */
  private Flowable<TimeChangeRecord> buildTimeChangeStream(Flowable<Long> interval) {
    return interval
      .skipUntil(Flowable.timer(5, TimeUnit.SECONDS))
      .take(1)
      .map(this::createTimeChangeRecord);
  }

  private TimeChangeRecord createTimeChangeRecord(Long timeSeconds) throws Exception {
    // The tick value is in milliseconds and is turned into seconds for both the TimeInfo and the
    // record's last argument.
    long secs = TimeUnit.MILLISECONDS.toSeconds(timeSeconds);
    TimeInfo timeInfo = new TimeInfo(0L, secs);
    long fiveHoursInSeconds = TimeUnit.HOURS.toSeconds(5);
    // From here on every sampler's first TimeInfo value is 18000000 ms larger, so records built
    // after the time change are shifted by five hours.
    sequenceCounter.set(fiveHoursInSeconds);
    return new TimeChangeRecord(timeInfo, 1L, secs + fiveHoursInSeconds);
  }

  private void resetSequence() throws Exception {
    this.sequenceCounter.set(0);
  }

  private static long getTimeZoneOffset() {
    Date date = new Date();
    TimeZone timeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
    // Looked up on every call, so the offset follows the current default zone, includes daylight
    // saving in effect now, and is in milliseconds.
    return timeZone.getOffset(date.getTime());
  }

  /**
   * @return the number of minutes in a day
   */
  private static int getSamplesPerDay() {
    final int hoursPerDay = 24;
    final int minutesPerHour = 60;
    // 1440; dividing it by a record spacing in minutes gives one day's record count.
    return hoursPerDay * minutesPerHour;
  }

  /**
   * Creates a stream emitting a new event every {@param recentIntervalInMinutes} seconds, while the
   * event timestamps advance by {@param recentIntervalInMinutes} minutes.
   * First event timestamp will be set to the current time.
   * <p>
   * Events are emitted starting at the current time.
   *
   * @param recentIntervalInMinutes how frequently new events should be emitted
   * @param eventFactory            creates an event that should occur at a particular time
   * @param <T>                     event type
   * @return an observable emitting events in regular interval
   */
  private static <T> Flowable<T> buildIntervalStream(
      final int recentIntervalInMinutes,
      final FlowableTransformer<? super Long, ? extends T> eventFactory) {
    // For 5 minutes, 300000 ms divided by 60 gives a 5000 ms period after a 1 ms initial delay;
    // only each tick's timestamp is kept.
    return Flowable.interval(1L, toMinutes(TimeUnit.MINUTES.toMillis(recentIntervalInMinutes)), TimeUnit.MILLISECONDS).timestamp()
      .map(SimulatedHistoryDataProvider::addTimeZoneOffset)
      .scan((prev, cur) -> computeNextTimestamp(recentIntervalInMinutes, prev, cur))
      .compose(eventFactory);
  }

  private static Long addTimeZoneOffset(Timed<Long> indexedTimestamp) throws Exception {
    return indexedTimestamp.time() + getTimeZoneOffset();
  }

  private static Long computeNextTimestamp(int recentIntervalInMinutes, Long prev, Long cur) throws Exception {
    return (0L == prev) ? cur
      : prev + TimeUnit.MINUTES.toMillis(recentIntervalInMinutes);
  }

  /**
   * Turns a stream into a stream of its latest maxSize elements: with maxSize 3 and input a, b, c,
   * d the queue holds [a], [a, b], [a, b, c], [b, c, d].
   */
  static class LimitedQueueScanner<T> implements FlowableTransformer<T, Queue<T>> {
    private final int maxSize;

    LimitedQueueScanner(int maxSize) {
      this.maxSize = maxSize;
    }

    @Override
    public Publisher<Queue<T>> apply(Flowable<T> observable) {
      return observable
          .<Queue<T>>scan(new ConcurrentLinkedQueue<>(), (queue, element) -> {
            if (queue.size() >= maxSize) {
              queue.remove();
            }
            queue.add(element);
            return queue;
          }).filter(q -> !q.isEmpty());
    }
  }

  /**
   * Creates a stream emitting a list of at most {@param capacity} elements.
   * All elements of this list were observed while listening to the events emitted by {@param recentEvents} observable.
   * Before the downstream subscription the initial elements for this list are taken from {@param historicalEvents} observable.
   *
   * @param capacity         the max size of the emitted list
   * @param historicalEvents previous events collected into a list
   * @param recentEvents     live events
   * @param <T>              event type
   * @return an observable emitting a list of events
   */
  private static <T> Flowable<List<T>> mergeWithHistory(final int capacity,
                                                 final Flowable<T> historicalEvents,
                                                 final Flowable<T> recentEvents) {
    // startWith subscribes to the live stream only after history completes, so the window already
    // holds up to capacity historical records before live ones push out the oldest; ArrayList::new
    // gives each emission its own copy.
    return recentEvents.startWith(historicalEvents)
      .compose(new LimitedQueueScanner<>(capacity))
      .map(ArrayList::new);
  }

  static TimeInfo createTimeInfo(long timeShift, long seconds) {
    return toTimeInfo(timeShift, seconds);
  }

  static class MicroBolusSource extends SampledRecordSource<MicroBolus> {

    private final Random random = new Random();
    private final float maxAmount;
    private final AtomicLong sequence;
    /**
     * Counts this instance's samples, apart from the record index, and is passed as the third
     * MicroBolus argument starting at 1.
     */
    private final AtomicInteger counter;

    MicroBolusSource(float maxAmount, AtomicLong sequence) {
      this.maxAmount = maxAmount;
      this.sequence = sequence;
      this.counter = new AtomicInteger(0);
    }

    @Override
    MicroBolus sample(long timeShift, long index) {
      // Whole 0.025 steps give a multiple of 0.025 below maxAmount: for 0.5 that is 20 steps,
      // amounts 0 to 0.475; a maxAmount below 0.025 makes nextInt(0) throw
      // IllegalArgumentException.
      float amount = random.nextInt((int)(maxAmount / 0.025f)) * 0.025f;

      return new MicroBolus(
        SimulatedHistoryDataProvider.createTimeInfo(timeShift, sequence.get()),
        index,
        counter.incrementAndGet(),
        amount);
    }
  }

  class MaxBolusAmountSource extends SampledRecordSource<MaxBolusAmountChangedRecord>  {
    private final Random random = new Random();
    private final float maxValue;

    MaxBolusAmountSource(float maxValue) {
      this.maxValue = maxValue;
    }

    @Override
    MaxBolusAmountChangedRecord sample(long timeShift, long index) {
      // Both amounts are uniform in [1, maxValue), e.g. [1, 10) for 10; in about a quarter of
      // samples the new amount is replaced by 76.
      float newMaxBolusAmount = (maxValue - 1) * random.nextFloat() + 1;
      float oldMaxBolusAmount = (maxValue - 1) * random.nextFloat() + 1;
      newMaxBolusAmount = Math.random() < 0.25 ? 76 : newMaxBolusAmount;
      return new MaxBolusAmountChangedRecord(createTimeInfo(timeShift, sequenceCounter.get()), index,
        newMaxBolusAmount, oldMaxBolusAmount);
    }
  }

  static class RandomEventSource extends SampledRecordSource<Event> {

    private final Random random = new Random();
    private final AtomicLong sequence;

    RandomEventSource(AtomicLong sequence) {
      this.sequence = sequence;
    }

    @Override
    Event sample(long timeShift, long index) {

      int maxOrdinal = Event.EventType.values().length - 1;
      // Ordinals 0 to length - 2 are drawn, so the last declared EventType is not produced, and an
      // enum with a single constant would make nextInt(0) throw.
      int ordinal = random.nextInt(maxOrdinal);
      Object param;
      Event.EventType eventType = Event.EventType.values()[ordinal];

      switch (eventType) {
        case BOLUS:
          param = new BolusEventParam(random.nextInt(265),
            BolusType.FAST,
            random.nextFloat() * 10,
            0.0f,
            random.nextFloat() * 10,
            0.0f,
            0,
            0,
            random.nextBoolean() ? BolusActivationType.MANUAL_BOLUS : BolusActivationType.COMMANDED_BOLUS);
          break;
        case CALIBRATION:
          param = new CalibrationEventParam(random.nextInt(430), CalibrationStatus.COMPLETE);
          break;
        case BLOOD_GLUCOSE:
          param = new BgEventParam(random.nextInt(630));
          break;
        case MEAL:
          param = new MealEventParam(330 * random.nextFloat());
          break;
        default:
          param = new Object();
          break;
      }
      return new Event(createTimeInfo(timeShift, sequence.get()), index, eventType, param);
    }
  }

  static class RandomGlucoseSource extends SampledRecordSource<GlucoseRecord> {

    private final Random random = new Random();
    private final AtomicInteger currentBits;
    private final AtomicLong sequence;

    RandomGlucoseSource(final float initialGlucoseLevel, AtomicLong sequence) {
      // The float level is kept as its int bits in an AtomicInteger; sample converts it back with
      // intBitsToFloat.
      this.currentBits = new AtomicInteger(Float.floatToIntBits(initialGlucoseLevel));
      this.sequence = sequence;
    }

    @Override
    GlucoseRecord sample(final long timeShift, long index) {
      // Step of 0 to 9 in either direction; even results of nextInt(6), namely 0, 2 and 4, make it
      // negative, so both signs are equally likely, and the sum is clamped to [30, 250].
      float delta = (float) (random.nextInt(10) * ((random.nextInt(6) % 2 == 0) ? -1 : 1));
      final float newValue = Math.max(30.0f, Math.min(Float.intBitsToFloat(currentBits.get()) + delta, 250.0f));
      // Indices 280 to 285 report calibration needed with value 0; on first subscription these are
      // the historical records from 45 down to 20 minutes before now.
      final boolean sgAvailable = !(index >= 280L && index <= 285L);
      SensorStatus sensorStatus = sgAvailable
        ? SensorStatus.SENSOR_SG_AVAILABLE
        : SensorStatus.SENSOR_CALIBRATION_NEEDED;
      // Delta 7 becomes 0.7, giving Math.round values 1 and 7 for the last two arguments; delta -7
      // gives -1 and -7.
      delta = delta / 10f;

      float value = newValue;
      // About 5 percent of samples report 401, but the walk continues from the clamped value
      // because currentBits is set from newValue.
      if (random.nextInt(100) < 5) {
        value = 401;
      }
      int valueRounded = sgAvailable ? Math.round(value) : 0;

      final GlucoseRecord glucoseRecord = new GlucoseRecord(
        SimulatedHistoryDataProvider.createTimeInfo(timeShift, sequence.get()),
        index, sensorStatus, valueRounded, Math.round(delta), Math.round(delta * 10));

      this.currentBits.set(Float.floatToIntBits(newValue));
      return glucoseRecord;
    }
  }

  class MaxAutoBasalRateSource extends SampledRecordSource<MaxAutoBasalRateChangedRecord>  {
    private final Random random = new Random();
    private final float maxValue;


    MaxAutoBasalRateSource(float maxValue) {
      this.maxValue = maxValue;
    }

    @Override
    MaxAutoBasalRateChangedRecord sample(long timeShift, long index) {
      // Both rates are uniform in [1, maxValue); in about a quarter of samples the old rate
      // becomes 51, and in half of samples 0 is reported instead of the old rate.
      float oldMaxAutoBasalRate = (maxValue - 1) * random.nextFloat() + 1;
      oldMaxAutoBasalRate = Math.random() < 0.25 ? 51 : oldMaxAutoBasalRate;
      float newMaxAutoBasalRate = (maxValue - 1) * random.nextFloat() + 1;
      return new MaxAutoBasalRateChangedRecord(createTimeInfo(timeShift, sequenceCounter.get()), index,
        newMaxAutoBasalRate, !random.nextBoolean() ? 0 : oldMaxAutoBasalRate);
    }
  }

  private class LowGlucoseSuspendSource extends SampledRecordSource<LowGlucoseSuspendState> {

    /**
     * Starts false; each sample reports the value before flipping it, giving false, true, false
     * and so on across history and live records.
     */
    private boolean state;


    @Override
    LowGlucoseSuspendState sample(long timeShift, long index) {
      boolean prevState = state;
      state = !state;
      return new LowGlucoseSuspendState(
        createTimeInfo(timeShift, sequenceCounter.get()),
        index,
        prevState);
    }
  }

  class AutoModeStateSource extends SampledRecordSource<AutoModeState> {

    private boolean state;

    private boolean firstCall = true;

    AutoModeStateSource(boolean defaultState) {
      this.state = defaultState;
    }

    @Override
    AutoModeState sample(long timeShift, long index) {
      boolean prevState = state;
      // With default true the reported sequence is true, true, false, true, false, because the
      // first call reports without flipping.
      if (!firstCall) {
        state = !state;
      } else {
        firstCall = false;
      }
      return new AutoModeState(
            createTimeInfo(timeShift, sequenceCounter.get()),
            index,
            prevState);
    }
  }

  static class GlucoseLimitSource implements FlowableTransformer<Long, GlucoseLimit> {
    private final Random random = new Random();
    final AtomicInteger currentLimit;
    final AtomicInteger limitStep;
    private final AtomicLong sequence;

    GlucoseLimitSource(final int initialGlucoseLevel, int limitStep, AtomicLong sequence) {
      this.currentLimit = new AtomicInteger(initialGlucoseLevel);
      this.limitStep = new AtomicInteger(limitStep);
      this.sequence = sequence;
    }

    private GlucoseLimit createLimit(final long timeShift) throws Exception {
      final int currentLimitValue = currentLimit.get();
      // Step is 50 to 199; a sum above 400 becomes 400 - step, e.g. 300 + 120 = 420 becomes 280,
      // so from an initial 300 the limit stays between 201 and 400.
      int step = random.nextInt(150) + 50;
      int newLimit = currentLimitValue + step;
      if (newLimit > 400) {
        newLimit = 400 - step;
      }
      final GlucoseLimit newGlucoseLimit = new GlucoseLimit(newLimit, SimulatedHistoryDataProvider.createTimeInfo(timeShift, sequence.get()));
      this.currentLimit.set(newGlucoseLimit.getGlucoseLevelLimit());
      return newGlucoseLimit;
    }

    @Override
    public Publisher<GlucoseLimit> apply(Flowable<Long> timeStream) {
      return timeStream.map(this::createLimit);
    }
  }

  abstract static class SampledRecordSource<T> implements FlowableTransformer<Long, T> {

    private final AtomicLong counter = new AtomicLong(0);

    @Override
    public Publisher<T> apply(Flowable<Long> timeStamps) {
      // Each timestamp is paired with the next index; the deferred range is built at subscription
      // time and starts one past the last recorded index, so live records continue numbering after
      // the historical ones, e.g. 289 after 288.
      return timeStamps.zipWith(Flowable.defer(this::nextRange), Pair::create)
          .doOnNext(pair -> counter.set(pair.second))
          .map(this::sampleFromPair);
    }

    private Publisher<Long> nextRange() throws Exception {
      long sequentialId = counter.get() + 1;
      // The count is chosen so the range's last value is Long.MAX_VALUE - 1 and cannot overflow.
      return Flowable.rangeLong(sequentialId, Long.MAX_VALUE - sequentialId);
    }

    private T sampleFromPair(Pair<Long, Long> pair) throws Exception {
      return sample(pair.first, pair.second);
    }

    abstract T sample(long timeShift, long index);
  }
}
