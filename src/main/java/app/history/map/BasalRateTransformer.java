/*
 * Turns each batch of pump history into one list of basal rate points, sorted by time.
 * buildBasalRates starts from the batch's basal rate records. It may add an earlier rate taken
 * from the therapy contexts and adds a copy of the last rate at the current pump time. It then
 * builds temp basal, suspend and auto mode time spans from their records, flags every point by the
 * spans it falls in, adds start and end points for each suspend and auto mode span, and sorts the
 * whole list by inferred time. Every method is static and no state is kept between batches.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.InsulinDeliverySuspendedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TherapyContext;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import app.factory.Pair2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.reactivestreams.Publisher;

public class BasalRateTransformer
        implements FlowableTransformer<PumpEventBatch, List<BasalRate>> {
    /**
     * Package-private; instances come from BasalRateTransformerFactory.
     */
    BasalRateTransformer() {
    }

    @Override
    public Publisher<List<BasalRate>> apply(Flowable<PumpEventBatch> upstream) {

        // Each batch is mapped on its own; an exception thrown while building the list is
        // signalled downstream as an error and ends the stream.
        return upstream
                .map(s -> computeBasalRates(s));


    }

    /**
     * The steps run in a set order: base points, flags, marker points, then the sort. The marker
     * methods read the last element of result as the previous rate, so they run before sorting,
     * while that element is still the current-time point appended here (when basalRates is
     * non-empty). The auto mode markers are added after the suspend markers and also see them.
     */
    private static List<BasalRate> buildBasalRates(List<TherapyContext> therapyContexts,
                                                   List<BasalRate> basalRates,
                                                   List<InsulinDeliverySuspendedRecord> insulinDeliverySuspendedRecords,
                                                   List<TempBasalRateStartedRecord> tempBasalRateStartedRecords,
                                                   List<TempBasalRateEndedRecord> tempBasalRateEndedRecords,
                                                   List<AutoModeState> autoModeStates,
                                                   PumpTime pumpTime,
                                                   TimeInfo cgmDateInfo) {

        List<BasalRate> result = new ArrayList<>();
        // Records whether a context point was added in front; it decides which of the two
        // addCurrentTimeRate calls appends the current-time point.
        boolean contextRateUsed = false;
        for (BasalRate nextBasalRate : basalRates) {
            // Getting all context before first basal rate
            if (result.isEmpty()) {
                // The value is the last active non-zero context rate and the time is that of the
                // first such context; with no match the value is 0 and the time is null.
                Pair2<Float, TimeInfo> baseRateValueFromContext = findBasalRateFromContext(therapyContexts);
                TimeInfo contextTime = baseRateValueFromContext.getSecond();
                // Without a matching context the batch's own timeInfo is used as the time, and the
                // added point still carries rate 0.
                if (contextTime == null) {
                    contextTime = cgmDateInfo;
                }
                // Prepend the rate from the therapy context if it is earlier than the first basal rate
                if (contextTime.getInferredTime() < nextBasalRate.timeInfo.getInferredTime()) {
                    // The added point keeps the first record's old rate, sequence number and
                    // delivery context but takes the context's value and time.
                    BasalRate basalRate = new BasalRate(baseRateValueFromContext.getFirst(),
                            nextBasalRate.oldBasalRate,
                            nextBasalRate.sequenceNumber,
                            contextTime,
                            nextBasalRate.basalDeliveryContext);
                    result.add(basalRate);
                    contextRateUsed = true;
                }
            }
            result.add(nextBasalRate);
            // Together with the call after the loop, this appends one point at the current pump
            // time whenever basalRates is non-empty. With 3 records and no context point, the size
            // reaches 3 only on the last pass and the flag passed is true, so the point is added
            // here. With a context point the sizes run 2, 3 and 4, the passes at 3 and 4 pass
            // false, and the call after the loop adds the point instead.
            if (result.size() >= basalRates.size()) {
              addCurrentTimeRate(!contextRateUsed, result, pumpTime);
            }
        }
        // Adds the current-time point only when a context point was added; with empty basalRates
        // both flags are false and nothing is added.
        addCurrentTimeRate(contextRateUsed, result, pumpTime);

        // Each builder ends a span still open at the end of its records at the current pump time.
        List<TimeSpan> tempBasalSpans = buildTempBasalSpans(tempBasalRateStartedRecords, tempBasalRateEndedRecords, pumpTime);
        List<TimeSpan> suspendedSpans = buildSuspendedSpans(insulinDeliverySuspendedRecords, pumpTime);
        List<TimeSpan> autoModeSpans = buildAutoModeSpans(autoModeStates, pumpTime);

        // A point exactly at a temp basal end is not flagged, because that span is half-open.
        // Suspend and auto mode spans include both ends.
        for (BasalRate basalRate : result) {
            basalRate.tempBasalRate = isWithinTempBasalSpan(basalRate, tempBasalSpans);
            basalRate.basalSuspended = isWithinSpans(basalRate, suspendedSpans);
            basalRate.inAutoMode = isWithinSpans(basalRate, autoModeSpans);
        }

        // Marker points are added after the flagging loop, so the add methods set their flags
        // themselves.
        addSuspendedRates(suspendedSpans, tempBasalSpans, result, pumpTime);
        addAutoModeRates(autoModeSpans, suspendedSpans, tempBasalSpans, result, pumpTime);
        // Equal times compare as 0.
        Collections.sort(result, (basalRate, basalRate1) -> compareByTime(basalRate, basalRate1));

        return result;
    }

    /**
     * Appends two points per suspend span: a zero-rate start flagged as suspended, and an end
     * carrying the rate to resume with. For a span still open at the pump time, the end takes
     * prevRate, the rate of the last element on entry, and stays flagged as suspended. Otherwise
     * it takes the last non-suspended rate timed before the span start, or 0 if there is none.
     */
    private static void addSuspendedRates(List<TimeSpan> suspendedSpans, List<TimeSpan> tempBasalSpans,
                                          List<BasalRate> rates, PumpTime pumpTime) {
        // Markers are collected apart and appended at the end, so the lookups below see only the
        // points present on entry.
        List<BasalRate> suspendedRates = new ArrayList<>();

        float prevRate = 0.0f;
        if (!rates.isEmpty()) {
            prevRate = rates.get(rates.size() - 1).newBasalRate;
        }

        for (TimeSpan suspendedSpan : suspendedSpans) {
            BasalRate start = new BasalRate(0f, 0f, 0, suspendedSpan.start, BasalDeliveryContext.UNDETERMINED);
            start.basalSuspended = true;
            start.tempBasalRate = isWithinTempBasalSpan(start, tempBasalSpans);
            // An end equal to a TimeInfo built from the pump time marks a span that runs to the
            // current pump time.
            boolean isToTimeSpan = suspendedSpan.end.equals(TimeInfo.withTime(pumpTime.getPumpTimeMillis()));
            float rate = isToTimeSpan ? prevRate : findLastRateNotSuspended(rates, suspendedSpan.start);
            BasalRate end = new BasalRate(rate, 0f, 0, suspendedSpan.end, BasalDeliveryContext.UNDETERMINED);
            end.basalSuspended = isToTimeSpan;
            // The end copies the start's temp basal flag rather than testing its own time.
            end.tempBasalRate = start.tempBasalRate;
            suspendedRates.add(start);
            suspendedRates.add(end);
        }

        rates.addAll(suspendedRates);
    }

    /**
     * Follows the pattern of addSuspendedRates for auto mode spans. Because it runs after the
     * suspend markers are appended, prevRate can come from a suspend end marker, and
     * findLastRateNotInAutoMode scans those markers too. Both points share the suspend and temp
     * basal flags computed for the span start.
     */
    private static void addAutoModeRates(List<TimeSpan> autoModeSpans, List<TimeSpan> suspendedSpans, List<TimeSpan> tempBasalSpans,
                                         List<BasalRate> rates, PumpTime pumpTime) {
        List<BasalRate> autoModeRates = new ArrayList<>();

        float prevRate = 0.0f;
        if (!rates.isEmpty()) {
            prevRate = rates.get(rates.size() - 1).newBasalRate;
        }

        for (TimeSpan autoModeSpan : autoModeSpans) {
            BasalRate start = new BasalRate(0f, 0f, 0, autoModeSpan.start, BasalDeliveryContext.UNDETERMINED);
            start.inAutoMode = true;
            start.basalSuspended = isWithinSpans(start, suspendedSpans);
            start.tempBasalRate = isWithinTempBasalSpan(start, tempBasalSpans);
            boolean isToTimeSpan = autoModeSpan.end.equals(TimeInfo.withTime(pumpTime.getPumpTimeMillis()));
            float rate = isToTimeSpan ? prevRate : findLastRateNotInAutoMode(rates, autoModeSpan.start);
            BasalRate end = new BasalRate(rate, 0f, 0, autoModeSpan.end, BasalDeliveryContext.UNDETERMINED);
            end.inAutoMode = isToTimeSpan;
            end.basalSuspended = start.basalSuspended;
            end.tempBasalRate = start.tempBasalRate;
            autoModeRates.add(start);
            autoModeRates.add(end);
        }

        rates.addAll(autoModeRates);
    }

    /**
     * Appends a copy of the last point with its time set to the current pump time, so the final
     * rate reaches now. It does nothing when the flag is false or the list is empty.
     */
    private static void addCurrentTimeRate(boolean contextRateUsed, List<BasalRate> result, PumpTime pumpTime) {
        if (contextRateUsed && !result.isEmpty()) {
            BasalRate lastBasallRate = result.get(result.size() - 1);
            result.add(new BasalRate(lastBasallRate.newBasalRate,
                    lastBasallRate.oldBasalRate,
                    lastBasallRate.sequenceNumber,
                    TimeInfo.withTime(pumpTime.getPumpTimeMillis()),
                    lastBasallRate.basalDeliveryContext));
        }
    }

    /**
     * Walks the list in list order, not time order, and keeps the rate of the last point that is
     * strictly earlier than currentTime and not suspended; returns 0 when none qualifies.
     */
    private static float findLastRateNotSuspended(List<BasalRate> rates, TimeInfo currentTime) {
        float rate = 0.0f;
        for (BasalRate basalRate : rates) {
            if (basalRate.timeInfo.getInferredTime() < currentTime.getInferredTime() && !basalRate.basalSuspended) {
                rate = basalRate.newBasalRate;
            }
        }
        return rate;
    }

    /**
     * Works like findLastRateNotSuspended but skips points flagged as in auto mode.
     */
    private static float findLastRateNotInAutoMode(List<BasalRate> rates, TimeInfo currentTime) {
        float rate = 0.0f;
        for (BasalRate basalRate : rates) {
            if (basalRate.timeInfo.getInferredTime() < currentTime.getInferredTime() && !basalRate.inAutoMode) {
                rate = basalRate.newBasalRate;
            }
        }
        return rate;
    }

    /**
     * Half-open test, start <= time < end; returns on the first span that matches.
     */
    private static boolean isWithinTempBasalSpan(BasalRate basalRate, List<TimeSpan> tempBasalSpans) {
        for (TimeSpan tempBasalSpan : tempBasalSpans) {
            if (basalRate.timeInfo.getInferredTime() < tempBasalSpan.end.getInferredTime() &&
                    basalRate.timeInfo.getInferredTime() >= tempBasalSpan.start.getInferredTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closed test, start <= time <= end, so a point exactly on a span boundary counts as inside.
     */
    private static boolean isWithinSpans(BasalRate basalRate, List<TimeSpan> spans) {
        for (TimeSpan span : spans) {
            if (basalRate.timeInfo.getInferredTime() <= span.end.getInferredTime() &&
                    basalRate.timeInfo.getInferredTime() >= span.start.getInferredTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs temp basal start records with end records, reading both lists in list order, and ends
     * unmatched starts at the current pump time.
     */
    private static List<TimeSpan> buildTempBasalSpans(List<TempBasalRateStartedRecord> tempBasalRateStartedRecords,
                                                      List<TempBasalRateEndedRecord> tempBasalRateEndedRecords,
                                                      PumpTime pumpTime) {

        List<TimeSpan> tempBasalSpans = new ArrayList<>();
        TimeInfo currentTime = TimeInfo.withTime(pumpTime.getPumpTimeMillis());

        if (tempBasalRateStartedRecords.isEmpty()) {
            // The empty list is immutable, which holds because every caller only reads the spans.
            tempBasalSpans = Collections.emptyList();
        } else if (tempBasalRateStartedRecords.size() == 1) {
            // If end records exist but none is after the start, the span runs to the current pump time.
            if (!tempBasalRateEndedRecords.isEmpty()) {
                for (TempBasalRateEndedRecord tempBasalRateEndedRecord : tempBasalRateEndedRecords) {
                    // Takes the first end record, in list order, that is strictly later than the
                    // single start.
                    if (tempBasalRateEndedRecord.timeInfo.getInferredTime() > tempBasalRateStartedRecords.get(0).timeInfo.getInferredTime()) {
                        tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecords.get(0).timeInfo, tempBasalRateEndedRecord.timeInfo));
                        break;
                    }
                }
                if (tempBasalSpans.isEmpty()) {
                    tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecords.get(0).timeInfo, currentTime));
                }
            } else {
                tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecords.get(0).timeInfo, currentTime));
            }
        } else {
            // With several starts and no end records, only the first start yields a span, running
            // to the current pump time.
            if (tempBasalRateEndedRecords.isEmpty()) {
                tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecords.get(0).timeInfo, currentTime));
            } else {

                // One iterator is shared by all starts, so each end record is used at most once,
                // and ends that are not later than the current start are skipped for good. Starts
                // 10, 20 and 30 with a single end at 15 give [10,15), then [20,now) and [30,now)
                // once the ends are used up. A start whose search runs past the last end gets no
                // span.
                ListIterator<TempBasalRateEndedRecord> tempBasalRateEndedRecordListIterator = tempBasalRateEndedRecords.listIterator();
                for (TempBasalRateStartedRecord tempBasalRateStartedRecord : tempBasalRateStartedRecords) {

                    if (!tempBasalRateEndedRecordListIterator.hasNext()) {
                        tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecord.timeInfo, currentTime));
                        continue;
                    }

                    while (tempBasalRateEndedRecordListIterator.hasNext()) {
                        TempBasalRateEndedRecord tempBasalRateEndedRecord = tempBasalRateEndedRecordListIterator.next();
                        if (tempBasalRateEndedRecord.timeInfo.getInferredTime() > tempBasalRateStartedRecord.timeInfo.getInferredTime()) {
                            tempBasalSpans.add(new TimeSpan(tempBasalRateStartedRecord.timeInfo, tempBasalRateEndedRecord.timeInfo));
                            break;
                        }
                    }
                }

            }
        }

        return tempBasalSpans;
    }

    /**
     * Pairs each suspend record with the next resume record (deliverySuspended false) in list
     * order. Extra suspends before a resume keep the first begin time, and a resume with no open
     * suspend is dropped. Records suspend@1, suspend@2, resume@3, resume@4 and suspend@5 give
     * [1,3] and [5,now].
     */
    private static List<TimeSpan> buildSuspendedSpans(List<InsulinDeliverySuspendedRecord> insulinDeliverySuspendedRecords, PumpTime pumpTime) {
        List<TimeSpan> suspendedSpans = new ArrayList<>();
        TimeInfo currentTime = TimeInfo.withTime(pumpTime.getPumpTimeMillis());

        if (insulinDeliverySuspendedRecords.isEmpty()) {
            suspendedSpans = Collections.emptyList();
        } else if (insulinDeliverySuspendedRecords.size() == 1) {
            // A single resume record yields no span.
            if (insulinDeliverySuspendedRecords.get(0).deliverySuspended) {
                suspendedSpans.add(new TimeSpan(insulinDeliverySuspendedRecords.get(0).timeInfo, currentTime));
            }
        } else {
            TimeInfo suspendedBegin = null;
            TimeInfo suspendedEnd = null;
            for (InsulinDeliverySuspendedRecord insulinDeliverySuspendedRecord : insulinDeliverySuspendedRecords) {
                if (insulinDeliverySuspendedRecord.deliverySuspended) {
                    if (suspendedBegin == null) {
                        suspendedBegin = insulinDeliverySuspendedRecord.timeInfo;
                    }
                }
                if (!insulinDeliverySuspendedRecord.deliverySuspended) {
                    suspendedEnd = insulinDeliverySuspendedRecord.timeInfo;
                }
                if (suspendedBegin != null && suspendedEnd != null) {
                    suspendedSpans.add(new TimeSpan(suspendedBegin, suspendedEnd));
                    suspendedBegin = null;
                    suspendedEnd = null;
                    continue;
                }
                if (suspendedBegin == null) {
                    // Clears an end seen without a begin, so it cannot close a later suspend.
                    suspendedEnd = null;
                }
            }
            // A suspend without an end record lasts until the current pump time
            if (suspendedBegin != null) {
                suspendedSpans.add(new TimeSpan(suspendedBegin, currentTime));
            }
        }

        return suspendedSpans;
    }

    /**
     * Uses the pairing rules of buildSuspendedSpans, with autoModeStarted marking a begin and its
     * absence an end.
     */
    private static List<TimeSpan> buildAutoModeSpans(List<AutoModeState> autoModeStates, PumpTime pumpTime) {
        List<TimeSpan> autoModeSpans = new ArrayList<>();
        TimeInfo currentTime = TimeInfo.withTime(pumpTime.getPumpTimeMillis());

        if (autoModeStates.isEmpty()) {
            autoModeSpans = Collections.emptyList();
        } else if (autoModeStates.size() == 1) {
            if (autoModeStates.get(0).autoModeStarted) {
                autoModeSpans.add(new TimeSpan(autoModeStates.get(0).timeInfo, currentTime));
            }
        } else {
            TimeInfo autoModeBegin = null;
            TimeInfo autoModeEnd = null;
            for (AutoModeState autoModeState : autoModeStates) {
                if (autoModeState.autoModeStarted) {
                    if (autoModeBegin == null) {
                        autoModeBegin = autoModeState.timeInfo;
                    }
                }
                if (!autoModeState.autoModeStarted) {
                    autoModeEnd = autoModeState.timeInfo;
                }
                if (autoModeBegin != null && autoModeEnd != null) {
                    autoModeSpans.add(new TimeSpan(autoModeBegin, autoModeEnd));
                    autoModeBegin = null;
                    autoModeEnd = null;
                    continue;
                }
                if (autoModeBegin == null) {
                    autoModeEnd = null;
                }
            }
            // An auto mode start without an end state lasts until the current pump time
            if (autoModeBegin != null) {
                autoModeSpans.add(new TimeSpan(autoModeBegin, currentTime));
            }
        }

        return autoModeSpans;
    }

    /**
     * Only contexts flagged BASAL_RATE_ACTIVE with a non-zero rate count. The value is overwritten
     * on each match and the time is set only once, so rates 0.8 at t1 and then 1.2 at t2 give
     * (1.2, t1).
     */
    private static Pair2<Float, TimeInfo> findBasalRateFromContext(List<TherapyContext> therapyContexts) {
        TimeInfo contextTime = null;
        float baseRateValue = 0.0f;
        for (TherapyContext therapyContext : therapyContexts) {
            if (therapyContext.flags.contains(TherapyContextData.Flag.BASAL_RATE_ACTIVE)) {
                if (Float.compare(therapyContext.basalRateValue, 0.0f) != 0) {
                    baseRateValue = therapyContext.basalRateValue;
                    if (contextTime == null) {
                        contextTime = therapyContext.timeInfo;
                    }
                }
            }
        }
        return new Pair2<>(baseRateValue, contextTime);
    }

    /**
     * Feeds the batch's lists into buildBasalRates; the batch timeInfo becomes the start time when
     * no context rate is found.
     */
    private static List computeBasalRates(PumpEventBatch pumpEventBatch) throws Exception {
        return buildBasalRates(pumpEventBatch.therapyContexts,
                pumpEventBatch.basalRates,
                pumpEventBatch.suspendedRecords,
                pumpEventBatch.tempBasalStarted,
                pumpEventBatch.tempBasalEnded,
                pumpEventBatch.autoModeStates,
                pumpEventBatch.pumpTime,
                pumpEventBatch.timeInfo);
    }

    /**
     * Sorts ascending by inferred time. Collections.sort is stable, so points with equal times
     * keep their order in result, and base points stay ahead of marker points at the same instant.
     */
    private static int compareByTime(BasalRate first, BasalRate second) {
        return first.timeInfo.getInferredTime() > second.timeInfo.getInferredTime() ? 1
                : (first.timeInfo.getInferredTime() < second.timeInfo.getInferredTime() ? -1 : 0);
    }

    /**
     * An immutable pair of times. end is the current pump time for spans still open, and whether
     * end counts as inside depends on the check used.
     */
    private static class TimeSpan {

        private final TimeInfo start;
        private final TimeInfo end;

        TimeSpan(TimeInfo start, TimeInfo end) {
            this.start = start;
            this.end = end;
        }
    }
}
