/*
 * Turns the pump history stream into one list of auto mode on/off states. mapToAutoModeStates
 * keeps only CL1 transition and therapy context events and waits for the whole stream. decodeEvent
 * then unpacks each payload into an on/off flag with a computed time. buildStates orders the
 * decoded events by sequence number, may put a synthetic state at the current pump time in front,
 * and removes duplicates. A private subclass carries each source event type through these steps,
 * because the synthetic state's flag depends on it, and it is stripped before results leave.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.Cl1TransitionEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.Cl1TransitionState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import app.factory.Pair2;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class AutoModeStateMapper {

    private final Cl1TransitionEventDataConverter cl1TransitionConverter;
    private final TherapyContextDataConverter therapyContextConverter;

    /**
     * Package-private, so code outside this package cannot call it;
     * AutoModeStateMapperProvider.createMapper builds instances.
     */
    AutoModeStateMapper(Cl1TransitionEventDataConverter cl1TransitionEventDataConverter,
                        TherapyContextDataConverter therapyContextConverter) {
        this.cl1TransitionConverter = cl1TransitionEventDataConverter;
        this.therapyContextConverter = therapyContextConverter;
    }

    /**
     * toList buffers every matching event until the source completes, so the result emits at most
     * one list and nothing before completion. An empty source still yields an empty list, which
     * the last filter drops, so the result completes without items. A payload that fails to unpack
     * becomes an error from the map step.
     */
    public Flowable<List<AutoModeState>> mapToAutoModeStates(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> events,
                                                           PumpTime pumpTime) {
        return events.filter(AutoModeStateMapper::isAutoModeEvent)
                .toList()
                .toFlowable()
                .map((List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> p) ->
                        mapEvents(pumpTime, p))
                .filter(AutoModeStateMapper::isNotEmpty);
    }

    private List<AutoModeState> mapEvents(PumpTime pumpTime, List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> p) throws Exception {
        return convertEvents(p, pumpTime);
    }

    private static boolean isNotEmpty(List<AutoModeState> l) throws Exception {
        return !l.isEmpty();
    }

    /**
     * Both checks read only the event half of the pair; the time context in the first half plays
     * no part in selection.
     */
    private static boolean isAutoModeEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> p) throws Exception {
        return p.getSecond().data.getEventType() == HistoryEventType.CL1_TRANSITION_EVENT ||
                p.getSecond().data.getEventType() == HistoryEventType.THERAPY_CONTEXT_EVENT;
    }

    /**
     * Decodes every event in arrival order before any sorting, and one failed unpack aborts the
     * whole list with UnpackingException.
     */
    private List<AutoModeState> convertEvents(List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> events, PumpTime pumpTime) throws UnpackingException {
        List<AutoModeStateWithEvent> l = new ArrayList<>();
        for (Pair2<HistoryTimeContext, HistoryDataWithRefTime> e : events) {
            l.add(decodeEvent(e.getFirst(), e.getSecond()));
        }
        return buildStates(l, pumpTime);
    }

    /**
     * A CL1 transition counts as auto mode only when its state is INTO_SI_PASS, so every other
     * transition state becomes false. A therapy context event counts when its flag set contains
     * AUTO_MODE_ACTIVE.
     */
    private AutoModeStateWithEvent decodeEvent(HistoryTimeContext ctx, HistoryDataWithRefTime eventWithTime) throws UnpackingException {
        HistoryEventType eventType = eventWithTime.data.getEventType();
        BlePayload payload = new BlePayload(eventWithTime.data.getEventData());
        boolean autoMode;
        if (eventType == HistoryEventType.CL1_TRANSITION_EVENT) {
            autoMode = cl1TransitionConverter.unpack(payload).transitionState == Cl1TransitionState.INTO_SI_PASS;
        } else if (eventType == HistoryEventType.THERAPY_CONTEXT_EVENT) {
            TherapyContextData therapy = therapyContextConverter.unpack(payload);
            autoMode = therapy.flags.contains(TherapyContextData.Flag.AUTO_MODE_ACTIVE);
        } else {
            throw new IllegalArgumentException("History event is not supported: " + eventType);
        }
        HistoryTimeContext time = eventWithTime.time;
        // The time info combines the event's relative offset with the context stored alongside the
        // event and the context ctx that the stream paired with it.
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(eventWithTime.data.getRelativeOffset(), time, ctx);
        long sn = eventWithTime.data.getSequenceNumber();
        return new AutoModeStateWithEvent(timeInfo, sn, autoMode, eventType);
    }

    /**
     * Example: decoded events with sequence numbers 7 (therapy context, on) and 5 (CL1, off) sort
     * to 5 then 7. If isTimeMismatched reports true for event 5, a state at pump time with flag on
     * goes first, giving on, off, on before deduplication.
     */
    private static List<AutoModeState> buildStates(List<AutoModeStateWithEvent> events, PumpTime pumpTime) {
        // The return value is not used and the call runs before the empty check, so that check and
        // the sort see the list as this call leaves it.
        HistoryTimeUtils.removeOlderThanDay(events, pumpTime);
        if (!events.isEmpty()) {
            // Sorting makes events.get(0) the lowest-numbered event, and that event decides
            // whether a synthetic entry is added and what flag it gets.
            events.sort(Comparator.comparingLong(AutoModeStateMapper::sequenceNumberOf));
            final List<AutoModeState> modes = new ArrayList<>();

            // The synthetic entry goes first and carries -1 instead of a sequence number taken
            // from a record.
            if (HistoryTimeUtils.isTimeMismatched(events.get(0), pumpTime)) {
                modes.add(buildAutoModeState(events.get(0), pumpTime));
            }
            // Each element is rebuilt as a plain AutoModeState, so the returned list holds no
            // event type and all its entries share the synthetic entry's class.
            modes.addAll(events.stream().map(AutoModeStateWithEvent::toAutoModeState).collect(Collectors.toList()));

            return HistoryRecordDeduplicator.distinctRecords(modes);
        }
        return new ArrayList<>();
    }

    private static long sequenceNumberOf(AutoModeStateWithEvent state) {
        return state.sequenceNumber;
    }

    /**
     * Only CL1 events get an inverted flag; for example, a CL1 event with false yields true at
     * pump time, while a therapy context event keeps its own value.
     */
    private static AutoModeState buildAutoModeState(AutoModeStateWithEvent mode, PumpTime pumpTime) {
        if (AutoModeStateWithEvent.getEventType(mode) == HistoryEventType.CL1_TRANSITION_EVENT) {
            return new AutoModeState(HistoryTimeUtils.timeInfoAtPumpTime(pumpTime), -1L, !mode.autoModeStarted); // reverse
        }
        return new AutoModeState(HistoryTimeUtils.timeInfoAtPumpTime(pumpTime), -1L, mode.autoModeStarted);
    }

    /**
     * Keeps the source event type next to the inherited fields so buildAutoModeState can tell the
     * two event kinds apart.
     */
    private static class AutoModeStateWithEvent extends AutoModeState {

        private final HistoryEventType eventType;

        public AutoModeStateWithEvent(TimeInfo timeInfo, long sn, boolean autoModeStarted, HistoryEventType eventType) {
            super(timeInfo, sn, autoModeStarted);
            this.eventType = eventType;
        }

        static HistoryEventType getEventType(AutoModeStateWithEvent mode) {
            return mode.eventType;
        }

        public AutoModeState toAutoModeState() {
            return new AutoModeState(timeInfo, sequenceNumber, autoModeStarted);
        }

        /**
         * Equality needs the same runtime class and an equal flag, time info, sequence number and
         * event type, so a CL1 event and a therapy context event with otherwise equal values are
         * not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AutoModeStateWithEvent that = (AutoModeStateWithEvent) o;
            return autoModeStarted == that.autoModeStarted && timeInfo.equals(that.timeInfo) &&
                    sequenceNumber == that.sequenceNumber && eventType == that.eventType;
        }

        @Override
        public int hashCode() {
            // Mixes the base hash with the event type, so instances that differ only in event type
            // normally hash apart.
            return Objects.hash(super.hashCode(), eventType);
        }
    }
}
