/*
 * Gathers all bolus-related history records from the stream and pairs programmed and delivered
 * records into BOLUS events. toList buffers the records into one list, so nothing is emitted until
 * upstream completes. toEvents then walks that list in order and turns each part-1 record into an
 * event. When a delivered record finds an earlier event with the same bolus id whose
 * getDelivered() is false, the earlier event is replaced by the delivered one, which carries both
 * the programmed and the delivered amounts. Part-2 records are never emitted themselves; they are
 * looked up only to supply an activation type.
 */
package app.history.map;

import static com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType.BOLUS_DELIVERED_P1;
import static com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType.BOLUS_PROGRAMMED_P1;
import static com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType.BOLUS_PROGRAMMED_P2;

import app.factory.Pair2;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusEventPart1DataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusProgrammedEventPart2DataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusEventPart1Data;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusProgrammedEventPart2Data;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;

public class BolusEventMapper implements FlowableTransformer<Pair2<HistoryTimeContext, HistoryDataWithRefTime>, Event> {

    private final BolusEventPart1DataConverter eventPart1Converter;
    private final BolusProgrammedEventPart2DataConverter eventPart2Converter;

    BolusEventMapper(BolusEventPart1DataConverter eventPart1Converter,
                     BolusProgrammedEventPart2DataConverter eventPart2Converter) {
        this.eventPart1Converter = eventPart1Converter;
        this.eventPart2Converter = eventPart2Converter;
    }

    /**
     * retval grows as records are visited, and removeList collects programmed events that a
     * delivered event has superseded. Example: [programmed id 7 seq 10, part-2 seq 11, delivered
     * id 7 seq 12] yields one event with seq 12, the seq-10 programmed amounts and time info, and
     * the seq-11 activation type. Removal waits until the loop ends, so a second delivered record
     * with the same id can match the same programmed event again.
     */
    private Publisher<Event> toEvents(List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> records) throws UnpackingException {
        List<Event> retval = new LinkedList<>();
        List<Event> removeList = new LinkedList<>();
        for (Pair2<HistoryTimeContext, HistoryDataWithRefTime> record : records) {
            HistoryTimeContext timeContext = record.getFirst();
            HistoryDataWithRefTime dataWithRefTime = record.getSecond();
            HistoryData historyData = dataWithRefTime.data;

            // Part-2 records pass the upstream filter but are skipped here; they only feed
            // findProgrammedPart2.
            if (historyData.getEventType() != BOLUS_DELIVERED_P1 &&
                    historyData.getEventType() != BOLUS_PROGRAMMED_P1) {
                continue;
            }

            boolean delivered = historyData.getEventType() == BOLUS_DELIVERED_P1;
            BlePayload payload = new BlePayload(historyData.getEventData());
            // An unpack failure throws out of toEvents. This ends the stream with an error, and
            // every event built so far is dropped.
            BolusEventPart1Data data = eventPart1Converter.unpack(payload);

            TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(
                    historyData.getRelativeOffset(), dataWithRefTime.time, timeContext);

            float bolusProgrammedFastAmount = data.fastBolusAmount;
            float bolusProgrammedExtendedAmount = data.extendedBolusAmount;

            // The activation type is held in an AtomicReference so that the ifPresent lambdas,
            // which can only capture effectively final locals, can set it. It stays null when no
            // part-2 record is found.
            AtomicReference<BolusActivationType> activationType = new AtomicReference<>(null);

            Event event;
            if (delivered) {

                float programmedFastBolusAmount = 0f;
                float programmedExtendedBolusAmount = 0f;
                int programmedBolusDuration = 0;
                // On the delivered path, the programmed amounts and duration stay zero unless an
                // earlier undelivered event with this bolus id exists.
                Event programmedBolusEvent = findUndeliveredEvent(retval, data.id);
                if (programmedBolusEvent != null) {
                    BolusEventParam params = programmedBolusEvent.getExtras(BolusEventParam.class);
                    programmedFastBolusAmount = params.getFastBolusAmountProgrammed();
                    programmedExtendedBolusAmount = params.getExtendedBolusAmountProgrammed();

                    // Mark event for removal
                    removeList.add(programmedBolusEvent);

                    // The delivered bolus takes the time info of its programmed event
                    timeInfo = programmedBolusEvent.timeInfo;
                    // The part-2 search starts from the programmed event's sequence number, not
                    // from the delivered record's, so the activation type comes from the part-2
                    // that follows the programming.
                    programmedBolusDuration = programmedBolusEvent.getExtras(BolusEventParam.class).getProgrammedBolusDuration();
                    findProgrammedPart2(records, programmedBolusEvent.sequenceNumber)
                            .ifPresent(part2 -> storeActivationType(activationType, part2));
                }

                float bolusDeliveredFastAmount = data.fastBolusAmount;
                float bolusDeliveredExtendedAmount = data.extendedBolusAmount;
                int bolusDeliveredDuration = data.duration;
                event = new Event(
                        timeInfo,
                        historyData.getSequenceNumber(),
                        Event.EventType.BOLUS,
                        new BolusEventParam(
                                data.id,
                                data.type,
                                bolusDeliveredFastAmount,
                                bolusDeliveredExtendedAmount,
                                programmedFastBolusAmount,
                                programmedExtendedBolusAmount,
                                programmedBolusDuration,
                                bolusDeliveredDuration,
                                activationType.get()
                        ));

            } else {

                // Kept unless a matching delivered event follows
                int bolusProgrammedDuration = data.duration;

                // On the programmed path, the part-2 search starts from this record's own sequence
                // number, and the delivered amounts are fixed at zero.
                findProgrammedPart2(records, historyData.getSequenceNumber())
                        .ifPresent(part2 -> storeActivationTypeFallback(activationType, part2));

                event = new Event(
                        timeInfo,
                        historyData.getSequenceNumber(),
                        Event.EventType.BOLUS,
                        new BolusEventParam(
                                data.id,
                                data.type,
                                0f,
                                0f,
                                bolusProgrammedFastAmount,
                                bolusProgrammedExtendedAmount,
                                bolusProgrammedDuration,
                                activationType.get()
                        ));
            }
            retval.add(event);
        }
        retval.removeAll(removeList);
        return Flowable.fromIterable(retval);
    }

