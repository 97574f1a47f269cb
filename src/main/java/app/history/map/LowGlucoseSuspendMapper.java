/*
 * Reduces the pump's insulin-stopped, insulin-restarted and therapy-context history records into
 * an ordered list of low-glucose suspend states. mapToStates collects every matching upstream
 * record into one list. parseEvent unpacks each record with the converter for its type into a
 * SuspendEvent, which also keeps the stop or restart reason and the event type. buildStates then
 * trims and sorts the events, may prepend a state at the current pump time, and deduplicates them.
 * Only a non-empty result is emitted, at most once, after the upstream completes.
 */
package app.history.map;

import payload.BlePayload;

import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryRestartedEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryStoppedEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryRestartedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryRestartedEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryStoppedEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

public class LowGlucoseSuspendMapper {

    /**
     * There is one converter per supported event type, and parseEvent picks the one that matches
     * the record's type.
     */
    private final InsulinDeliveryStoppedEventDataConverter stoppedConverter;

    private final InsulinDeliveryRestartedEventDataConverter restartedConverter;

    private final TherapyContextDataConverter therapyContextConverter;


    // Builds the state at the current pump time, without a sequence number (-1).
    private static LowGlucoseSuspendState toSuspendState(SuspendEvent event, PumpTime pumpTime) {
        // The suspended flag of the synthesized state depends on the type of the event passed in.
        // For a restart, it is whether the restart reason is one of the four LGM resume reasons.
        // For a therapy context, it is the event's own flag. For a stop, it is false.
        if (SuspendEvent.eventTypeOf(event) == HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT) {
            return new LowGlucoseSuspendState(HistoryTimeUtils.timeInfoAtPumpTime(pumpTime), -1L, LowGlucoseSuspendMapper.isResumeReason(SuspendEvent.restartedReasonOf(event)));
        }
        if (SuspendEvent.eventTypeOf(event) == HistoryEventType.THERAPY_CONTEXT_EVENT) {
            return new LowGlucoseSuspendState(HistoryTimeUtils.timeInfoAtPumpTime(pumpTime), -1L, event.suspended);
        }
        return new LowGlucoseSuspendState(HistoryTimeUtils.timeInfoAtPumpTime(pumpTime), -1L, false);
    }

    LowGlucoseSuspendMapper(InsulinDeliveryStoppedEventDataConverter stoppedConverter,
                            InsulinDeliveryRestartedEventDataConverter restartedConverter,
                            TherapyContextDataConverter therapyContextConverter) {
        this.stoppedConverter = stoppedConverter;
        this.restartedConverter = restartedConverter;
        this.therapyContextConverter = therapyContextConverter;
    }

    /**
     * Unpacks one history record into a SuspendEvent, resolving its time from the relative offset
     * as the other mappers do. Only the three types accepted by isSuspendEvent are handled, and
     * any other type throws IllegalArgumentException.
     */
    private SuspendEvent parseEvent(HistoryTimeContext historyTimeContext, HistoryDataWithRefTime historyDataWithRefTime) throws UnpackingException {
        HistoryEventType historyEventType = historyDataWithRefTime.data.getEventType();
        BlePayload blePayload = new BlePayload(historyDataWithRefTime.data.getEventData());
        TimeInfo timeInfo = HistoryReferenceTimeUtils.computeTimeInfo(historyDataWithRefTime.data.getRelativeOffset(), historyDataWithRefTime.time, historyTimeContext);
        long sequenceNumber = historyDataWithRefTime.data.getSequenceNumber();
        if (historyEventType == HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT) {
            InsulinDeliveryRestartedEventData insulinDeliveryRestartedEventData = restartedConverter.unpack(blePayload);
            // A restart never marks itself suspended; it keeps only its restart reason, and the
            // stopped reason is null.
            return new SuspendEvent(timeInfo, sequenceNumber, false, null, insulinDeliveryRestartedEventData.insulinDeliveryRestartedReason, historyEventType);
        }
        if (historyEventType == HistoryEventType.INSULIN_DELIVERY_STOPPED_EVENT) {
            InsulinDeliveryStoppedEventData insulinDeliveryStoppedEventData = this.stoppedConverter.unpack(blePayload);
            // A stop counts as suspended only for the two low-SG reasons. For example, a stop for
            // any other reason gives suspended false but still keeps that reason.
            boolean lowSgStop = LowGlucoseSuspendMapper.isLowSgStop(insulinDeliveryStoppedEventData.insulinDeliveryStoppedReason);
            return new SuspendEvent(timeInfo, sequenceNumber, lowSgStop, insulinDeliveryStoppedEventData.insulinDeliveryStoppedReason, null, historyEventType);
        }
        if (historyEventType == HistoryEventType.THERAPY_CONTEXT_EVENT) {
            TherapyContextData therapyContextData = this.therapyContextConverter.unpack(blePayload);
            // Suspended needs both the INSULIN_DELIVERY_STOPPED flag and a low-SG reason. The
            // reason is kept whenever the flag is set, even if it is not low-SG. When the flag is
            // absent the reason is null, so a payload reason without the flag is ignored.
            boolean suspended = therapyContextData.flags.contains(TherapyContextData.Flag.INSULIN_DELIVERY_STOPPED) && isLowSgStop(therapyContextData.insulinDeliveryStoppedReason);
            InsulinDeliveryStoppedReason reason = therapyContextData.flags.contains(TherapyContextData.Flag.INSULIN_DELIVERY_STOPPED) ?
                    therapyContextData.insulinDeliveryStoppedReason : null;
            return new SuspendEvent(timeInfo, sequenceNumber, suspended, reason, null, historyEventType);
        }
        throw new IllegalArgumentException("History event is not supported: " + historyEventType);
    }

