/*
 * Turns a stream of pump history records, each paired with a base time context, into BG, meal and
 * calibration events. apply keeps the four supported record types and converts each one through
 * convertRecord. convertRecord unpacks the payload with the matching converter and computes a
 * TimeInfo from an offset, the record's own reference time and the base time. All events are then
 * gathered into one list so that BG readings matched by a later calibration can be dropped. Last,
 * meals with a negligible food amount are removed, and because of that list nothing is emitted
 * until the upstream completes.
 */
package app.history.map;

import static app.history.map.HistoryReferenceTimeUtils.computeTimeInfo;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.CalibrationStatus;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.Event.EventType;
import com.pririrex.minimed.bl.dataprovider.model.event.MealEventParam;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CalibrationEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BgReadingData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CalibrationEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MealData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class HistoryEventTransformer implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, Event> {

  /**
   * Each converter serves one event kind: BG readings, meals and calibrations respectively.
   */
  private final BgReadingDataConverter bgReadingConverter;
  private final MealDataConverter mealConverter;
  private final CalibrationEventDataConverter calibrationConverter;

  HistoryEventTransformer(
      BgReadingDataConverter bgReadingConverter,
      MealDataConverter mealConverter,
      CalibrationEventDataConverter calibrationConverter
  ) {
    this.bgReadingConverter = bgReadingConverter;
    this.mealConverter = mealConverter;
    this.calibrationConverter = calibrationConverter;
  }

  private Event createBgEvent(
      HistoryDataWithRefTime historyDataWithRefTime,
      HistoryTimeContext timeContext) throws UnpackingException {

    BlePayload bgBlePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
    BgReadingData bgReadingData = bgReadingConverter.unpack(bgBlePayload);
    // The payload offset is in minutes and is turned into seconds before computing the time; for
    // example, 5 becomes 300.
    long timeDiffOffsetSeconds = TimeUnit.MINUTES.toSeconds(bgReadingData.timeOffset);
    TimeInfo bgTimeInfo = computeTimeInfo(
        timeDiffOffsetSeconds,
        historyDataWithRefTime.time,
        timeContext);

    return new Event(
        bgTimeInfo,
        historyDataWithRefTime.data.getSequenceNumber(),
        EventType.BLOOD_GLUCOSE,
        new BgEventParam(bgReadingData.bgValue));
  }

  private Event createCalibrationEvent(
      HistoryDataWithRefTime historyDataWithRefTime,
      HistoryTimeContext timeContext) throws UnpackingException {

    BlePayload calibrationBlePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
    CalibrationEventData calibrationEventData = calibrationConverter.unpack(calibrationBlePayload);
    long timeDiffOffsetSeconds = TimeUnit.MINUTES.toSeconds(calibrationEventData.timeOffset);
    TimeInfo calTimeInfo = computeTimeInfo(
        timeDiffOffsetSeconds,
        historyDataWithRefTime.time,
        timeContext);

    // Only CALIBRATION_COMPLETE maps to COMPLETE; any other type reaching here, which through
    // convertRecord means CALIBRATION_REJECTED, becomes REJECTED.
    CalibrationStatus status = historyDataWithRefTime.data.getEventType() == HistoryEventType.CALIBRATION_COMPLETE
        ? CalibrationStatus.COMPLETE
        : CalibrationStatus.REJECTED;

    return new Event(
        calTimeInfo,
        historyDataWithRefTime.data.getSequenceNumber(),
        EventType.CALIBRATION,
        new CalibrationEventParam(calibrationEventData.bgMeasurement, status));
  }

  /**
   * Unlike the BG and calibration builders, the time is computed by the caller and passed in, so
   * only the food amount comes from the payload.
   */
  private Event createMealEvent(
      HistoryDataWithRefTime historyDataWithRefTime,
      TimeInfo timeInfo) throws UnpackingException {

    BlePayload mealBlePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
    MealData mealData = mealConverter.unpack(mealBlePayload);

    return new Event(
        timeInfo,
        historyDataWithRefTime.data.getSequenceNumber(),
        EventType.MEAL,
        new MealEventParam(mealData.foodAmount.getValue()));
  }

  /**
   * Calibrations are collected first so each BG event can be checked against all of them, whatever
   * their position in the list; the order of the kept events is preserved.
   */
  private Flowable<Event> removeRedundantBgEvents(List<Event> events) {

    List<Event> filteredCal = events.stream()
        .filter(HistoryEventTransformer::isCalibrationEvent)
        .collect(Collectors.toList());

    return Flowable.fromIterable(events)
        .filter(event -> isNotDuplicateBg(filteredCal, event));
  }

  private boolean passesMealFilter(Event event) {
    // Non-meal events always pass; a meal passes only when its food amount is at least 0.01, so
    // 0.005 is dropped and 0.01 is kept.
    return !EventType.MEAL.equals(event.type) || (event.getExtras(MealEventParam.class).getFoodAmount() >= 0.01f);
  }

  private Event convertRecord(
      HistoryDataWithRefTime recordWithRefTime,
      HistoryTimeContext timeContext) throws ConversionNotSupportedException, UnpackingException {

    HistoryEventType eventType = recordWithRefTime.data.getEventType();
    // The header's relative offset is passed to computeTimeInfo as is, without the
    // minutes-to-seconds step applied to BG and calibration payload offsets.
    int timeOffset = recordWithRefTime.data.getRelativeOffset();
    HistoryTimeContext refTimeContext = recordWithRefTime.time;

    switch (eventType) {
      case BG_READING:
        return createBgEvent(recordWithRefTime, timeContext);
      case MEAL: {
        TimeInfo timeInfo = computeTimeInfo(
            timeOffset,
            refTimeContext,
            timeContext);
        return createMealEvent(recordWithRefTime, timeInfo);
      }
      case CALIBRATION_COMPLETE:
      case CALIBRATION_REJECTED:
        return createCalibrationEvent(recordWithRefTime, timeContext);
      // Not reached through apply, because isSupportedRecord passes only the four types handled
      // above.
      default:
        throw new IllegalArgumentException("Record type of " + eventType + " is not supported.");
    }
  }

  /**
   * A BG event matches when the calibration has a higher sequence number, the same BG value, and
   * inferred times at most 120 apart. Example: a calibration with seq 10, value 110 and time 1000
   * matches a BG with seq 9, value 110 and time 1100 (difference 100); a BG with seq 11 never
   * matches it.
   */
  private static boolean matchesCalibrationBg(Event calibrationEvent, Event bgEvent) {
    long timeDifference = Math.abs(
        calibrationEvent.timeInfo.getInferredTime() - bgEvent.timeInfo.getInferredTime());

    return calibrationEvent.sequenceNumber > bgEvent.sequenceNumber
        && calibrationEvent.getExtras(CalibrationEventParam.class).getBgValue()
        == bgEvent.getExtras(BgEventParam.class).getBgValue()
        && timeDifference <= 120;
  }

  private static boolean isSupportedRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> recordWithRefTime) throws Exception {
    return recordWithRefTime.getSecond().data.getEventType() == HistoryEventType.BG_READING
        || recordWithRefTime.getSecond().data.getEventType() == HistoryEventType.MEAL
        || recordWithRefTime.getSecond().data.getEventType() == HistoryEventType.CALIBRATION_COMPLETE
        || recordWithRefTime.getSecond().data.getEventType() == HistoryEventType.CALIBRATION_REJECTED;
  }

  /**
   * The pair's first element is the base time context, and the second is the record with its own
   * reference time.
   */
  private Event toEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> recordWithRefTime) throws Exception {
    return convertRecord(recordWithRefTime.getSecond(), recordWithRefTime.getFirst());
  }

  private static boolean isCalibrationEvent(Event event) {
    return EventType.CALIBRATION.equals(event.type);
  }

  /**
   * Swaps the arguments to fit the noneMatch lambda, which holds the BG event and walks the
   * calibrations.
   */
  private static boolean matchesBgReversed(Event bg, Event calibration) {
    return matchesCalibrationBg(calibration, bg);
  }

  private static boolean isNotDuplicateBg(List<Event> filteredCal, Event event) throws Exception {
    // Every non-BG event is kept; a BG event is kept only when no calibration matches it.
    return !EventType.BLOOD_GLUCOSE.equals(event.type) ||
        filteredCal.stream().noneMatch(ev -> matchesBgReversed(event, ev));
  }

  @Override
  public Publisher<Event> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> records) {
    // An unpacking error inside map ends the stream with an error. toList waits for completion,
    // and the meal filter runs only after the BG deduplication.
    return records
        .filter(HistoryEventTransformer::isSupportedRecord)
        .map(this::toEvent)
        .toList()
        .flatMapPublisher(this::removeRedundantBgEvents)
        .filter(this::passesMealFilter);
  }
}
