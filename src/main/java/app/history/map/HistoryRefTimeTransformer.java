/*
 * Attaches a time context to pump history events using the reference time events in the stream.
 * apply drops everything before the first reference event, then a scan carries an accumulated
 * HistoryTimeContext forward. Each event is paired with the context in force before it, and each
 * reference event moves the context on through applyReferenceTime. The scanned stream is cached,
 * read once for its final context, and replayed with that final context attached to every event,
 * so nothing is emitted until the input completes.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BaseReferenceTimeData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.RecordingReason;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class HistoryRefTimeTransformer implements FlowableTransformer<HistoryData, Pair2<HistoryTimeContext, HistoryDataWithRefTime>> {

    private final ReferenceTimeDataConverter referenceTimeConverter;
    private final NgpReferenceTimeDataConverter ngpReferenceTimeConverter;

    public HistoryRefTimeTransformer(ReferenceTimeDataConverter referenceTimeConverter,
                                     NgpReferenceTimeDataConverter ngpReferenceTimeConverter) {
        this.referenceTimeConverter = referenceTimeConverter;
        this.ngpReferenceTimeConverter = ngpReferenceTimeConverter;
    }

    @Override
    public Publisher<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> apply(Flowable<HistoryData> historyEvents) {
        // Example, assuming no reason is DATE_TIME_LOSS: input B0, R1 (reference, offset 100), B2,
        // R3 (reference, offset 50), C4. B0 is skipped, R1 gets ZERO, B2 and R3 get (100, R1's
        // date seconds), and C4 gets (150, R3's date seconds). Each then leaves paired with that
        // last context.
        final Flowable<Pair2<TimeState, HistoryDataWithRefTime>> timedEvents;

        // The INITIAL from toScanInput is a placeholder, because the accumulator reads only the
        // event from each input. The seed pair that scan emits first is removed by isChanged.
        timedEvents = historyEvents
                .skipWhile(HistoryRefTimeTransformer::isNonReferenceTime)
                .map(HistoryRefTimeTransformer::toHistoryRecord)
                .map(HistoryRefTimeTransformer::toScanInput)
                .scan(new Pair2<>(TimeState.INITIAL, HistoryDataWithRefTime.EMPTY), (p, t) -> accumulateReferenceTime(p, t))
                .filter(HistoryRefTimeTransformer::isChanged)
                .cache();

        // lastTime and dataStream both subscribe to the cached stream, so the input is consumed
        // once. When no reference event occurs, scan emits only the seed, which is filtered out,
        // so lastElement is empty and the result completes with no items.
        final Maybe<HistoryTimeContext> lastTime = timedEvents
                .lastElement()
                .map(Pair2::getFirst)
                .map(HistoryRefTimeTransformer::getTime);
        final Flowable<HistoryDataWithRefTime> dataStream = timedEvents.map(Pair2::getSecond);

        // dataStream is subscribed only after lastTime succeeds, which is after the whole input
        // has been scanned; the cache then replays every event in order.
        return lastTime.flatMapPublisher((HistoryTimeContext trigger) -> buildStream(dataStream, trigger));
    }

    /**
     * skipWhile stops at the first event for which this returns false and passes everything after
     * it, including later non-reference events.
     */
    private static boolean isNonReferenceTime(HistoryData event) {
        return event.getEventType() != HistoryEventType.REFERENCE_TIME && event.getEventType() != HistoryEventType.NGP_REFERENCE_TIME;
    }

    private static Publisher<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> buildStream(
            Flowable<HistoryDataWithRefTime> dataStream, HistoryTimeContext trigger) {
        return dataStream.map((HistoryDataWithRefTime data) -> pairWithTime(trigger, data));
    }

    private static Pair2<HistoryTimeContext, HistoryDataWithRefTime> pairWithTime(HistoryTimeContext trigger,
                                                                                     HistoryDataWithRefTime data) {
        return new Pair2<>(trigger, data);
    }

    /**
     * Package-private; accumulateReferenceTime calls it only after isReferenceTimeEvent has
     * matched, so one of the two converter branches applies there.
     */
    BaseReferenceTimeData unpackReferenceTime(HistoryData event) throws ConversionNotSupportedException, UnpackingException {
        HistoryEventType eventType = event.getEventType();
        BaseReferenceTimeData ref;
        if (eventType == HistoryEventType.REFERENCE_TIME) {
            ref = referenceTimeConverter.unpack(new BlePayload(event.getEventData()));
        } else if (eventType == HistoryEventType.NGP_REFERENCE_TIME) {
            ref = ngpReferenceTimeConverter.unpack(new BlePayload(event.getEventData()));
        } else {
            throw new IllegalArgumentException("Unsupported type of event: " + eventType);
        }
        return ref;
    }

    private static HistoryTimeContext getTime(TimeState s) throws Exception {
        return s.time;
    }

    /**
     * EMPTY is compared by identity, and every real event is wrapped in a new object, so only the
     * scan seed is removed.
     */
    private static boolean isChanged(Pair2<TimeState, HistoryDataWithRefTime> p) throws Exception {
        return !HistoryDataWithRefTime.EMPTY.equals(p.getSecond());
    }

    private static Pair2<TimeState, HistoryDataWithRefTime> toScanInput(HistoryDataWithRefTime ev) throws Exception {
        return new Pair2<>(TimeState.INITIAL, ev);
    }

    private static HistoryDataWithRefTime toHistoryRecord(HistoryData ev) throws Exception {
        return new HistoryDataWithRefTime(ev, HistoryTimeContext.ZERO);
    }

    private Pair2<TimeState, HistoryDataWithRefTime> accumulateReferenceTime(
            Pair2<TimeState, HistoryDataWithRefTime> p,
            Pair2<TimeState, HistoryDataWithRefTime> t) throws Exception {
        final HistoryData currEvent = t.getSecond().data;
        HistoryDataWithRefTime prevEvent = p.getSecond();

        // accTime is the context before this event and is what the event is paired with;
        // newAccTime affects only later events.
        HistoryTimeContext accTime = p.getFirst().time;
        final HistoryTimeContext newAccTime;
        if (HistoryReferenceTimeUtils.isReferenceTimeEvent(currEvent)) {
            final BaseReferenceTimeData referenceTime = unpackReferenceTime(currEvent);
            // For the first event after skipWhile, prevEvent is the EMPTY seed, so a first
            // reference recorded for DATE_TIME_LOSS takes its offset from HistoryData.UNDEFINED.
            final long relOffset = (referenceTime.getRecordingReason() == RecordingReason.DATE_TIME_LOSS)
                    ? prevEvent.data.getRelativeOffset() : currEvent.getRelativeOffset(); // on date time loss the previous event's relative offset is used
            newAccTime = applyReferenceTime(accTime, relOffset, referenceTime.dateTime);
        } else {
            newAccTime = accTime;
        }
        return new Pair2<>(new TimeState(newAccTime), new HistoryDataWithRefTime(currEvent, accTime));
    }

    /**
     * Adds the event offset to the accumulated time and takes the seconds of the reference date time.
     */
    static HistoryTimeContext applyReferenceTime(HistoryTimeContext accumulatedTime, long eventOffset,
                                                 DateTime referenceTime) {
        // Offset seconds add up across reference events, while seconds are replaced outright. For
        // example, accumulated 10000 s plus offset 500 gives 10500, and a reference of 100900 ms
        // since epoch gives 100 s, since the fraction is truncated.
        long newTime = accumulatedTime.offsetSeconds + eventOffset;
        // The DateTime is turned into epoch milliseconds through java.util.Date before the whole
        // seconds are taken.
        final long referenceMs = DateTimeUtils.toDate(referenceTime).getTime();
        long newTimeSec = TimeUnit.MILLISECONDS.toSeconds(referenceMs);
        return new HistoryTimeContext(newTime, newTimeSec);
    }

    /**
     * Wraps the accumulated context so the state half of each scanned pair has its own type;
     * INITIAL starts it at ZERO.
     */
    private static class TimeState {
        final static TimeState INITIAL = new TimeState(HistoryTimeContext.ZERO);

        final HistoryTimeContext time;

        TimeState(HistoryTimeContext time) {
            this.time = time;
        }
    }
}
