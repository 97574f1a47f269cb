/*
 * Reactive stage that keeps only consolidated annunciation history records and turns each one into
 * an AnnunciationStatusChangedConsolidatedEvent. The injected converter unpacks each record's
 * payload bytes. A PumpAnnunciationMapper then translates the result into the domain Annunciation.
 * The event is stamped with a TimeInfo derived from the record's relative offset, its attached
 * reference time and the shared time context, and the record's sequence number is carried over
 * unchanged.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationEventConverter;

import app.factory.Pair2;

import app.mapper.PumpAnnunciationMapper;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class AnnunciationStatusMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>,
        AnnunciationStatusChangedConsolidatedEvent> {

    private final AnnunciationEventConverter converter;
    private final PumpAnnunciationMapper annunciationMapper;

    /**
     * The PumpAnnunciationMapper is built here rather than injected, one per mapper instance.
     */
    AnnunciationStatusMapper(AnnunciationEventConverter converter) {
        this.converter = converter;
        this.annunciationMapper = new PumpAnnunciationMapper();
    }

    /**
     * Unpacking, mapping and time-stamping run in that order. An unpack failure throws, and
     * because this runs inside the map operator, that exception ends the whole stream with onError
     * instead of skipping the single record.
     */
    private AnnunciationStatusChangedConsolidatedEvent mapAnnunciation(HistoryDataWithRefTime record, HistoryTimeContext timeContext)
            throws UnpackingException, ConversionNotSupportedException {
        BlePayload payload = new BlePayload(record.data.getEventData());
        final PumpAnnunciation pumpAnnunciation = converter.unpack(payload);

        final Annunciation annunciation = annunciationMapper.apply(pumpAnnunciation);

        // Two time contexts meet here: record.time travels with this record, while timeContext is
        // the first element of the incoming pair; computeTimeInfo combines both with the offset.
        HistoryTimeContext absoluteTimeContext = record.time;

        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(record.data.getRelativeOffset(), absoluteTimeContext, timeContext);

        final long sequenceNumber = record.data.getSequenceNumber();
        return new AnnunciationStatusChangedConsolidatedEvent(
                annunciation,
                timeInfo,
                sequenceNumber
        );
    }

    private static boolean isAnnunciationEvent(Pair2<?, HistoryDataWithRefTime> r) throws Exception {
        return r.getSecond().data.getEventType() == HistoryEventType.ANNUNCIATION_CONSOLIDATED_EVENT;
    }

    private AnnunciationStatusChangedConsolidatedEvent mapFromRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> r) throws Exception {
        return mapAnnunciation(r.getSecond(), r.getFirst());
    }

    @Override
    public Publisher<AnnunciationStatusChangedConsolidatedEvent> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        // Filtering before mapping keeps records of every other event type away from the
        // converter.
        return upstream
                .filter(AnnunciationStatusMapper::isAnnunciationEvent)
                .map(this::mapFromRecord);
    }
}
