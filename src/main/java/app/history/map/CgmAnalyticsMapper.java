/*
 * Keeps only CGM analytics backfill history records and turns each one into a CgmAnalyticsEvent.
 * The converter unpacks the record's payload, and its timeOffset, psgv and calFactor fields are
 * copied into the event. The event also gets a TimeInfo computed from the record's relative
 * offset, its attached reference time and the shared context, plus the record's sequence number.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CgmAnalyticsDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CgmAnalyticsData;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public class CgmAnalyticsMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>,
        CgmAnalyticsEvent> {

    private final CgmAnalyticsDataConverter converter;

    CgmAnalyticsMapper(CgmAnalyticsDataConverter converter) {
        this.converter = converter;
    }

    /**
     * An unpack failure is thrown through map, so a single bad record ends the whole stream with
     * an error instead of being skipped.
     */
    private CgmAnalyticsEvent mapCgmAnalytics(HistoryDataWithRefTime record, HistoryTimeContext timeContext)
            throws UnpackingException {
        BlePayload payload = new BlePayload(record.data.getEventData());
        final CgmAnalyticsData cgmAnalyticsData = converter.unpack(payload);

        HistoryTimeContext absoluteTimeContext = record.time;

        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(record.data.getRelativeOffset(), absoluteTimeContext, timeContext);

        // The payload's timeOffset is passed through as is; it is separate from the relative
        // offset already used to compute timeInfo.
        return new CgmAnalyticsEvent(
                timeInfo,
                record.data.getSequenceNumber(),
                cgmAnalyticsData.timeOffset,
                cgmAnalyticsData.psgv,
                cgmAnalyticsData.calFactor
        );
    }

    private static boolean isCgmAnalyticsBackfill(Pair2<?, HistoryDataWithRefTime> r) throws Exception {
        return r.getSecond().data.getEventType() == HistoryEventType.CGM_ANALYTICS_DATA_BACKFILL;
    }

    private CgmAnalyticsEvent mapFromRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> r) throws Exception {
        return mapCgmAnalytics(r.getSecond(), r.getFirst());
    }

    @Override
    public Publisher<CgmAnalyticsEvent> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        // Filtering first means the converter only ever sees backfill payloads.
        return upstream
                .filter(CgmAnalyticsMapper::isCgmAnalyticsBackfill)
                .map(this::mapFromRecord);
    }
}
