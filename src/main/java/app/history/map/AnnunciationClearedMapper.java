/*
 * Turns history records, each paired with its time context, into annunciation-cleared events.
 * apply keeps only records whose event type is ANNUNCIATION_CLEARED_EVENT. For each kept record,
 * the injected converter unpacks the raw event bytes, and the record's relative offset is resolved
 * against its reference time and context into a TimeInfo. Records of any other type are dropped
 * without output. An UnpackingException from the converter ends the stream with an error.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationClearedConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.AnnunciationClearedData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class AnnunciationClearedMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, AnnunciationClearEvent> {

    /**
     * Unpacks the BLE payload of each matching record; supplied through the factory.
     */
    private final AnnunciationClearedConverter converter;

    AnnunciationClearedMapper(AnnunciationClearedConverter annunciationClearedConverter) {
        this.converter = annunciationClearedConverter;
    }

    private AnnunciationClearEvent toEvent(HistoryTimeContext historyTimeContext, HistoryDataWithRefTime historyDataWithRefTime) throws UnpackingException {
        BlePayload blePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
        AnnunciationClearedData unpack = this.converter.unpack(blePayload);
        // The event carries the resolved time, the record's sequence number, and the fault id and
        // instance id read from the payload.
        return new AnnunciationClearEvent(HistoryReferenceTimeUtils.computeTimeInfo(historyDataWithRefTime.data.getRelativeOffset(), historyDataWithRefTime.time, historyTimeContext),
                historyDataWithRefTime.data.getSequenceNumber(), unpack.faultId, unpack.instanceId);
    }

    private static boolean isAnnunciationCleared(Pair2 pair) throws Exception {
        return ((HistoryDataWithRefTime) pair.getSecond()).data.getEventType() == HistoryEventType.ANNUNCIATION_CLEARED_EVENT;
    }

    private AnnunciationClearEvent convert(Pair2 pair) throws Exception {
        return toEvent((HistoryTimeContext) pair.getFirst(), (HistoryDataWithRefTime) pair.getSecond());
    }

    @Override
    public Publisher<AnnunciationClearEvent> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        AnnunciationClearedMapper mapper = this;
        // The filter runs before map, so convert only sees cleared-annunciation records. The casts
        // in convert rely on each pair holding the context first and the record second.
        return upstream.filter(pair -> AnnunciationClearedMapper.isAnnunciationCleared(pair))
                .map(pair -> mapper.convert(pair));
    }

}