    /**
     * Works on the given list in place: the list is passed to removeOlderThanDay with the pump
     * time and then sorted. If nothing is left after that call, the result is a new empty list.
     */
    private static List<LowGlucoseSuspendState> buildStates(List<SuspendEvent> list, PumpTime pumpTime) {
        HistoryTimeUtils.removeOlderThanDay(list, pumpTime);
        if (!list.isEmpty()) {
            // Ascending sequence number puts the lowest-numbered event first, and that event is
            // checked against the pump time below. For example, events numbered 12, 7 and 9 become
            // 7, 9, 12, and event 7 is checked.
            list.sort(Comparator.comparingLong(event -> sequenceNumberOf(event)));
            ArrayList<LowGlucoseSuspendState> arrayList = new ArrayList<>();
            // When isTimeMismatched holds for the first event and the pump time, an extra state at
            // pump time is placed ahead of the converted events.
            if (HistoryTimeUtils.isTimeMismatched(list.get(0), pumpTime)) {
                arrayList.add(LowGlucoseSuspendMapper.toSuspendState(list.get(0), pumpTime));
            }
            // Each event is copied into a plain LowGlucoseSuspendState, dropping the reason and
            // event-type fields, before distinctRecords runs on the whole list.
            arrayList.addAll(list.stream().map(
                    SuspendEvent::toLowGlucoseSuspendState).collect(Collectors.toList()));
            return HistoryRecordDeduplicator.distinctRecords(arrayList);
        }
        return new ArrayList<LowGlucoseSuspendState>();
    }

    /**
     * True only for the four LGM resume reasons; any other reason, including null, gives false.
     */
    private static boolean isResumeReason(InsulinDeliveryRestartedReason reason) {
        return reason == InsulinDeliveryRestartedReason.LGM_MANUAL_RESUME || reason == InsulinDeliveryRestartedReason.LGM_AUTO_RESUME_DUE_MAX_SUSPENDED_TIME || reason == InsulinDeliveryRestartedReason.LGM_AUTO_RESUME_DUE_PSG_AND_SG || reason == InsulinDeliveryRestartedReason.LGM_MANUAL_RESUME_VIA_DISABLE;
    }

    /**
     * A null reason gives false, which is what a therapy context without a stopped reason yields.
     */
    private static boolean isLowSgStop(InsulinDeliveryStoppedReason reason) {
        return reason == InsulinDeliveryStoppedReason.LOW_SG_SUSPENDED || reason == InsulinDeliveryStoppedReason.PLGM_ON_LOW_SG_SUSPENDED;
    }

