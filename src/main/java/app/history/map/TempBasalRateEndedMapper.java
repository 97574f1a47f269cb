/*
 * Picks temp basal ended events out of a stream of pump history entries and turns each one into a
 * TempBasalRateEndedRecord. The filter drops entries of other event types. For a matching entry,
 * the injected converter unpacks the event bytes, and the time is derived from the entry's
 * relative offset, its reference time and the history time context. An unpack failure is thrown
 * inside map and ends the stream with an error.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateEndedDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateEndedData;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class TempBasalRateEndedMapper
        implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, TempBasalRateEndedRecord> {
    private final TempBasalRateEndedDataConverter converter;

    TempBasalRateEndedMapper(TempBasalRateEndedDataConverter converter) {
        this.converter = converter;
    }

    @Override
    public Publisher<TempBasalRateEndedRecord> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        return upstream.filter(TempBasalRateEndedMapper::isTempBasalRateEnded).map(this::mapEntry);
    }

    private static boolean isTempBasalRateEnded(Pair2<HistoryTimeContext, HistoryDataWithRefTime> entry) throws Exception {
        HistoryDataWithRefTime historyData = entry.getSecond();

        return historyData.data.getEventType() == HistoryEventType.TEMP_BASAL_RATE_ENDED;
    }

    private TempBasalRateEndedRecord mapEntry(Pair2<HistoryTimeContext, HistoryDataWithRefTime> entry) throws Exception {
        return mapRecord(entry.getSecond(), entry.getFirst());
    }

    /**
     * The sequence number comes from the raw history entry, while the rate type, effective
     * duration and end reason come from the unpacked payload.
     */
    private TempBasalRateEndedRecord mapRecord(HistoryDataWithRefTime historyData, HistoryTimeContext context) throws
            ConversionNotSupportedException, UnpackingException {
        BlePayload eventData = new BlePayload(historyData.data.getEventData());
        TempBasalRateEndedData unpackedData = this.converter.unpack(eventData);
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(historyData.data.getRelativeOffset(),
                historyData.time, context);

        return new TempBasalRateEndedRecord(timeInfo, historyData.data.getSequenceNumber(),
                unpackedData.lastSetTempBasalRateType, unpackedData.effectiveTempBasalRateDuration, unpackedData.tempBasalRateEndReason);
    }


}
