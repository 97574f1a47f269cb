/*
 * Turns REFERENCE_TIME and NGP_REFERENCE_TIME history events into ReferenceTimeRecord values. Each
 * record holds the event's computed time info, its sequence number and the reference date time in
 * epoch seconds. apply filters by type and flatMaps each event to a one-item Flowable from
 * unpackToRecords, which picks the converter that matches the event type.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.ReferenceTimeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class ReferenceTimeRecordMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, ReferenceTimeRecord> {

    private final ReferenceTimeDataConverter referenceTimeConverter;
    private final NgpReferenceTimeDataConverter ngpReferenceTimeConverter;

    /**
     * Package-private constructor, so instances are built only from within this package.
     */
    ReferenceTimeRecordMapper(ReferenceTimeDataConverter referenceTimeConverter, NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
        this.referenceTimeConverter = referenceTimeConverter;
        this.ngpReferenceTimeConverter = ngpReferenceTimeConverter;
    }

    @Override
    public Publisher<ReferenceTimeRecord> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> events) {
        // Each inner Flowable is a single item made with just, so every matching event yields
        // exactly one record; a failed unpack ends the stream with an error instead.
        return events
                .filter(ReferenceTimeRecordMapper::isReferenceTimeEvent)
                .flatMap(this::toRecordStream);
    }

    private static boolean isReferenceTimeEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        return p.getSecond().data.getEventType() == HistoryEventType.REFERENCE_TIME ||
                p.getSecond().data.getEventType() == HistoryEventType.NGP_REFERENCE_TIME;
    }

    private Publisher toRecordStream(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        HistoryDataWithRefTime eventWithTime = p.getSecond();
        HistoryTimeContext currentReference = p.getFirst();
        return unpackToRecords(currentReference, eventWithTime);
    }

    private Flowable<ReferenceTimeRecord> unpackToRecords(HistoryTimeContext currentReference, HistoryDataWithRefTime eventWithTime) throws ConversionNotSupportedException, UnpackingException {
        final BlePayload payload = new BlePayload(eventWithTime.data.getEventData());
        HistoryEventType type = eventWithTime.data.getEventType();
        final DateTime dateTime;
        // Both converters give a dateTime field; the two types differ only in which converter
        // decodes the payload.
        if (type == HistoryEventType.REFERENCE_TIME) {
            dateTime = referenceTimeConverter.unpack(payload).dateTime;
        } else if (type == HistoryEventType.NGP_REFERENCE_TIME) {
            dateTime = ngpReferenceTimeConverter.unpack(payload).dateTime;
        } else {
            throw new IllegalArgumentException("Unsupported event type " + type);
        }
        return Flowable.just(toReferenceTimeRecord(currentReference, eventWithTime, dateTime));
    }

    private static ReferenceTimeRecord toReferenceTimeRecord(HistoryTimeContext currentReference, HistoryDataWithRefTime eventWithTime, DateTime dateTime) {
        HistoryTimeContext time = eventWithTime.time;
        // This time info places the reference event itself in the history, from its relative
        // offset and contexts, and is separate from the date time the event carries.
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(eventWithTime.data.getRelativeOffset(), time, currentReference);
        // Example: a date time of 90500 ms since the epoch gives 90 s, because toSeconds truncates
        // the fraction.
        final long referenceMs = DateTimeUtils.toDate(dateTime).getTime();
        long timeSec = TimeUnit.MILLISECONDS.toSeconds(referenceMs);
        return new ReferenceTimeRecord(timeInfo, eventWithTime.data.getSequenceNumber(), timeSec);
    }
}
