/*
 * Fills the periodic payload's notification section from pump annunciation data, using one pump
 * time snapshot per pack call. pack blocks on that snapshot, then packs the currently active
 * annunciation first and the cleared ones second. Both passes block on pump and history sources
 * and skip their part when any source reports nothing. Each annunciation is joined to a
 * status-change history event by annunciation id. Active and clear notifications are filled from
 * the same annunciation fields, metadata lookup, time formatting and enum mappings, and a clear
 * points back to its active notification through a GUID built from annunciation id, fault id and
 * timestamp.
 */
package app.packager;

import app.format.DateFormatter;
import app.platform.Optional2;
import app.platform.TimeOfDay;
import app.platform.LocalizedStrings;
import app.resources2.StringResources;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.bl.notification.AnnunciationMetadata;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.Notification;
import com.pririrex.minimed.data.syvador.model.NotificationClear;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import periodic.PeriodicAccessor;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnnunciationHistoryPackager  extends BasePackager {

    private final static Logger LOG = LoggerFactory.getLogger("AnnunciationHistoryPackager");

    private final AnnunciationMetadataProvider metadataProvider;
    private final PumpDataSource pump;
    /**
     * Used only by formatTime for the 12-hour pattern, and shared by every call on this packager.
     */
    private final DateFormatter formatter = new DateFormatter();
    private final PumpHistorySource historyProvider;
    private final LocalizedStrings resources;
    private final PumpTimeSource pumpTimeSource;

    /**
     * Package-private; instances come from AnnunciationHistoryPackagerFactory, which passes the
     * dependencies in this order.
     */
    AnnunciationHistoryPackager(AnnunciationMetadataProvider metadataProvider,
                                PumpDataSource pump,
                                PumpHistorySource historyProvider,
                                LocalizedStrings resources,
                                PumpTimeSource pumpTimeSource) {
        this.metadataProvider = metadataProvider;
        this.pump = pump;
        this.historyProvider = historyProvider;
        this.resources = resources;
        this.pumpTimeSource = pumpTimeSource;
    }

    @Override
    public void pack(BleNgpPeriodic blePeriodic) {
        LOG.debug("Collecting Annunciation History...");
        logPeriodicDateTime(LOG, blePeriodic);

        // The payload is obtained once and captured by the callback below, so both passes write
        // into the same payload object.
        PeriodicPayload payload = PeriodicAccessor.ensurePayload(blePeriodic);
        // doOnSuccess runs the packing when the snapshot arrives. ignoreElement plus blockingAwait
        // makes pack wait until packing finishes and rethrow any error from the snapshot or from
        // packing, so a failed snapshot packs nothing.
        pumpTimeSource.getPumpTimeSnapshot()
                .doOnSuccess(pumpTime -> packNotifications(payload, pumpTime))
                .ignoreElement()
                .blockingAwait();

        LOG.debug("Collecting annunciation history completed.");
    }

    /**
     * Active notifications are packed before cleared ones. Each pass does its own fetches, so one
     * pass finding nothing does not stop the other.
     */
    private void packNotifications(PeriodicPayload payload, PumpTime pumpTime) throws Exception {
        LOG.debug("Packing active notifications..");
        packActiveNotifications(payload, pumpTime);
        LOG.debug("Packing annunciation clear events...");
        packClearedNotifications(payload, pumpTime);
    }

    private void packActiveNotifications(PeriodicPayload payload, PumpTime pumpTime) {
        // All four sources are read before any check, so each call blocks on every source even
        // when no annunciation turns out to be active.
        Optional2<Annunciation> activeAnnunciation = pump.getAnnunciations().blockingGet();
        Optional2<DeliveryState> deliveryState = pump.fetchDeliveryStates().blockingGet();
        Optional2<DeliveryFeatures> deliveryFeatures = pump.fetchDeliveryFeatures().blockingGet();
        // Status changes are cut to filterByTime's window ending at pump time, so an active
        // annunciation whose status change is older than that finds no match below.
        Optional2<List<AnnunciationStatusChangedConsolidatedEvent>> annunciationConsolidatedEvents =
                firstWithTimeout(historyProvider.getAnnunciationStatusChanges())
                        .flatMap(filterByTime(pumpTime))
                        .blockingGet();

        if (!activeAnnunciation.isPresent()) {
            return;
        }

        Annunciation annunciation = activeAnnunciation.get();

        // EMPTY means no annunciation is active. Any missing source leaves the payload's active
        // notifications unset rather than partly filled.
        if (annunciation.equals(Annunciation.EMPTY) ||
                !deliveryState.isPresent() ||
                !deliveryFeatures.isPresent() ||
                !annunciationConsolidatedEvents.isPresent()) {
            return;
        }

        // The join is by annunciation id. With no matching status change nothing is set, since the
        // relative offset is computed from that event.
        AnnunciationStatusChangedConsolidatedEvent changedEvent = findConsolidatedEvent(
                annunciationConsolidatedEvents.get(), annunciation.annunciationId);

        if (changedEvent != null) {
            payload.setActiveNotifications(
                    buildActiveNotification(
                            annunciation,
                            deliveryState.get(),
                            deliveryFeatures.get(),
                            changedEvent,
                            pumpTime));
        }
    }

    private void packClearedNotifications(PeriodicPayload payload, PumpTime pumpTime) {
        // Unlike the active pass, status changes here are not time-filtered, so a recent clear can
        // still match an annunciation whose status change is older than the window. Only the clear
        // events themselves are filtered.
        Optional2<List<AnnunciationStatusChangedConsolidatedEvent>> annunciationConsolidatedEvents =
                firstWithTimeout(historyProvider.getAnnunciationStatusChanges()).blockingGet();

        Optional2<List<AnnunciationClearEvent>> clearEvents = firstWithTimeout(historyProvider.getAnnunciationClears())
                .flatMap(filterByTime(pumpTime))
                .blockingGet();

        Optional2<DeliveryState> deliveryState = pump.fetchDeliveryStates().blockingGet();
        Optional2<DeliveryFeatures> deliveryFeatures = pump.fetchDeliveryFeatures().blockingGet();

        if (!annunciationConsolidatedEvents.isPresent() ||
                !clearEvents.isPresent() ||
                !deliveryState.isPresent() ||
                !deliveryFeatures.isPresent()) {
            return;
        }

        List<AnnunciationStatusChangedConsolidatedEvent> statusChangeEvents = annunciationConsolidatedEvents.get();
        // Clear events are matched by instanceId against the annunciation id of the status
        // changes, and clears with no match are skipped. Each match appends one item, so two
        // clears for the same id append two items.
        for (AnnunciationClearEvent clearEvent : clearEvents.get()) {
            int instanceId = clearEvent.instanceId;

            AnnunciationStatusChangedConsolidatedEvent changedEvent = findConsolidatedEvent(statusChangeEvents, instanceId);
            if (changedEvent != null) {
                NotificationClear item = buildClearNotification(clearEvent, changedEvent, deliveryState.get(), deliveryFeatures.get(), pumpTime);
                payload.addClearedNotificationsItem(item);
            }
        }
    }

    private static boolean hasAnnunciationId(int annunciationId, AnnunciationStatusChangedConsolidatedEvent anEvent) {
        return anEvent.getAnnunciation().annunciationId == annunciationId;
    }

    /**
     * Linear scan that returns a status-change event whose annunciation id equals instanceId, or
     * null when none does. findAny does not promise which event is returned when several match.
     */
    private static AnnunciationStatusChangedConsolidatedEvent findConsolidatedEvent(List<AnnunciationStatusChangedConsolidatedEvent> statusChangeEvents,
                                                                              int instanceId) {
        return statusChangeEvents.stream()
                .filter(e -> hasAnnunciationId(instanceId, e))
                .findAny()
                .orElse(null);
    }

    /**
     * Builds a one-element list holding the active notification. Fields come from the
     * annunciation, and the type, message and some flags come from metadata looked up for the
     * pump's current SolvaVo.
     */
    private List<Notification> buildActiveNotification(Annunciation annunciation,
                                                 DeliveryState deliveryState,
                                                 DeliveryFeatures deliveryFeatures,
                                                 AnnunciationStatusChangedConsolidatedEvent changeEvent,
                                                 PumpTime pumpTime) {
        List<Notification> activeNotifications = new LinkedList<>();

        Notification active = new Notification();
        AnnunciationMetadata metadata = metadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, getSolvaVo());

        active.setFaultId(annunciation.faultId);
        active.setDateTime(DateTimeUtils.formatIso8601(annunciation.timestamp, DateTimeUtils.ZERO_OFFSET_ZONE));
        active.setGUID(buildGuid(annunciation));
        // Type follows the name of the metadata type and falls back to INFO without metadata.
        active.setType(
                metadata != null
                ? Notification.TypeEnum.fromValue(metadata.getType().name())
                : Notification.TypeEnum.INFO);
        active.setInstanceId(annunciation.annunciationId);
        active.setMessageId(buildMessageId(metadata));

        TimeOfDay contextTime = annunciation.getContextualTime();
        active.setSecondaryTime(
                contextTime != null
                ? formatTime(contextTime)
                : null);

        // Sensor glucose is rounded to the nearest whole number: 120.5 becomes 121 and 120.4
        // becomes 120. Null stays null.
        Float sgValue = annunciation.getSgValue();
        active.setSg(
                sgValue != null
                ? Math.round(sgValue)
                : null);

        active.setOcclusionType(annunciation.getOcclusionType());
        active.setUnitsRemaining(annunciation.getUnitsRemaining());
        active.setDeliveredAmount(annunciation.getDeliveredAmount());
        active.setProgrammedAmount(annunciation.getProgrammedAmount());
        active.setBgValue(annunciation.getBgValue());
        active.setBasalName(toBasalPatternName(annunciation.getBasalPattern()));
        active.setReminderName(toReminderName(annunciation.getReminderName()));
        active.setLastSetChange(annunciation.getDaysSinceSetChange());
        active.setLastBolus(annunciation.getMinutesSinceLastBolus());

        // Fields in this block are written only when metadata exists and stay unset otherwise.
        if (metadata != null) {
            active.setPnpId(metadata.getInterfaceVersion());

            // isSuspended on the metadata only decides whether the field is written. The value
            // comes from deliveryState and is true when delivery is suspended.
            if (metadata.isSuspended() != null) {
                active.setPumpDeliverySuspendState(!deliveryState.isNotSuspended());
            }

            Boolean firstCalibration = metadata.isFirstCalibration();
            if (firstCalibration != null) {
                // A first calibration maps to 1 and any other calibration maps to 0.
                active.setCalibrationType(firstCalibration ? 1 : 0);
            }

            Integer waitDuration = metadata.getWaitDuration();
            if (waitDuration != null) {
                active.setSensorUpdateTime(toSensorUpdateTime(waitDuration));
            }
        }

        // Each clock field is written only when both hour and minute are present, and it is always
        // formatted as 24-hour time, e.g. hour 7 and minute 5 give 07:05.
        if (annunciation.getSgExpirationTimeHours() != null && annunciation.getSgExpirationTimeMins() != null) {
            TimeOfDay sgExpirationTime = new TimeOfDay(annunciation.getSgExpirationTimeHours(), annunciation.getSgExpirationTimeMins());
            active.setSgExpirationTime(formatTime(sgExpirationTime, true));
        }

        if (annunciation.getEarlyCalibrationTimeHours() != null && annunciation.getEarlyCalibrationTimeMins() != null) {
            TimeOfDay earlyCalibrationTime = new TimeOfDay(annunciation.getEarlyCalibrationTimeHours(), annunciation.getEarlyCalibrationTimeMins());
            active.setEarlyCalibrationTime(formatTime(earlyCalibrationTime, true));
        }

        if (annunciation.getTimeWhenIOBClearedHours() != null && annunciation.getTimeWhenIOBClearedMins() != null) {
            TimeOfDay iobPartialTime = new TimeOfDay(annunciation.getTimeWhenIOBClearedHours(), annunciation.getTimeWhenIOBClearedMins());
            active.setIobPartialStatusStartTime(formatTime(iobPartialTime, true));
        }

        if (annunciation.getIobPartialStatusRemainingHours() != null && annunciation.getIobPartialStatusRemainingMins() != null) {
            TimeOfDay iobPartialEndTime = new TimeOfDay(annunciation.getIobPartialStatusRemainingHours(), annunciation.getIobPartialStatusRemainingMins());
            active.setIobPartialStatusEndTime(formatTime(iobPartialEndTime, true));
        }

        // The silenced flag is sent only when SolvaVo.isAhclOrNewer accepts the pump's current
        // SolvaVo.
        if (SolvaVo.isAhclOrNewer(getSolvaVo())) {
            active.setAlertSilenced(annunciation.getAlertSilenced());
        }

        // The offset is measured from the matched status-change event, not from the annunciation
        // timestamp.
        active.setRelativeOffset(HistoryEventsPackager.offsetFromPump(changeEvent, pumpTime));

        activeNotifications.add(active);

        return activeNotifications;
    }

    /**
     * Builds one clear record that mirrors buildActiveNotification. Its annunciation comes from
     * the matched status-change event, and its date and offset come from the clear event.
     */
    private NotificationClear buildClearNotification(
            AnnunciationClearEvent event,
            AnnunciationStatusChangedConsolidatedEvent changeEvent,
            DeliveryState deliveryState,
            DeliveryFeatures deliveryFeatures,
            PumpTime pumpTime) {

        Annunciation annunciation = changeEvent.getAnnunciation();
        AnnunciationMetadata metadata = metadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, getSolvaVo());

        NotificationClear clear = new NotificationClear();
        // Clear time is the clear event's user-facing time at seconds precision, while triggered
        // time keeps the annunciation timestamp in full ISO 8601.
        clear.setDateTime(DateTimeUtils.formatIsoSeconds(event.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
        clear.setTriggeredDateTime(DateTimeUtils.formatIso8601(annunciation.timestamp, DateTimeUtils.ZERO_OFFSET_ZONE));
        // Uses the same GUID derivation as the active notification, so a clear refers to the
        // active notification built from the same annunciation.
        clear.setReferenceGUID(buildGuid(annunciation));
        clear.setType(
                metadata != null
                ? NotificationClear.TypeEnum.fromValue(metadata.getType().name())
                : NotificationClear.TypeEnum.INFO);
        clear.setFaultId(annunciation.faultId);
        clear.setInstanceId(annunciation.annunciationId);
        clear.setMessageId(buildMessageId(metadata));

        TimeOfDay contextTime = annunciation.getContextualTime();
        clear.setSecondaryTime(
                contextTime != null
                ? formatTime(contextTime)
                : null);

        Float sgValue = annunciation.getSgValue();
        clear.setSg(
                sgValue != null
                ? Math.round(sgValue)
                : null);

        clear.setOcclusionType(annunciation.getOcclusionType());
        clear.setUnitsRemaining(annunciation.getUnitsRemaining());
        clear.setDeliveredAmount(annunciation.getDeliveredAmount());
        clear.setProgrammedAmount(annunciation.getProgrammedAmount());
        clear.setBgValue(annunciation.getBgValue());
        clear.setBasalName(toBasalPatternName(annunciation.getBasalPattern()));
        // Reminder name and, below, sensor update time use the NotificationClear enum mappings
        // rather than the Notification ones.
        clear.setReminderName(toClearReminderName(annunciation.getReminderName()));
        clear.setLastSetChange(annunciation.getDaysSinceSetChange());
        clear.setLastBolus(annunciation.getMinutesSinceLastBolus());

        if (metadata != null) {
            clear.setPnpId(metadata.getInterfaceVersion());

            if (metadata.isSuspended() != null) {
                clear.setPumpDeliverySuspendState(!deliveryState.isNotSuspended());
            }

            Boolean firstCalibration = metadata.isFirstCalibration();
            if (firstCalibration != null) {
                clear.setCalibrationType(firstCalibration ? 1 : 0);
            }

            Integer waitDuration = metadata.getWaitDuration();
            if (waitDuration != null) {
                clear.setSensorUpdateTime(toClearSensorUpdateTime(waitDuration));
            }
        }

        if (annunciation.getSgExpirationTimeHours() != null && annunciation.getSgExpirationTimeMins() != null) {
            TimeOfDay sgExpirationTime = new TimeOfDay(annunciation.getSgExpirationTimeHours(), annunciation.getSgExpirationTimeMins());
            clear.setSgExpirationTime(formatTime(sgExpirationTime, true));
        }

        if (annunciation.getEarlyCalibrationTimeHours() != null && annunciation.getEarlyCalibrationTimeMins() != null) {
            TimeOfDay earlyCalibrationTime = new TimeOfDay(annunciation.getEarlyCalibrationTimeHours(), annunciation.getEarlyCalibrationTimeMins());
            clear.setEarlyCalibrationTime(formatTime(earlyCalibrationTime, true));
        }

        if (annunciation.getTimeWhenIOBClearedHours() != null && annunciation.getTimeWhenIOBClearedMins() != null) {
            TimeOfDay iobPartialTime = new TimeOfDay(annunciation.getTimeWhenIOBClearedHours(), annunciation.getTimeWhenIOBClearedMins());
            clear.setIobPartialStatusStartTime(formatTime(iobPartialTime, true));
        }

        if (annunciation.getIobPartialStatusRemainingHours() != null && annunciation.getIobPartialStatusRemainingMins() != null) {
            TimeOfDay iobPartialEndTime = new TimeOfDay(annunciation.getIobPartialStatusRemainingHours(), annunciation.getIobPartialStatusRemainingMins());
            clear.setIobPartialStatusEndTime(formatTime(iobPartialEndTime, true));
        }

        if (SolvaVo.isAhclOrNewer(getSolvaVo())) {
            clear.setAlertSilenced(annunciation.getAlertSilenced());
        }

        // Unlike the active notification, the offset is taken from the clear event itself.
        clear.setRelativeOffset(HistoryEventsPackager.offsetFromPump(event, pumpTime));

        return clear;
    }

    // Name-based UUID built from annunciation id, fault id and timestamp.
    private static String buildGuid(Annunciation annunciation) {
        // In the default big-endian order, 4 bytes of id, 4 bytes of fault id and 8 bytes of
        // timestamp fill the 16-byte buffer exactly. nameUUIDFromBytes hashes them into a version
        // 3 UUID, so equal inputs always give the same GUID string.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putInt(annunciation.annunciationId);
        buffer.putInt(annunciation.faultId);
        buffer.putLong(annunciation.timestamp);
        byte[] data = buffer.array();
        return UUID.nameUUIDFromBytes(data).toString();
    }

    /**
     * Valid metadata yields the localized out-of-range label, metadata that is not valid yields
     * its own message id, and no metadata yields the localized unknown-notification string.
     */
    private String buildMessageId(AnnunciationMetadata metadata) {
        if (metadata != null) {
            return metadata.isValid() ?
                    resources.getFormattedById(StringResources.label_value_out_of_range_indication) :
                    metadata.getMessageId();
        } else {
            return resources.getStringById(StringResources.BC_MESSAGE_NEW_UNKNOWN_NOTIFICATION);
        }
    }

    private SolvaVo getSolvaVo() {
        return pump.getSolvaVo();
    }

    /**
     * Sets the hour and minute on today's date in the default time zone and formats only the clock
     * part; the seconds left over from the current time are never shown. 24-hour mode gives e.g.
     * 19:05; otherwise the pattern hh:mm a goes through the shared DateFormatter.
     */
    private String formatTime(TimeOfDay time, boolean twentyFourHours) {
        int hours = time.hour;
        int mins = time.minute;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, mins);
        calendar.set(Calendar.HOUR_OF_DAY, hours);

        Date date = calendar.getTime();
        String formatted;

        if (twentyFourHours) {
            formatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else {
            LocalDateTime ldt = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
            formatted = formatter.format("hh:mm a", ldt);
        }
        return formatted;
    }

    /**
     * Returns a flatMap step that keeps records from the last DAY_MILLIS before pump time. The
     * cutoff is computed once, when the step is built, not for each emission.
     */
    private static <T extends HistoryRecord> io.reactivex.functions.Function<Optional2<List<T>>, Single<Optional2<List<T>>>> filterByTime(PumpTime pumpTime) {
        long timeCutoff = pumpTime.getPumpTimeMillis() - HistoryEventsPackager.DAY_MILLIS;
        return optRecords -> filterRecords(timeCutoff, optRecords);
    }

    /**
     * Absent input stays absent. Present input, even an empty list, yields a present list of the
     * records that pass isAfter, in their original order.
     */
    private static Single filterRecords(long timeCutoff, Optional2 optRecords) throws Exception {
        return optRecords.isPresent()
              ? Flowable.fromIterable((List<HistoryRecord>) optRecords.get())
                 .filter(r -> isAfter(timeCutoff, r))
                 .toList()
                 .map(Optional2::of)
              : Single.just(Optional2.empty());
    }

    /**
     * Inferred time is in seconds and is converted to milliseconds before the comparison, and a
     * record exactly at the cutoff is kept, e.g. a cutoff of 50,000,000 ms keeps a record at
     * 50,000 s.
     */
    private static boolean isAfter(long timeCutoff, HistoryRecord record) throws Exception {
        return (TimeUnit.SECONDS.toMillis(record.timeInfo.getInferredTime()) >= timeCutoff);
    }

    /**
     * One-based mapping: value n gives the constant at index n - 1, so 1 gives the first constant
     * and 3 gives the third. Null gives null without logging. Zero, negatives and values at or
     * above the constant count are logged and give null.
     */
    private static NotificationClear.ReminderNameEnum toClearReminderName(Integer reminderType) {
        NotificationClear.ReminderNameEnum reminderName = null;
        if (reminderType != null) {
            int reminderTypeInt = reminderType;
            if (reminderTypeInt > 0 && reminderTypeInt < NotificationClear.ReminderNameEnum.values().length) {
                reminderName = NotificationClear.ReminderNameEnum.values()[reminderTypeInt - 1];
            } else {
                LOG.warn("Unknown ReminderNameEnum value: {}", reminderType);
            }
        }
        return reminderName;
    }

    /**
     * Same one-based mapping into Notification's enum, with the upper bound taken from the
     * constant count of the NotificationClear enum.
     */
    private static Notification.ReminderNameEnum toReminderName(Integer reminderType) {
        Notification.ReminderNameEnum reminderName = null;
        if (reminderType != null) {
            int reminderTypeInt = reminderType;
            if (reminderTypeInt > 0 && reminderTypeInt < NotificationClear.ReminderNameEnum.values().length) {
                reminderName = Notification.ReminderNameEnum.values()[reminderTypeInt - 1];
            } else {
                LOG.warn("Unknown ReminderNameEnum value: {}", reminderType);
            }
        }

        return reminderName;
    }

    /**
     * Zero-based mapping: value n gives the constant at index n, so 0 gives the first constant.
     * Null gives null without logging, and values outside 0 to count - 1 are logged and give null.
     */
    private static NotificationClear.SensorUpdateTimeEnum toClearSensorUpdateTime(Integer sensorUpdateTimeType) {
        NotificationClear.SensorUpdateTimeEnum sensorUpdateTimeName = null;
        if (sensorUpdateTimeType != null) {
            int sensorUpdateTimeTypeInt = sensorUpdateTimeType;
            if (sensorUpdateTimeTypeInt >= 0 && sensorUpdateTimeTypeInt < NotificationClear.SensorUpdateTimeEnum.values().length) {
                sensorUpdateTimeName = NotificationClear.SensorUpdateTimeEnum.values()[sensorUpdateTimeTypeInt];
            } else {
                LOG.warn("Unknown SensorUpdateTimeEnum value: {}", sensorUpdateTimeType);
            }
        }

        return sensorUpdateTimeName;
    }

    /**
     * Same zero-based mapping as toClearSensorUpdateTime, into Notification's enum and bounded by
     * its own constant count.
     */
    private static Notification.SensorUpdateTimeEnum toSensorUpdateTime(Integer sensorUpdateTimeType) {
        Notification.SensorUpdateTimeEnum sensorUpdateTimeName = null;
        if (sensorUpdateTimeType != null) {
            int sensorUpdateTimeTypeInt = sensorUpdateTimeType;
            if (sensorUpdateTimeTypeInt >= 0 && sensorUpdateTimeTypeInt < Notification.SensorUpdateTimeEnum.values().length) {
                sensorUpdateTimeName = Notification.SensorUpdateTimeEnum.values()[sensorUpdateTimeTypeInt];
            } else {
                LOG.warn("Unknown SensorUpdateTime value: {}", sensorUpdateTimeType);
            }
        }

        return sensorUpdateTimeName;
    }

}
