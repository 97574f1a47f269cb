package app.history.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.factory.Pair2;

import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxBolusAmountChangedDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxBolusAmountChangedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.ReferenceTimeData;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import payload.BlePayload;

/**
 * Stored pump history to records: only the events of the mapper's type pass, timed by their
 * offset against the reference time and the accumulated time.
 */
public class HomeHistoryTest {

    private static Pair2<HistoryTimeContext, HistoryDataWithRefTime> event(HistoryEventType type, long seq,
                                                                         int offset, byte[] data) {
        HistoryTimeContext reference = new HistoryTimeContext(1_000L, 50L);
        HistoryTimeContext accumulated = new HistoryTimeContext(5_000L, 80L);
        return new Pair2<>(accumulated, new HistoryDataWithRefTime(
                new HistoryData(0L, type.getValue(), seq, offset, data), reference));
    }

    @Test
    public void maxBolusChangesAreMappedAndOtherEventsSkipped() {
        MaxBolusAmountChangedDataConverter converter = new MaxBolusAmountChangedDataConverter();
        byte[] payload = converter.pack(new MaxBolusAmountChangedData(10f, 12.5f)).getValue();
        MaxBolusAmountTransformer transformer = MaxBolusAmountChangedMapperFactory.create(() -> converter).get();

        List<MaxBolusAmountChangedRecord> records = Flowable.just(
                        event(HistoryEventType.MAX_AUTO_BASAL_RATE_CHANGED, 7L, 200, payload),
                        event(HistoryEventType.MAX_BOLUS_AMOUNT_CHANGED, 8L, 200, payload))
                .compose(transformer)
                .toList()
                .blockingGet();

        // Seconds 50 + 200; record seconds 80 - (5000 - 1200).
        assertEquals(1, records.size());
        assertEquals(new MaxBolusAmountChangedRecord(new TimeInfo(250L, -3720L), 8L, 10f, 12.5f), records.get(0));
    }

    @Test
    public void referenceTimeWestOfUtcKeepsItsNegativeZone() throws Exception {
        ReferenceTimeDataConverter converter = new ReferenceTimeDataConverter(new DateTimeConverter());
        // UTC-5 in quarter hours, as the history's reference time record carries it.
        BlePayload payload = converter.pack(new ReferenceTimeData(1, new DateTime(2026, 12, 18, 8, 30, 0), -20, 4));

        assertEquals(-20, converter.unpack(payload).timeZoneOffset);
    }

    @Test
    public void rateDuringTempBasalStartedAfterAnEarlierEndIsFlagged() {
        PumpEventBatch batch = new PumpEventBatch();
        batch.timeInfo = new TimeInfo(0L, 0L);
        batch.therapyContexts = Collections.emptyList();
        batch.basalRates = Collections.singletonList(
                new BasalRate(1f, 0.8f, 3L, new TimeInfo(5_000L, 5_000L), BasalDeliveryContext.UNDETERMINED));
        batch.suspendedRecords = Collections.emptyList();
        // The only end record closes an earlier temp basal; the one started at 4000 s still runs.
        batch.tempBasalStarted = Collections.singletonList(
                new TempBasalRateStartedRecord(new TimeInfo(4_000L, 4_000L), 2L, null, 0.5f, 60));
        batch.tempBasalEnded = Collections.singletonList(
                new TempBasalRateEndedRecord(new TimeInfo(2_000L, 2_000L), 1L, null, 30, null));
        batch.autoModeStates = Collections.emptyList();
        batch.pumpTime = new PumpTime(10_000_000L, 0L);

        List<BasalRate> rates = Flowable.just(batch).compose(BasalRateTransformerFactory.create()).blockingFirst();

        BasalRate duringTempBasal = rates.stream()
                .filter(rate -> rate.timeInfo.getInferredTime() == 5_000L).findFirst().get();
        assertTrue(duringTempBasal.tempBasalRate);
    }
}
