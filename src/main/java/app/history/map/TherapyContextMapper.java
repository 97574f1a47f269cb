/*
 * Turns therapy-context history records into TherapyContext values. apply keeps only
 * THERAPY_CONTEXT_EVENT records. For each one, the injected converter unpacks the payload and the
 * record's relative offset is resolved into a TimeInfo. The flags, basal rate and stopped reason
 * are then copied into the result. Other record types are dropped, and an UnpackingException ends
 * the stream with an error.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TherapyContext;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class TherapyContextMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, TherapyContext> {

    private final TherapyContextDataConverter converter;

    TherapyContextMapper(TherapyContextDataConverter therapyContextDataConverter) {
        this.converter = therapyContextDataConverter;
    }

    private TherapyContext toTherapyContext(HistoryDataWithRefTime historyDataWithRefTime, HistoryTimeContext historyTimeContext) throws UnpackingException {
        BlePayload blePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
        TherapyContextData unpack = this.converter.unpack(blePayload);
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(historyDataWithRefTime.data.getRelativeOffset(), historyDataWithRefTime.time, historyTimeContext);
        float basalRate = 0.0f;
        // basalRateValue can be null, and assigning it directly to a float would unbox null and
        // throw NullPointerException, so a missing rate becomes 0.0.
        if (unpack.basalRateValue != null) {
            basalRate = unpack.basalRateValue;
        }
        // The flags and stopped reason are passed on as unpacked, without the low-SG
        // interpretation that LowGlucoseSuspendMapper applies to the same event type.
        return new TherapyContext(timeInfo, historyDataWithRefTime.data.getSequenceNumber(),
                unpack.flags, basalRate, unpack.insulinDeliveryStoppedReason);
    }

    private static boolean isTherapyContextEvent(Pair2 pair) throws Exception {
        return ((HistoryDataWithRefTime) pair.getSecond()).data.getEventType() == HistoryEventType.THERAPY_CONTEXT_EVENT;
    }

    private TherapyContext convert(Pair2 pair) throws Exception {
        return toTherapyContext((HistoryDataWithRefTime) pair.getSecond(), (HistoryTimeContext) pair.getFirst());
    }

    @Override
    public Publisher<TherapyContext> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        TherapyContextMapper mapper = this;
        // Exactly one TherapyContext is emitted per kept record, in the order the records arrive.
        return upstream.filter(pair -> TherapyContextMapper.isTherapyContextEvent(pair))
                .map(pair -> mapper.convert(pair));
    }
}
