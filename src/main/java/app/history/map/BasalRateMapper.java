/*
 * Converts each delivered-basal-rate-changed history event into a BasalRate, one output per
 * matching input, as a stream transformer. apply filters on event type, toBasalRateRecord splits
 * the pair into its reference context and timed event, and toBasalRate unpacks the payload and
 * computes the time info. Unlike the auto mode mapper it does not buffer, so results flow as
 * events arrive.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.DeliveredBasalRateChangedDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.DeliveredBasalRateChangedData;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class BasalRateMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, BasalRate> {

    private final DeliveredBasalRateChangedDataConverter deliveredBasalRateConverter;

    /**
     * Package-private constructor; BasalRateMapperProvider.createMapper builds instances.
     */
    BasalRateMapper(DeliveredBasalRateChangedDataConverter deliveredBasalRateConverter) {
        this.deliveredBasalRateConverter = deliveredBasalRateConverter;
    }

    @Override
    public Publisher<BasalRate> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> events) {
        // A payload that fails to unpack ends the returned stream with that error, and later
        // events are not mapped.
        return events.filter(BasalRateMapper::isDeliveredBasalRateChangedEvent)
                .map((Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) ->
                        toBasalRateRecord(p));
    }

    private static boolean isDeliveredBasalRateChangedEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        return p.getSecond().data.getEventType() == HistoryEventType.DELIVERED_BASAL_RATE_CHANGED;
    }

    private BasalRate toBasalRateRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        HistoryDataWithRefTime eventWithTime = p.getSecond();
        HistoryTimeContext currentReference = p.getFirst();
        return toBasalRate(currentReference, eventWithTime);
    }

    private BasalRate toBasalRate(HistoryTimeContext currentReference, HistoryDataWithRefTime eventWithTime) throws UnpackingException {
        final BlePayload payload = new BlePayload(eventWithTime.data.getEventData());
        final DeliveredBasalRateChangedData data = deliveredBasalRateConverter.unpack(payload);
        HistoryTimeContext time = eventWithTime.time;
        // Uses the event's relative offset, its stored context and the reference context from the
        // pair, in that order, as computeTimeInfo expects.
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(eventWithTime.data.getRelativeOffset(), time, currentReference);
        // The new rate comes before the old rate in the constructor arguments, and the delivery
        // context is passed through as decoded.
        return new BasalRate(data.newBasalRate, data.oldBasalRate,
                eventWithTime.data.getSequenceNumber(),
                timeInfo,
                data.basalDeliveryContext);
    }
}
