/*
 * Maps a stream of history entries, each paired with its time context, to max bolus amount change
 * records, passing on only entries of that event type. For each entry that passes, the injected
 * converter unpacks the event bytes into old and new amounts. The record's timestamp comes from
 * the relative offset, the reference time and the context.
 */
package app.history.map

import payload.BlePayload
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxBolusAmountChangedDataConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxBolusAmountChangedData
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Transforms sequence of objects into a [MaxBolusAmountChangedRecord].
 */
class MaxBolusAmountTransformer(private val maxBolusAmountChangedDataConverter: MaxBolusAmountChangedDataConverter) :
    FlowableTransformer<
            app.factory.Pair2<HistoryTimeContext, HistoryDataWithRefTime>,
            MaxBolusAmountChangedRecord> {

    /**
     * Entries of other types are dropped by the filter before mapping, so the converter only
     * receives payloads of this event.
     */
    override fun apply(upstream: Flowable<app.factory.Pair2<HistoryTimeContext, HistoryDataWithRefTime>>): Publisher<MaxBolusAmountChangedRecord> {
        return upstream
            .filter { it.second.data.eventType == HistoryEventType.MAX_BOLUS_AMOUNT_CHANGED }
            .map { convert(it.second, it.first) }
    }

    private fun convert(
        dataWithTime: HistoryDataWithRefTime,
        timeContext: HistoryTimeContext
    ): MaxBolusAmountChangedRecord {
        val payload = BlePayload(dataWithTime.data.eventData)
        val maxBolusAmountChangedData: MaxBolusAmountChangedData =
            maxBolusAmountChangedDataConverter.unpack(payload)

        val timestamp = HistoryReferenceTimeUtils.computeTimeInfo(dataWithTime.data.relativeOffset.toLong(), dataWithTime.time, timeContext)
        // The pump's sequence number is passed on unchanged as the record's event id.
        val pumpEventId = dataWithTime.data.sequenceNumber
        val oldAmount = maxBolusAmountChangedData.oldAmount
        val newAmount = maxBolusAmountChangedData.newAmount

        return MaxBolusAmountChangedRecord(timestamp, pumpEventId, oldAmount, newAmount)
    }
}
