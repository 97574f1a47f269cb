/*
 * Maps pump history records that describe insulin delivery state into records saying whether
 * delivery is suspended. apply keeps restarted, stopped and therapy-context records and maps each
 * one as it arrives, without buffering. Restarted and stopped records take their state from the
 * type alone, while a therapy-context record's payload is unpacked and its flags decide. Each
 * record's time comes from its relative offset, its own reference time and the base time context
 * held first in the pair.
 */
package app.history.map;

import static app.history.map.HistoryReferenceTimeUtils.computeTimeInfo;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.InsulinDeliverySuspendedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class InsulinSuspendedRecordTransformer implements
    FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, InsulinDeliverySuspendedRecord> {

  /**
   * Used only for therapy-context records.
   */
  private final TherapyContextDataConverter therapyContextConverter;

  InsulinSuspendedRecordTransformer(
      TherapyContextDataConverter therapyContextConverter
  ) {
    this.therapyContextConverter = therapyContextConverter;
  }

  private static boolean isInsulinStateRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> recordWithRefTime)
      throws Exception {

    HistoryEventType eventType = recordWithRefTime.getSecond().data.getEventType();
    return eventType == HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT
        || eventType == HistoryEventType.INSULIN_DELIVERY_STOPPED_EVENT
        || eventType == HistoryEventType.THERAPY_CONTEXT_EVENT;
  }

  private InsulinDeliverySuspendedRecord toRecord(
      Pair2<HistoryTimeContext, HistoryDataWithRefTime> recordWithRefTime)
      throws Exception {

    // The pair's first element is the base time context, and the second is the record with its own
    // reference time.
    return buildSuspendedRecord(recordWithRefTime.getFirst(), recordWithRefTime.getSecond());
  }

  private InsulinDeliverySuspendedRecord buildSuspendedRecord(
      HistoryTimeContext baseTimeContext,
      HistoryDataWithRefTime historyDataWithRefTime) throws UnpackingException {

    HistoryData historyData = historyDataWithRefTime.data;
    HistoryEventType historyEventType = historyData.getEventType();
    // Wrapped for every type, but unpacked only in the therapy-context branch.
    BlePayload blePayload = new BlePayload(historyData.getEventData());
    boolean suspended;

    if (historyEventType == HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT) {
      suspended = false;
    } else if (historyEventType == HistoryEventType.INSULIN_DELIVERY_STOPPED_EVENT) {
      suspended = true;
    } else if (historyEventType == HistoryEventType.THERAPY_CONTEXT_EVENT) {
      // the stopped state is read from the therapy context flags
      TherapyContextData therapyContextData = therapyContextConverter.unpack(blePayload);
      suspended = therapyContextData.flags.contains(TherapyContextData.Flag.INSULIN_DELIVERY_STOPPED);
    } else {
      // Not reached through apply, since isInsulinStateRecord passes only the three types handled
      // above.
      throw new IllegalArgumentException("History event is not supported: " + historyEventType);
    }

    HistoryTimeContext contextTime = historyDataWithRefTime.time;
    // The relative offset is passed unconverted; the record's own time context is the reference
    // and the pair's first element is the base.
    TimeInfo timeInfo = computeTimeInfo(
        historyData.getRelativeOffset(),
        contextTime,
        baseTimeContext);
    long sequenceNumber = historyData.getSequenceNumber();
    return new InsulinDeliverySuspendedRecord(timeInfo, sequenceNumber, suspended);
  }

  @Override
  public Publisher<InsulinDeliverySuspendedRecord> apply(
      Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> recordsWithRefTime) {

    // An unpacking error inside map ends the stream with an error instead of skipping that record.
    return recordsWithRefTime
        .filter(InsulinSuspendedRecordTransformer::isInsulinStateRecord)
        .map(this::toRecord);
  }
}
