/*
 * Turns temporary-basal-started history records into TempBasalRateStartedRecords. apply keeps only
 * records whose type is TEMP_BASAL_RATE_STARTED and maps each one to exactly one record. Its time
 * comes from the record's relative offset, resolved against the reference time and context, and
 * its rate details come from the payload the injected converter unpacks. Other record types are
 * dropped, and an UnpackingException ends the stream with an error.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateStartedDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateStartedData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class TempBasalRateStartedMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, TempBasalRateStartedRecord> {

    private final TempBasalRateStartedDataConverter converter;

    TempBasalRateStartedMapper(TempBasalRateStartedDataConverter tempBasalRateStartedDataConverter) {
        this.converter = tempBasalRateStartedDataConverter;
    }

    private TempBasalRateStartedRecord toRecord(HistoryTimeContext historyTimeContext, HistoryDataWithRefTime historyDataWithRefTime)
            throws UnpackingException {
        BlePayload blePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
        TempBasalRateStartedData unpack = this.converter.unpack(blePayload);
        // The record holds the resolved time, the sequence number, and the rate type, rate value
        // and programmed duration read from the payload.
        return new TempBasalRateStartedRecord(HistoryReferenceTimeUtils.computeTimeInfo(historyDataWithRefTime.data.getRelativeOffset(), historyDataWithRefTime.time, historyTimeContext),
                historyDataWithRefTime.data.getSequenceNumber(), unpack.tempBasalRateType, unpack.tempBasalRateValue, unpack.tempBasalRateDurationProgrammed);
    }

    private static boolean isTempBasalRateStarted(Pair2 pair) throws Exception {
        return ((HistoryDataWithRefTime) pair.getSecond()).data.getEventType() == HistoryEventType.TEMP_BASAL_RATE_STARTED;
    }

    private TempBasalRateStartedRecord convert(Pair2 pair) throws Exception {
        return toRecord((HistoryTimeContext) pair.getFirst(), (HistoryDataWithRefTime) pair.getSecond());
    }

    @Override
    public Publisher<TempBasalRateStartedRecord> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        TempBasalRateStartedMapper mapper = this;
        // Filtering first means convert and its casts only see temp-basal-started records paired
        // with their time context.
        return upstream.filter(pair -> TempBasalRateStartedMapper.isTempBasalRateStarted(pair))
                .map(pair -> mapper.convert(pair));
    }
}
