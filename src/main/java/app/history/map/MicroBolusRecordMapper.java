/*
 * Maps auto basal delivery history events to MicroBolus records, one per matching event, as a
 * stream transformer. apply filters by event type, toMicroBolusRecord splits the pair, and
 * toMicroBolus decodes the payload. The time comes from the event's relative offset, its stored
 * context and the context paired with it.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MicroBolusDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MicroBolusData;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class MicroBolusRecordMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, MicroBolus> {

    private final MicroBolusDataConverter microBolusConverter;

    MicroBolusRecordMapper(MicroBolusDataConverter microBolusConverter) {
        this.microBolusConverter = microBolusConverter;
    }

    @Override
    public Publisher<MicroBolus> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> events) {
        // Events of any other type, reference events included, are dropped here, and a failed
        // unpack ends the stream with an error.
        return events.filter(MicroBolusRecordMapper::isAutoBasalDeliveryEvent)
                .map((Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) ->
                        toMicroBolusRecord(p));
    }

    private static boolean isAutoBasalDeliveryEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        return p.getSecond().data.getEventType() == HistoryEventType.AUTO_BASAL_DELIVERY_EVENT;
    }

    private MicroBolus toMicroBolusRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        HistoryDataWithRefTime eventWithTime = p.getSecond();
        HistoryTimeContext currentReference = p.getFirst();
        // Arguments go event first, then reference, which is the reverse of
        // BasalRateMapper.toBasalRate, so keep this call in step with toMicroBolus's parameters.
        return toMicroBolus(eventWithTime, currentReference);
    }

    private MicroBolus toMicroBolus(HistoryDataWithRefTime eventWithTime, HistoryTimeContext currentReference) throws UnpackingException {
        final BlePayload payload = new BlePayload(eventWithTime.data.getEventData());
        final MicroBolusData data = microBolusConverter.unpack(payload);
        HistoryTimeContext time = eventWithTime.time;
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(eventWithTime.data.getRelativeOffset(), time, currentReference);
        // The bolus number and amount come from the decoded payload, while the time info and
        // sequence number come from the history record.
        return new MicroBolus(timeInfo, eventWithTime.data.getSequenceNumber(), data.bolusNumber, data.bolusAmount);
    }
}