    /**
     * Accepts exactly the three types parseEvent handles, so no record that reaches parseEvent
     * through mapToStates can hit its IllegalArgumentException.
     */
    private static boolean isSuspendEvent(Pair2<HistoryTimeContext, HistoryDataWithRefTime> pair) throws Exception {
        HistoryEventType historyEventType = pair.getSecond().data.getEventType();
        return historyEventType == HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT || historyEventType == HistoryEventType.INSULIN_DELIVERY_STOPPED_EVENT ||
                historyEventType == HistoryEventType.THERAPY_CONTEXT_EVENT;
    }

    /**
     * Only swaps the argument order for convertAll so that it fits the lambda in mapToStates.
     */
    private List<LowGlucoseSuspendState> mapAll(PumpTime pumpTime, List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> list) throws Exception {
        return convertAll(list, pumpTime);
    }

    private static boolean isNotEmpty(List list) throws Exception {
        return !list.isEmpty();
    }

    private static long sequenceNumberOf(LowGlucoseSuspendMapper.SuspendEvent event) {
        return event.sequenceNumber;
    }

    /**
     * Parses every collected pair in order. The first UnpackingException aborts the whole batch
     * and surfaces as an error on the stream.
     */
    private List<LowGlucoseSuspendState> convertAll(List<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> list, PumpTime pumpTime) throws UnpackingException {
        ArrayList<SuspendEvent> arrayList = new ArrayList<SuspendEvent>();
        for (Pair2<HistoryTimeContext, HistoryDataWithRefTime> pair : list) {
            arrayList.add(parseEvent(pair.getFirst(), pair.getSecond()));
        }
        return buildStates(arrayList, pumpTime);
    }

    public Publisher<List<LowGlucoseSuspendState>> mapToStates(Flowable<Pair2<HistoryTimeContext, HistoryDataWithRefTime>> upstream, PumpTime pumpTime) {
        // toList waits for the upstream to complete and emits one list, even an empty one. mapAll
        // turns that list into states, and the final filter drops an empty result, so the returned
        // publisher emits zero or one list.
        return upstream.filter(pair -> LowGlucoseSuspendMapper.isSuspendEvent(pair)).toList().toFlowable().map(list -> this.mapAll(pumpTime, list)).filter(list -> LowGlucoseSuspendMapper.isNotEmpty(list));
    }

    /**
     * An intermediate form of a state that also remembers which event produced it and why.
     * buildStates converts each one back to a plain LowGlucoseSuspendState, so none are returned
     * from this class.
     */
    private static class SuspendEvent extends LowGlucoseSuspendState {
        private final InsulinDeliveryStoppedReason stoppedReason;

        private final InsulinDeliveryRestartedReason restartedReason;

        private final HistoryEventType eventType;

        public SuspendEvent(TimeInfo timeInfo, long sequenceNumber, boolean suspended, InsulinDeliveryStoppedReason stoppedReason,
                            InsulinDeliveryRestartedReason restartedReason, HistoryEventType eventType) {
            super(timeInfo, sequenceNumber, suspended);
            this.stoppedReason = stoppedReason;
            this.restartedReason = restartedReason;
            this.eventType = eventType;
        }

        static HistoryEventType eventTypeOf(SuspendEvent event) {
            return event.eventType;
        }

        static InsulinDeliveryRestartedReason restartedReasonOf(SuspendEvent event) {
            return event.restartedReason;
        }

        public LowGlucoseSuspendState toLowGlucoseSuspendState() {
            return new LowGlucoseSuspendState(this.timeInfo, this.sequenceNumber, this.suspended);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SuspendEvent other = (SuspendEvent) object;
            // Equality covers the inherited time, sequence number and suspended flag, plus the two
            // reasons and the event type. Because getClass is compared, a SuspendEvent never
            // equals a plain LowGlucoseSuspendState.
            return this.suspended == other.suspended && this.timeInfo.equals(other.timeInfo) && this.sequenceNumber == other.sequenceNumber
                    && this.stoppedReason == other.stoppedReason && this.restartedReason ==
                    other.restartedReason && this.eventType == other.eventType;
        }

        @Override
        public int hashCode() {
            // Mixes the superclass hash with the three fields this class adds to equality.
            return Objects.hash(super.hashCode(), this.stoppedReason, this.restartedReason, this.eventType);
        }
    }
}
