/*
 * Picks reference-time history records out of the stream and emits a TimeChangeRecord only for
 * those whose recording reason is SET_DATE_TIME. REFERENCE_TIME and NGP_REFERENCE_TIME records are
 * each unpacked by their own converter into the same BaseReferenceTimeData shape. The recording
 * reason decides whether a record is emitted, and the payload's DateTime becomes epoch seconds.
 * Each emitted record keeps its sequence number and gets a TimeInfo from its relative offset, its
 * attached reference time and the shared context.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BaseReferenceTimeData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.RecordingReason;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class TimeChangeMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>,
        TimeChangeRecord> {

    /**
     * Used only for REFERENCE_TIME payloads.
     */
    private final ReferenceTimeDataConverter referenceTimeConverter;

    /**
     * Used only for NGP_REFERENCE_TIME payloads.
     */
    private final NgpReferenceTimeDataConverter ngpReferenceTimeConverter;

    TimeChangeMapper(ReferenceTimeDataConverter referenceTimeConverter,
                     NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
        this.referenceTimeConverter = referenceTimeConverter;
        this.ngpReferenceTimeConverter = ngpReferenceTimeConverter;
    }

    /**
     * epochSeconds comes from the payload's DateTime, while timeInfo is derived separately from
     * the record's offset and contexts. The millisecond-to-second conversion drops the sub-second
     * part, so 12,999 ms becomes 12 s.
     */
    private static TimeChangeRecord buildRecord(HistoryTimeContext timeContext, HistoryDataWithRefTime record, DateTime dt) {
        final HistoryTimeContext absoluteTimeContext = record.time;
        final TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(record.data.getRelativeOffset(), absoluteTimeContext, timeContext);
        final long epochSeconds = TimeUnit.MILLISECONDS.toSeconds(DateTimeUtils.toDate(dt).getTime());
        final long sequenceNumber = record.data.getSequenceNumber();
        return new TimeChangeRecord(
                timeInfo,
                sequenceNumber,
                epochSeconds
        );
    }

    /**
     * Returns a Flowable of zero or one record so that flatMap can drop unwanted records silently.
     * The else branch throws IllegalArgumentException, which ends the stream with an error; input
     * that passed isTimeEvent never reaches it.
     */
    private Flowable<TimeChangeRecord> toRecords(HistoryDataWithRefTime record, HistoryTimeContext timeContext)
            throws ConversionNotSupportedException, UnpackingException {
        final BlePayload payload = new BlePayload(record.data.getEventData());
        final HistoryEventType eventType = record.data.getEventType();
        final RecordingReason recordingReason;
        final DateTime dt;
        if (eventType == HistoryEventType.REFERENCE_TIME) {
            final BaseReferenceTimeData baseReferenceTimeData = referenceTimeConverter.unpack(payload);
            recordingReason = baseReferenceTimeData.getRecordingReason();
            dt = baseReferenceTimeData.dateTime;
        } else if (eventType == HistoryEventType.NGP_REFERENCE_TIME) {
            final BaseReferenceTimeData baseReferenceTimeData = ngpReferenceTimeConverter.unpack(payload);
            recordingReason = baseReferenceTimeData.getRecordingReason();
            dt = baseReferenceTimeData.dateTime;
        } else {
            throw new IllegalArgumentException("Unsupported event type " + eventType);
        }
        // Any reason other than SET_DATE_TIME, null included, yields an empty Flowable, so the
        // record produces no output.
        if (recordingReason != RecordingReason.SET_DATE_TIME) {
            return Flowable.empty();
        }

        return Flowable.just(buildRecord(timeContext, record, dt));
    }

    /**
     * The two types accepted here must match the branches in toRecords. Adding a type here without
     * adding a branch there leads to the IllegalArgumentException.
     */
    private static boolean isTimeEvent(Pair2<?, HistoryDataWithRefTime> r) throws Exception {
        return r.getSecond().data.getEventType() == HistoryEventType.REFERENCE_TIME
                || r.getSecond().data.getEventType() == HistoryEventType.NGP_REFERENCE_TIME;
    }

    private Publisher<TimeChangeRecord> toRecordsFromRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> r) throws Exception {
        return toRecords(r.getSecond(), r.getFirst());
    }

    @Override
    public Publisher<TimeChangeRecord> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        // flatMap is used because each record yields zero or one output. Each inner Flowable is
        // just or empty and emits synchronously, so output order follows input order.
        return upstream
                .filter(TimeChangeMapper::isTimeEvent)
                .flatMap(this::toRecordsFromRecord);
    }
}