    /**
     * Scans from the end, so when several undelivered events share an id, the most recently added
     * one wins. Returns null on an empty list or when nothing matches.
     */
    private static Event findUndeliveredEvent(List<Event> eventsList, int id) {
        if (eventsList.isEmpty()) {
            return null;
        }
        for (int index = eventsList.size() - 1; index >= 0; index--) {
            Event e = eventsList.get(index);
            BolusEventParam params = e.getExtras(BolusEventParam.class);
            if (params.getId() == id && !params.getDelivered()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Scans every record, including those before the given sequence number, and keeps only part-2
     * records with a strictly greater sequence number. Only the smallest of these is unpacked,
     * because min runs before flatMap. Example: from seq 10, with part-2 records at 11 and 15, seq
     * 11 is chosen. Only sequence order decides; no bolus id is compared.
     */
    private Optional<BolusProgrammedEventPart2Data> findProgrammedPart2(List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> records,
                                                                        long programmedP1SequenceNumber) {
        if (records.isEmpty()) {
            return Optional.empty();
        }

        return records.stream()
                .map(BolusEventMapper::extractHistoryData)
                .filter(data -> isProgrammedPart2After(programmedP1SequenceNumber, data))
                .min(Comparator.comparingLong(HistoryData::getSequenceNumber))
                .flatMap(this::wrapPart2);
    }

    /**
     * Part-2 records are kept alongside part-1 records so that findProgrammedPart2 can still see
     * them after toList.
     */
    private static boolean isBolusRecord(Pair2<HistoryTimeContext, HistoryDataWithRefTime> r) throws Exception {
        return r.getSecond().data.getEventType() == BOLUS_PROGRAMMED_P1 ||
                r.getSecond().data.getEventType() == BOLUS_PROGRAMMED_P2 ||
                r.getSecond().data.getEventType() == BOLUS_DELIVERED_P1;
    }

    private static void storeActivationType(AtomicReference<BolusActivationType> reference, BolusProgrammedEventPart2Data part2) {
        reference.set(part2.getBolusActivationType());
    }

    /**
     * Same effect as storeActivationType; this one is used on the programmed path.
     */
    private static void storeActivationTypeFallback(AtomicReference<BolusActivationType> reference, BolusProgrammedEventPart2Data part2) {
        reference.set(part2.getBolusActivationType());
    }

    private static HistoryData extractHistoryData(Pair2<?, HistoryDataWithRefTime> pair) {
        return pair.getSecond().data;
    }

    private static boolean isProgrammedPart2After(long sequenceNumber, HistoryData data) {
        return data.getEventType() == BOLUS_PROGRAMMED_P2 && data.getSequenceNumber() > sequenceNumber;
    }

    private Optional<BolusProgrammedEventPart2Data> wrapPart2(HistoryData historyData) {
        return Optional.of(unpackPart2(historyData));
    }

    /**
     * Checked unpack exceptions are wrapped in RuntimeException because this runs inside
     * Optional.flatMap, whose function cannot throw checked exceptions. The wrapped exception
     * still propagates out of toEvents and fails the stream.
     */
    private BolusProgrammedEventPart2Data unpackPart2(HistoryData historyData) {
        try {
            BlePayload payload = new BlePayload(historyData.getEventData());
            return eventPart2Converter.unpack(payload);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Publisher<Event> apply(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream) {
        // toList needs upstream to complete, so an endless upstream never emits anything. An empty
        // upstream yields an empty list and therefore no events.
        return upstream
                .filter(BolusEventMapper::isBolusRecord)
                .toList()
                .flatMapPublisher(this::toEvents);
    }
}
