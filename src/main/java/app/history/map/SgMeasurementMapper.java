/*
 * Converts sensor-glucose measurement history records into GlucoseRecords. apply keeps
 * SG_MEASUREMENT records and handles them one at a time in order. Each payload is unpacked, its
 * time is resolved from the measurement's own minute offset, and a SensorStatus is derived from
 * the measured value. A record whose value maps to no status yields nothing, so the output can be
 * shorter than the filtered input.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.SgMeasurementData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

import app.factory.Pair2;

import app.platform.Optional2;

import org.reactivestreams.Publisher;

public class SgMeasurementMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, GlucoseRecord> {

    private final SgMeasurementDataConverter converter;

    SgMeasurementMapper(SgMeasurementDataConverter sgMeasurementDataConverter) {
        this.converter = sgMeasurementDataConverter;
    }

    /**
     * Returns a Maybe so that a record can be skipped without an error; unpacking failures still
     * throw and end the stream.
     */
    private Maybe<GlucoseRecord> toGlucoseRecords(HistoryDataWithRefTime historyDataWithRefTime, HistoryTimeContext historyTimeContext)
            throws ConversionNotSupportedException, UnpackingException {
        BlePayload blePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
        // Unlike the other mappers here, the time comes from the payload's timeOffset rather than
        // the record's relative offset. For example, an offset of 5 becomes 300 seconds before it
        // is resolved against the reference time.
        SgMeasurementData unpack = this.converter.unpack(blePayload);
        // The measurement's time offset is given in minutes.
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(TimeUnit.MINUTES.toSeconds(unpack.timeOffset),
                historyDataWithRefTime.time, historyTimeContext);
        long sequenceNumber = historyDataWithRefTime.data.getSequenceNumber();
        // The status is looked up from the same sgValue field that later supplies the glucose
        // value. An empty lookup drops the record.
        Optional2<SensorStatus> fromValue = SensorStatus.fromValue(unpack.sgValue);
        if (!fromValue.isPresent()) {
            return Maybe.empty();
        }
        SensorStatus sensorStatus = fromValue.get();
        // The value is kept only when the status is SENSOR_SG_AVAILABLE; any other status gives 0.
        // isig and vCounter are passed through unchanged.
        int sgValue = sensorStatus == SensorStatus.SENSOR_SG_AVAILABLE ? unpack.sgValue : 0;
        return Maybe.just(new GlucoseRecord(timeInfo, sequenceNumber, sensorStatus,
                sgValue, unpack.isig, unpack.vCounter));
    }

    private static boolean isSgMeasurement(Pair2<HistoryTimeContext, HistoryDataWithRefTime> pair) throws Exception {
        return pair.getSecond().data.getEventType() == HistoryEventType.SG_MEASUREMENT;
    }

    private Publisher<GlucoseRecord> convert(Pair2 pair) throws Exception {
        return toGlucoseRecords((HistoryDataWithRefTime) pair.getSecond(), (HistoryTimeContext) pair.getFirst()).toFlowable();
    }

    @Override
    public Publisher<GlucoseRecord> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        SgMeasurementMapper mapper = this;
        // concatMap subscribes to each single-or-empty Flowable in turn, which keeps the output in
        // the same order as the input.
        return upstream.filter(pair -> SgMeasurementMapper.isSgMeasurement(pair))
                .concatMap(pair -> mapper.convert(pair));
    }

}
