/*
 * Turns a stream of history entries, each paired with its time context, into max auto basal rate
 * change records, keeping only entries of that event type. For each entry that passes, the
 * injected converter unpacks the raw event bytes into old and new rates. The record's timestamp is
 * computed from the entry's relative offset, its reference time and the time context.
 */
package app.history.map

import payload.BlePayload
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxAutoBasalRateChangedDataConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxAutoBasalRateChangedData
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Transforms sequence of objects into a [MaxAutoBasalRateChangedRecord].
 */
class MaxAutoBasalRateTransformer(private val maxAutoBasalRateChangedDataConverter: MaxAutoBasalRateChangedDataConverter) :
    FlowableTransformer<
            app.factory.Pair2<HistoryTimeContext, HistoryDataWithRefTime>,
            MaxAutoBasalRateChangedRecord> {

    /**
     * The filter runs before the map step, so convert only sees entries of this event type and the
     * converter is never handed another event's payload.
     */
    override fun apply(upstream: Flowable<app.factory.Pair2<HistoryTimeContext, HistoryDataWithRefTime>>): Publisher<MaxAutoBasalRateChangedRecord> {
        return upstream
            .filter { it.second.data.eventType == HistoryEventType.MAX_AUTO_BASAL_RATE_CHANGED }
            .map { convert(it.second, it.first) }
    }

    private fun convert(
        dataWithTime: HistoryDataWithRefTime,
        timeContext: HistoryTimeContext
    ): MaxAutoBasalRateChangedRecord {
        val payload = BlePayload(dataWithTime.data.eventData)
        val maxAutoBasalRateChangedData: MaxAutoBasalRateChangedData =
            maxAutoBasalRateChangedDataConverter.unpack(payload)

        // The offset is widened to Long before it is combined with the entry's reference time and
        // the shared context.
        val timestamp = HistoryReferenceTimeUtils.computeTimeInfo(dataWithTime.data.relativeOffset.toLong(), dataWithTime.time, timeContext)
        val pumpEventId = dataWithTime.data.sequenceNumber
        val oldRate = maxAutoBasalRateChangedData.oldRate
        val newRate = maxAutoBasalRateChangedData.newRate

        return MaxAutoBasalRateChangedRecord(timestamp, pumpEventId, oldRate, newRate)
    }
}
