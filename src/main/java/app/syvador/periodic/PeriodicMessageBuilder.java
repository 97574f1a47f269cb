/*
 * Assembles a therapy periodic message each time build is subscribed. It starts from a header-only
 * template, runs every injected packager in list order, checks that required header and payload
 * fields are non-null, and then nulls payload fields according to the system status. All packagers
 * mutate one shared message object, and the Single emits that same object. A missing field fails
 * the Single with DataNotReadyException naming the first absent field. An exception from a
 * packager stops the chain before validation runs.
 */
package app.syvador.periodic;

import app.factory.Pair2;

import app.functional.ValuePredicate;

import app.packager.Packager;

import com.pririrex.minimed.bl.backend.model.DataNotReadyException;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicHeader;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.SensorState;
import com.pririrex.minimed.data.syvador.model.SystemStatusMessage;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PeriodicMessageBuilder implements PeriodicMessageSource {

    private static final PeriodicHeader.PropertyClassEnum SENSOR_PROPERTY_CLASS = PeriodicHeader.PropertyClassEnum.PERIODIC;
    private static final PeriodicHeader.KindEnum KIND = PeriodicHeader.KindEnum.BLENGP;
    private static final Long timeoutMillis = 500L;

    /**
     * Order matters: validation walks this list from the top and reports only the first failing
     * entry. For example, if both Sgs and Limits are absent, the error names Sgs. Each string is
     * the text placed in the error message.
     */
    private static final List<Pair2<ValuePredicate<BleNgpPeriodic>, String>> REQUIRED_FIELDS = Collections.unmodifiableList(Arrays.asList(
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasClientDateTime(periodic), "ClientDateTime"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasSystemStatusMessage(periodic), "SystemStatusMessage"),

            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasSgs(periodic), "Sgs"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasLimits(periodic), "Limits"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasGlucoseUnits(periodic), "GlucoseUnits"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasEvents(periodic), "Events"),
                new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasPumpCommunicationState(periodic), "PumpCommunicationState"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasDateTime(periodic), "DateTime"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasTimeFormat(periodic), "TimeFormat"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasSensorState(periodic), "SensorState"),

            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasClientTimeZoneName(periodic), "ClientTimeZoneName"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasClientInfo(periodic), "ClientInfo"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasPumpInfo(periodic), "PumpInfo"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasMaxAutoBasalRate(periodic), "MaxAutoBasalRate"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasMaxBolusAmount(periodic), "MaxBolusAmount"),
            new Pair2<>((ValuePredicate<BleNgpPeriodic>) periodic -> hasSgBelowLimit(periodic), "SgBelowLimit")));

    private final List<Packager<BleNgpPeriodic>> packers;

    PeriodicMessageBuilder(List<Packager<BleNgpPeriodic>> packers) {
        // Wrapped as an unmodifiable view. The order of this list is the order in which
        // packPeriodic runs the packagers.
        this.packers = Collections.unmodifiableList(packers);
    }

    /**
     * Uses ==, so a null status gives false instead of throwing, unlike the checks below that go
     * through containsAny.
     */
    private static boolean isSensorOff(SystemStatusMessage sysStatus) {
        return sysStatus == SystemStatusMessage.SENSOR_OFF;
    }

    private static boolean isSearchingForSensor(SystemStatusMessage sysStatus) {
        return containsAny(sysStatus,
                SystemStatusMessage.SEARCHING_FOR_SENSOR_SIGNAL,
                SystemStatusMessage.NO_SENSOR_SIGNAL);
    }

    private static boolean isConnectionLost(SystemStatusMessage sysStatus) {
        return containsAny(sysStatus,
                SystemStatusMessage.BLUETOOTH_OFF,
                SystemStatusMessage.PUMP_PAIRING_LOST,
                SystemStatusMessage.RECONNECTING_TO_PUMP,
                SystemStatusMessage.UPDATING);
    }

    private static boolean isSensorConnected(SystemStatusMessage sysStatus) {
        return sysStatus == SystemStatusMessage.SENSOR_CONNECTED;
    }

    private static boolean isSensorReplacing(SystemStatusMessage sysStatus) {
        return containsAny(sysStatus,
                SystemStatusMessage.CHANGE_SENSOR,
                SystemStatusMessage.SENSOR_DISCONNECTED);
    }

    private static boolean isCalibrationPending(SystemStatusMessage sysStatus) {
        return containsAny(sysStatus,
                SystemStatusMessage.WAIT_TO_CALIBRATE,
                SystemStatusMessage.CALIBRATION_REQUIRED,
                SystemStatusMessage.CALIBRATING,
                SystemStatusMessage.WARM_UP,
                SystemStatusMessage.DO_NOT_CALIBRATE,
                SystemStatusMessage.WAITING_WARM_UP);
    }

    private static void packTo(BleNgpPeriodic periodic, Packager<BleNgpPeriodic> packager) throws Exception {
        packager.pack(periodic);
    }

    private static boolean hasClientDateTime(BleNgpPeriodic periodic) {
        return periodic.getHeader().getClientDateTime() != null;
    }

    private static boolean hasSystemStatusMessage(BleNgpPeriodic periodic) {
        return periodic.getPayload().getSystemStatusMessage() != null;
    }

    private static boolean hasClientTimeZoneName(BleNgpPeriodic periodic) {
        return periodic.getPayload().getClientTimeZoneName() != null;
    }

    private static boolean hasClientInfo(BleNgpPeriodic periodic) {
        return periodic.getPayload().getClientInfo() != null;
    }

    private static boolean hasPumpInfo(BleNgpPeriodic periodic) {
        return periodic.getPayload().getPumpInfo() != null;
    }

    private static boolean hasMaxAutoBasalRate(BleNgpPeriodic periodic) {
        return periodic.getPayload().getMaxAutoBasalRate() != null;
    }

    private static boolean hasMaxBolusAmount(BleNgpPeriodic periodic) {
        return periodic.getPayload().getMaxBolusAmount() != null;
    }

    private static boolean hasSgBelowLimit(BleNgpPeriodic periodic) {
        return periodic.getPayload().getSgBelowLimit() != null;
    }

    private static boolean hasSgs(BleNgpPeriodic periodic) {
        return periodic.getPayload().getSgs() != null;
    }

    private static boolean hasLimits(BleNgpPeriodic periodic) {
        return periodic.getPayload().getLimits() != null;
    }

    private static boolean hasGlucoseUnits(BleNgpPeriodic periodic) {
        return periodic.getPayload().getGlucoseUnits() != null;
    }

    private static boolean hasEvents(BleNgpPeriodic periodic) {
        return periodic.getPayload().getEvents() != null;
    }

    private static boolean hasPumpCommunicationState(BleNgpPeriodic periodic) {
        return periodic.getPayload().isPumpCommunicationState() != null;
    }

    private static boolean hasDateTime(BleNgpPeriodic periodic) {
        return periodic.getPayload().getDateTime() != null;
    }

    private static boolean hasTimeFormat(BleNgpPeriodic periodic) {
        return periodic.getPayload().getTimeFormat() != null;
    }


    private static boolean hasSensorState(BleNgpPeriodic periodic) {
        return periodic.getPayload().getSensorState() != null;
    }

    /**
     * Calls equals on startValue, so a null startValue throws NullPointerException. In build this
     * cannot occur, because validateRequiredFields has already required a non-null
     * SystemStatusMessage before sanitizePeriodic calls these checks.
     */
    private static boolean containsAny(Object startValue, Object... otherValues) {
        for (Object otherValue : otherValues) {
            if (startValue.equals(otherValue)) return true;
        }
        return false;
    }

    /**
     * The clears are layered. clearGlucoseTrend nulls four trend fields, clearSensorCalibration
     * adds eight duration and calibration fields, and this method adds the GST battery level. Each
     * wider clear therefore includes every narrower one.
     */
    private static void clearGstBattery(PeriodicPayload payload) {
        clearSensorCalibration(payload)
                .gstBatteryLevel(null);
    }

    /**
     * Sets sensorState to NO_DATA_FROM_PUMP rather than null and nulls eleven pump-side fields. It
     * leaves trend and calibration fields alone, so callers pair it with clearGstBattery.
     */
    private static void clearPumpState(PeriodicPayload payload) {
        payload
                .sensorState(SensorState.NO_DATA_FROM_PUMP)
                .activeInsulin(null)
                .activeNotifications(null)
                .basal(null)
                .pumpBannerStates(null)
                .pumpBatteryLevel(null)
                .pumpDeliverySuspendState(null)
                .reservoirLevel(null)
                .reservoirRemainingUnits(null)
                .reservoirSize(null)
                .therapyAlgorithmState(null)
                .gstCommunicationState(null);
    }

    private static PeriodicPayload clearSensorCalibration(PeriodicPayload payload) {
        return clearGlucoseTrend(payload)
                .sensorDurationHours(null)
                .sensorDurationMinutes(null)
                .timeToNextCalibrationHours(null)
                .timeToNextCalibrationMinutes(null)
                .timeToNextCalibrationRecommendedMinutes(null)
                .timeToNextEarlyCalibrationMinutes(null)
                .calFreeSensor(null)
                .finalCalibration(null);
    }

    private static PeriodicPayload clearGlucoseTrend(PeriodicPayload payload) {
        return payload
                .sgRateOfChange(null)
                .lastVcnt(null)
                .lastIsig(null)
                .lastPsgv(null);
    }

    /**
     * Treats a null GST communication state as inactive. Checking for null first avoids unboxing a
     * null Boolean.
     */
    private static boolean isGstCommunicationActive(BleNgpPeriodic periodic) {
        return periodic.getPayload().isGstCommunicationState() != null && periodic.getPayload().isGstCommunicationState();
    }

    /**
     * Branches are tested in order, and only the first match clears anything. RECONNECTING_TO_PUMP
     * takes the first branch and clears pump state plus the GST battery set. CALIBRATING with GST
     * communication true reaches the fourth branch and clears only the glucose trend. CALIBRATING
     * with that state false or null stops at the second branch instead.
     */
    private static BleNgpPeriodic sanitizePeriodic(BleNgpPeriodic periodic) {
        PeriodicPayload payload = periodic.getPayload();

        if (payload != null) {
            SystemStatusMessage sysStatus = payload.getSystemStatusMessage();

            if (isConnectionLost(sysStatus)) {
                clearPumpState(payload);
                clearGstBattery(payload);
            } else if (isSensorOff(sysStatus) || !isGstCommunicationActive(periodic) || isSearchingForSensor(sysStatus)) {
                clearGstBattery(payload);
            } else if (isSensorReplacing(sysStatus) || isSensorConnected(sysStatus)) {
                // Within this branch only SENSOR_DISCONNECTED also drops the GST battery level.
                // CHANGE_SENSOR and SENSOR_CONNECTED keep it and clear calibration and trend
                // fields.
                if (sysStatus.equals(SystemStatusMessage.SENSOR_DISCONNECTED)) {
                    clearGstBattery(payload);
                } else {
                    clearSensorCalibration(payload);
                }
            } else if (isCalibrationPending(sysStatus)) {
                clearGlucoseTrend(payload);
            }

            // Runs after whichever branch matched, so the remaining-time value survives only while
            // the status is WARM_UP.
            if (sysStatus != SystemStatusMessage.WARM_UP) {
                payload.systemStatusTimeRemaining(null);
            }
        }

        return periodic;
    }

    /**
     * Predicates run in REQUIRED_FIELDS order and stop at the first false. The first reads the
     * header and the rest read the payload directly, so a message with no payload fails with
     * NullPointerException at the second predicate rather than DataNotReadyException.
     */
    private static BleNgpPeriodic validateRequiredFields(BleNgpPeriodic periodic) throws DataNotReadyException {
        // find the first missing field, or null if all required fields are present
        Iterator<Pair2<ValuePredicate<BleNgpPeriodic>, String>> iterator = REQUIRED_FIELDS.iterator();
        String missingField;
        while (true) {
            if (!iterator.hasNext()) {
                missingField = null;
                break;
            }
            Pair2<ValuePredicate<BleNgpPeriodic>, String> fieldPair = iterator.next();
            if (!fieldPair.getFirst().test(periodic)) {
                missingField = fieldPair.getSecond();
                break;
            }
        }

        if (missingField != null) {
            throw new DataNotReadyException(
                    String.format("Can't create periodic message, missing one of the required fields: %s", missingField));
        } else {
            return periodic;
        }
    }

    /**
     * Sets only the fixed header values, with version 5. The payload and the client date-time are
     * left for the packagers, and validation fails if they are not provided.
     */
    private static BleNgpPeriodic createPeriodicTemplate() {

        BleNgpPeriodic periodic = new BleNgpPeriodic();

        PeriodicHeader header = new PeriodicHeader();
        header.setKind(KIND);
        header.setPropertyClass(SENSOR_PROPERTY_CLASS);
        header.setType(PeriodicHeader.TypeEnum.THERAPY);
        header.setVersion(5);
        periodic.setHeader(header);

        return periodic;
    }

    /**
     * Runs each packager synchronously, in list order, on the same message, and andThen emits the
     * message only after the last one succeeds. An exception from pack ends the run and skips
     * later packagers. With an empty list the bare template passes through and then fails
     * validation on ClientDateTime.
     */
    private Single<BleNgpPeriodic> packPeriodic(BleNgpPeriodic periodic) {
        return Flowable.fromIterable(packers)
                .doOnNext(packager -> packTo(periodic, packager))
                .ignoreElements()
                .andThen(Single.just(periodic));
    }

    @Override
    public Single<BleNgpPeriodic> build() {
        // fromCallable defers template creation, so each subscription builds, packs and checks its
        // own message. Sanitizing comes after validation so that the status checks see a non-null
        // SystemStatusMessage.
        return Single.fromCallable(PeriodicMessageBuilder::createPeriodicTemplate)
                .flatMap(periodic -> packPeriodic(periodic))
                .map(PeriodicMessageBuilder::validateRequiredFields)
                .map(PeriodicMessageBuilder::sanitizePeriodic);
    }

}
