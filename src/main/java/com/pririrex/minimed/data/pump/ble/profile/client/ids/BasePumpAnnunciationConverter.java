/*
 * Turns the auxiliary fields of a pump annunciation payload into a PumpAnnunciation.Builder, where
 * the alert id alone decides which fields exist and at what offset. Each get...Offset lookup maps
 * an alert id to one of the fixed OFFSET_AUX slots or to FIELD_ABSENT. Each unpack method reads
 * the payload at that offset, and most of them read only when a slot is returned.
 * unpackAuxiliaryData creates the builder and fills the shared fields. The other protected unpack
 * methods write into a builder passed in, so a caller can create it with unpackAuxiliaryData and
 * then add the alert-specific parts to the same builder.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpClockTime;

/**
 * Fixes the produced type to PumpAnnunciation and shares the id-to-offset tables with subclasses
 * through the protected constants and unpack helpers.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BasePumpAnnunciationConverter extends AbstractConverter<PumpAnnunciation> {

    /**
     * Alert ids compared against the id given to each unpack method. The hex constants carry their
     * decimal value in the trailing comment, and each id selects its own set of auxiliary slots
     * below.
     */
    protected static final int FAULT8 = 8;
    private static final int NO_DELIVERY = 7;
    private static final int BOLUS_STOPPED = 51;
    private static final int MAX_FIL_REACHED = 71;
    private static final int MAX_FIL_REACHED_2 = 72;
    private static final int CHECK_BOLUS_BG_ALERT = 103;
    private static final int LOW_RESERVOIR_ALERT = 105;
    private static final int LOW_RESERVOIR_ALERT_2 = 106;
    private static final int PERSONAL_REMINDER = 108;
    private static final int SET_CHANGE_REMINDERS = 109;
    private static final int CALIBRATE_NOW_ALERT = 0x0307; // 775
    protected static final int CHANGE_SENSOR_1 = 0x0309; // 777
    protected static final int CHANGE_SENSOR_2 = 0x030a; // 778
    private static final int NO_SG_CALIBRATION_OCCURRED = 0x0312; // 786
    protected static final int CHANGE_SENSOR_3 = 0x0315; // 789
    private static final int PREDICTIVE_RESUME_ALERT = 0x0327; // 807
    private static final int MANUAL_RESUME = 0x032F; // 815
    protected static final int SENSOR_ERROR_ALERT = 0x0321; // 801
    private static final int LOW_SG_PLGM_ALERT = 0x0322; // 802
    private static final int LOW_SG_SUSPEND_ALERT = 0x0323; // 803
    private static final int THRESHOLD_SUSPEND_ALARM = 0x0329; // 809
    private static final int HIGH_SENSOR_GLUECOSE2 = 0x0330; // 816
    private static final int CL1_EXIT_HIGH_SG = 0x0333; // 819
    protected static final int CL1_EXIT_ALERT = 0x0334; // 820
    protected static final int CL1_UMIN_ALERT = 0x0335; // 821
    protected static final int CL1_UMAX_ALERT = 0x0336; // 822
    private static final int CL1_OFF_ALERT = 0x033A; // 826
    protected static final int SEVERE_LOW_SG = 0x033B; // 827
    private static final int CL1_BOLUS_RECOMMENDED = 0x0341; // 833
    protected static final int CALIBRATION_RECOMMENDED = 0x0345; // 837
    protected static final int FIRST_CALIBRATION_SUCCESSFUL = 0x034B; // 843
    protected static final int EARLY_CALIBRATION = 0x034C; // 844
    private static final int CALIBRATE_REMINDER = 0x0365; // 869
    protected static final int IOB_CLEARED_ALERT = 0x75; // 117
    
    /**
     * Sentinel that every offset lookup returns for an id with no such field. It is negative, so
     * it can never equal one of the slot offsets, which start at 6.
     */
    protected static final int FIELD_ABSENT = -1;

    /**
     * Slots start at 6 and step by AUX_INFO_SIZE, so AUX3 is 10, AUX4 is 12 and AUX5 is 14.
     * Minute/hour pairs use a slot's position and the one after it, for example 10 and 11.
     */
    protected static final int OFFSET_AUX1 = 6;
    protected static final int OFFSET_AUX2 = 8;
    protected static final int OFFSET_AUX3 = 10;
    protected static final int OFFSET_AUX4 = 12;
    protected static final int OFFSET_AUX5 = 14;
    protected static final int OFFSET_AUX6 = 16;
    protected static final int AUX_INFO_SIZE = 2;

    /**
     * Reports PumpAnnunciation as the produced type, which does not depend on the bytes being
     * converted.
     */
    @Override
    public Class<? extends PumpAnnunciation> getType() {
        return PumpAnnunciation.class;
    }

    /**
     * Fills every shared field the alert id defines. Each block asks its lookup for an offset and
     * skips the read on FIELD_ABSENT, so an id that no lookup lists returns an empty builder. A
     * failed read propagates as UnpackingException, and then no builder is returned.
     */
    protected PumpAnnunciation.Builder unpackAuxiliaryData(BlePayload pdu, int alertId)
            throws UnpackingException {
        PumpAnnunciation.Builder alertBuilder = new PumpAnnunciation.Builder();

        int offsetContextTimestamp = getContextTimestampOffset(alertId);
        if (offsetContextTimestamp != FIELD_ABSENT) {
            // The timestamp is two values read with format 17, the second starting sizeOf(17)
            // after the first. For LOW_SG_SUSPEND_ALERT the pair starts at AUX4 (12); for the
            // other four ids it starts at AUX3 (10).
            int firstValue = getIntValue(pdu, 17, offsetContextTimestamp);
            int secondValue = getIntValue(pdu, 17, offsetContextTimestamp + BlePayload.sizeOf(17));
            // the two stored fields are passed to PumpClockTime in swapped order
            alertBuilder.setContextualTime(new PumpClockTime(secondValue, firstValue));
        }

        // Only LOW_RESERVOIR_ALERT has a units-remaining slot, at AUX3. LOW_RESERVOIR_ALERT_2
        // instead reaches the time-remaining block at the end.
        int offsetUnitsRemaining = getUnitsRemainingOffset(alertId);
        if (offsetUnitsRemaining != FIELD_ABSENT) {
            Float value = getFloatValue(pdu, 52, offsetUnitsRemaining);
            alertBuilder.setUnitsRemaining(value);
        }

        int offsetDeliveredAmount = getDeliveredAmountOffset(alertId);
        if (offsetDeliveredAmount != FIELD_ABSENT) {
            // For BOLUS_STOPPED the delivered amount is at AUX5 and the programmed amount, read
            // next, is at AUX3. MAX_FIL_REACHED and MAX_FIL_REACHED_2 keep theirs at AUX3.
            Float value = getFloatValue(pdu, 52, offsetDeliveredAmount);
            alertBuilder.setDeliveredAmount(value);
        }

        int offsetProgrammedAmount = getProgrammedAmountOffset(alertId);
        if (offsetProgrammedAmount != FIELD_ABSENT) {
            Float value = getFloatValue(pdu, 52, offsetProgrammedAmount);
            alertBuilder.setProgrammedAmount(value);
        }

        int offsetSgValue = getSgValueOffset(alertId);
        if (offsetSgValue != FIELD_ABSENT) {
            Float value = getFloatValue(pdu, 50, offsetSgValue);
            alertBuilder.setSgValue(value);
        }

        // Only NO_DELIVERY carries an occlusion type, stored as the raw integer without mapping.
        int offsetOcclusionType = getOcclusionTypeOffset(alertId);
        if (offsetOcclusionType != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetOcclusionType);
            alertBuilder.setOcclusionType(value);
        }

        int offsetBgValue = getBgValueOffset(alertId);
        if (offsetBgValue != FIELD_ABSENT) {
            Float value = getFloatValue(pdu, 50, offsetBgValue);
            // The float that is read is converted before it is stored, and the int cast drops any
            // fraction of the converted value rather than rounding it.
            alertBuilder.setBgValue((int) TypeConversionUtilities.convertKgLToMgDl(value));
        }

        int offsetBasalPattern = getBasalPatternOffset(alertId);
        if (offsetBasalPattern != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetBasalPattern);
            alertBuilder.setBasalPattern(value);
        }

        // PERSONAL_REMINDER and SET_CHANGE_REMINDERS both use AUX3, but each id reaches only its
        // own block, so one never overwrites the other.
        int offsetReminderName = getReminderNameOffset(alertId);
        if (offsetReminderName != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetReminderName);
            alertBuilder.setReminderName(value);
        }

        int offsetDaysSinceSetChange = getDaysSinceSetChangeOffset(alertId);
        if (offsetDaysSinceSetChange != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetDaysSinceSetChange);
            alertBuilder.setDaysSinceSetChange(value);
        }

        int offsetDurationSinceLastBolus = getDurationSinceLastBolusOffset(alertId);
        if (offsetDurationSinceLastBolus != FIELD_ABSENT) {
            // This is the only field read here with format 18 instead of 17, and
            // CHECK_BOLUS_BG_ALERT is the single id that reaches it.
            Integer value = getIntValue(pdu, 18, offsetDurationSinceLastBolus);
            alertBuilder.setMinutesSinceLastBolus(value);
        }

        int offsetLowReservoirTimeRemaining = getLowReservoirTimeRemainingOffset(alertId);
        if (offsetLowReservoirTimeRemaining != FIELD_ABSENT) {
            int firstValue = getIntValue(pdu, 17, offsetLowReservoirTimeRemaining);
            int secondValue = getIntValue(pdu, 17, offsetLowReservoirTimeRemaining + BlePayload.sizeOf(17));
            // This also sets the contextual time, here with the two values kept in stored order.
            // Only LOW_RESERVOIR_ALERT_2 gets here, and it is not among the timestamp ids, so the
            // two setContextualTime calls never both run for one id.
            alertBuilder.setContextualTime(new PumpClockTime(firstValue, secondValue));
        }

        return alertBuilder;
    }

    /**
     * Reads the limit with no FIELD_ABSENT check, so the caller must pass an id whose lookup
     * returns a slot. Only SEVERE_LOW_SG does, at AUX4 (12).
     */
    protected void unpackSevereLowSGLimit(BlePayload pdu, int alertId,
                                          PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetSevereLowSgLimit = getSevereLowSgLimitOffset(alertId);
        Integer severeLowSGLimit = getIntValue(
                pdu, 17, offsetSevereLowSgLimit);
        alertBuilder.setSevereLowSgLimit(severeLowSGLimit);
    }

    /**
     * Also reads with no FIELD_ABSENT guard. Only IOB_CLEARED_ALERT maps, giving minutes at 12 and
     * hours at 13; the pre-increment moves the offset to the hour position before the second read.
     */
    protected void unpackTimeUntilIOBPartialStatusIsActive(BlePayload pdu, int alertId,
                                                           PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offset = getTimeUntilIOBPartialStatusIsActiveOffset(alertId);
        Integer minutesRemaining = getIntValue(pdu, 17, offset);
        Integer hoursRemaining = getIntValue(pdu, 17, ++offset);
        alertBuilder.setIobPartialStatusRemainingMins(minutesRemaining);
        alertBuilder.setIobPartialStatusRemainingHours(hoursRemaining);
    }

    /**
     * Uses the same minute-then-hour layout as the partial-status pair, one slot earlier: for
     * IOB_CLEARED_ALERT, minutes are at 10 and hours at 11, so both pairs can go into one builder.
     */
    protected void unpackTimeWhenIOBCleared(BlePayload pdu, int alertId,
                                            PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offset = getTimeWhenIOBClearedOffset(alertId);
        alertBuilder.setTimeWhenIOBClearedMins(getIntValue(pdu, 17, offset));
        alertBuilder.setTimeWhenIOBClearedHours(getIntValue(pdu, 17, offset + 1));
    }

    /**
     * Only the three CHANGE_SENSOR ids have this slot. Only a stored value of exactly 1 counts as
     * disposable; any other value, such as 0 or 2, sets false.
     */
    protected void unpackSensorType(BlePayload pdu, int alertId,
                                    PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetSensorType = getSensorTypeOffset(alertId);
        if (offsetSensorType != FIELD_ABSENT) {
            boolean isSensorDisposable = getIntValue(pdu, 17, offsetSensorType) == 1;
            alertBuilder.setIsSensorDisposable(isSensorDisposable);
        }
    }

    /**
     * SENSOR_ERROR_ALERT is the only id with a wait duration. For any other id the builder is left
     * unchanged.
     */
    protected void unpackWaitDuration(BlePayload pdu, int alertId,
                                      PumpAnnunciation.Builder alertBuilder) throws UnpackingException {

        int offsetWait = getWaitDurationOffset(alertId);
        if (offsetWait != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetWait);
            alertBuilder.setWaitDuration(value);
        }
    }

    /**
     * Stores true only for a stored flag of 1. CL1_EXIT_ALERT reads the flag from AUX4 (12)
     * because its AUX3 slot holds the basal pattern; CL1_UMIN_ALERT and CL1_UMAX_ALERT read it
     * from AUX3.
     */
    protected void unpackDeliverySuspended(BlePayload pdu, int alertId,
                                           PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offset = getDeliverySuspendedOffset(alertId);

        if (offset != FIELD_ABSENT) {
            int deliverySuspendedFlag = getIntValue(pdu, 17, offset);
            alertBuilder.setDeliverySuspended(deliverySuspendedFlag == 1);
        }
    }

    /**
     * Only CALIBRATE_NOW_ALERT has a calibration-type slot, at AUX3. For every other id,
     * FIRST_CALIBRATION_SUCCESSFUL included, nothing is set.
     */
    protected void unpackFirstCalibrationIfPresent(BlePayload pdu, int alertId,
                                                   PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetCalType = getCalibrationTypeOffset(alertId);
        if (offsetCalType != FIELD_ABSENT) {
            Integer value = getIntValue(pdu, 17, offsetCalType);
            alertBuilder.setCalibrationType(value);
        }
    }

    /**
     * Reads unguarded, so the id must be CALIBRATION_RECOMMENDED or EARLY_CALIBRATION (both AUX3:
     * minutes at 10, hours at 11) or FIRST_CALIBRATION_SUCCESSFUL (AUX5: minutes at 14, hours at
     * 15).
     */
    protected void unpackSgExpirationTime(BlePayload pdu, int alertId,
                                          PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetSGExpirationTime = getTimeOfSGExpirationOffset(alertId);
        Integer minutes = getIntValue(pdu, 17, offsetSGExpirationTime);
        Integer hours = getIntValue(pdu, 17, ++offsetSGExpirationTime);
        alertBuilder.setSgExpirationTimeMins(minutes);
        alertBuilder.setSgExpirationTimeHours(hours);
    }

    /**
     * Guarded, so it does nothing for every id except FIRST_CALIBRATION_SUCCESSFUL. For that id,
     * minutes are at 12 and hours at 13, between its early-calibration pair and its SG-expiration
     * pair.
     */
    protected void unpackRecommendedCalibrationTime(BlePayload pdu, int alertId,
                                                    PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetRecommendedCalibrationTimeMins = getRecommendedCalibrationTimeOffset(alertId);
        if (offsetRecommendedCalibrationTimeMins != FIELD_ABSENT) {
            Integer minutes = getIntValue(pdu, 17, offsetRecommendedCalibrationTimeMins);
            Integer hours = getIntValue(pdu, 17, ++offsetRecommendedCalibrationTimeMins);
            alertBuilder.setCalibrationRecommendedTimeMins(minutes);
            alertBuilder.setCalibrationRecommendedTimeHours(hours);
        }
    }

    /**
     * As with the recommended time, only FIRST_CALIBRATION_SUCCESSFUL returns a slot here: minutes
     * at 10, hours at 11. Across these three unpackers that id fills AUX3, AUX4 and AUX5.
     */
    protected void unpackEarlyCalibrationTime(BlePayload pdu, int alertId,
                                              PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offsetEarlyCalibrationTimeMins = getEarlyCalibrationTimeOffset(alertId);
        if (offsetEarlyCalibrationTimeMins != FIELD_ABSENT) {
            Integer minutes = getIntValue(pdu, 17, offsetEarlyCalibrationTimeMins);
            Integer hours = getIntValue(pdu, 17, ++offsetEarlyCalibrationTimeMins);
            alertBuilder.setEarlyCalibrationTimeMins(minutes);
            alertBuilder.setEarlyCalibrationTimeHours(hours);
        }
    }

    /**
     * The offset is chosen inline rather than through a lookup. With no default branch, any id
     * other than FAULT8 keeps FIELD_ABSENT and nothing is set. A stored 1 gives true and any other
     * value gives false.
     */
    protected void unpackBooleanOption(BlePayload pdu, int alertId,
                                       PumpAnnunciation.Builder alertBuilder) throws UnpackingException {
        int offset = FIELD_ABSENT;
        switch (alertId) {
            case FAULT8:
                offset = OFFSET_AUX3;
                break;
        }

        if (offset != FIELD_ABSENT) {
            int value = getIntValue(pdu, 17, offset);
            alertBuilder.setBooleanOption(value == 1);
        }
    }

    /**
     * EARLY_CALIBRATION shares the default branch, so it returns FIELD_ABSENT just as an unlisted
     * id does.
     */
    private static int getEarlyCalibrationTimeOffset(int alertId) {
        switch (alertId) {
            case FIRST_CALIBRATION_SUCCESSFUL:
                return OFFSET_AUX3;
            case EARLY_CALIBRATION:
            default:
                return FIELD_ABSENT;
        }
    }

    /**
     * CALIBRATION_RECOMMENDED and EARLY_CALIBRATION are listed but fall through to FIELD_ABSENT,
     * so FIRST_CALIBRATION_SUCCESSFUL is the one id with a slot, AUX4.
     */
    private static int getRecommendedCalibrationTimeOffset(int alertId) {
        switch (alertId) {
            case FIRST_CALIBRATION_SUCCESSFUL:
                return OFFSET_AUX4;
            case CALIBRATION_RECOMMENDED:
            case EARLY_CALIBRATION:
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getReminderNameOffset(int alertId) {
        return alertId == PERSONAL_REMINDER ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getDaysSinceSetChangeOffset(int alertId) {
        return alertId == SET_CHANGE_REMINDERS ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    /**
     * No break is needed because the matching cases are last in the switch. The three CL1 ids take
     * AUX3, and every other id stays FIELD_ABSENT.
     */
    private static int getBasalPatternOffset(int alertId) {
        int basalPatternOffset = FIELD_ABSENT;
        switch (alertId) {
            case CL1_EXIT_HIGH_SG:
            case CL1_EXIT_ALERT:
            case CL1_OFF_ALERT:
                basalPatternOffset = OFFSET_AUX3;
        }
        return basalPatternOffset;
    }

    private static int getTimeWhenIOBClearedOffset(int alertId) {
        switch (alertId) {
            case IOB_CLEARED_ALERT:
                return OFFSET_AUX3;
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getTimeUntilIOBPartialStatusIsActiveOffset(int alertId) {
        switch (alertId) {
            case IOB_CLEARED_ALERT:
                return OFFSET_AUX4;
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getSevereLowSgLimitOffset(int alertId) {
        switch (alertId) {
            case SEVERE_LOW_SG:
                return OFFSET_AUX4;
            default:
                return FIELD_ABSENT;
        }
    }

    /**
     * The breaks keep the groups apart. Without them the calibration ids would fall through and be
     * moved to AUX5.
     */
    private static int getTimeOfSGExpirationOffset(int alertId) {
        int timeOfSGExpirationOffset = FIELD_ABSENT;
        switch (alertId) {
            case CALIBRATION_RECOMMENDED:
            case EARLY_CALIBRATION:
                timeOfSGExpirationOffset = OFFSET_AUX3;
                break;
            case FIRST_CALIBRATION_SUCCESSFUL:
                timeOfSGExpirationOffset = OFFSET_AUX5;
                break;
        }
        return timeOfSGExpirationOffset;
    }

    /**
     * LOW_SG_SUSPEND_ALERT is the only id whose timestamp is at AUX4, because its AUX3 slot
     * carries the SG value.
     */
    private static int getContextTimestampOffset(int alertId) {
        switch (alertId) {
            case NO_SG_CALIBRATION_OCCURRED:
            case MANUAL_RESUME:
            case PREDICTIVE_RESUME_ALERT:
            case CALIBRATE_REMINDER:
                return OFFSET_AUX3;
            case LOW_SG_SUSPEND_ALERT:
                return OFFSET_AUX4;
            default:
                return FIELD_ABSENT;
        }
    }

    /**
     * SEVERE_LOW_SG also has a limit at AUX4, which unpackSevereLowSGLimit reads separately.
     */
    private static int getSgValueOffset(int alertId) {
        switch (alertId) {
            case LOW_SG_PLGM_ALERT:
            case LOW_SG_SUSPEND_ALERT:
            case THRESHOLD_SUSPEND_ALARM:
            case SEVERE_LOW_SG:
            case HIGH_SENSOR_GLUECOSE2:
                return OFFSET_AUX3;
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getDurationSinceLastBolusOffset(int alertId) {
        return alertId == BasePumpAnnunciationConverter.CHECK_BOLUS_BG_ALERT ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    /**
     * The cases return directly, so an unmatched id reaches the final FIELD_ABSENT return.
     */
    private static int getDeliveredAmountOffset(int alertId) {
        switch (alertId) {
            case BOLUS_STOPPED:
                return OFFSET_AUX5;
            case MAX_FIL_REACHED:
            case MAX_FIL_REACHED_2:
                return OFFSET_AUX3;
        }
        return FIELD_ABSENT;
    }

    private static int getProgrammedAmountOffset(int alertId) {
        return alertId == BasePumpAnnunciationConverter.BOLUS_STOPPED ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getLowReservoirTimeRemainingOffset(int alertId) {
        return alertId == LOW_RESERVOIR_ALERT_2 ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getUnitsRemainingOffset(int alertId) {
        return alertId == BasePumpAnnunciationConverter.LOW_RESERVOIR_ALERT ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getOcclusionTypeOffset(int alertId) {
        return alertId == BasePumpAnnunciationConverter.NO_DELIVERY ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getBgValueOffset(int alertId) {
        switch (alertId) {
            case CL1_BOLUS_RECOMMENDED:
                return OFFSET_AUX3;
            default:
                return FIELD_ABSENT;
        }
    }

    /**
     * The ternary inside the shared case sets CL1_EXIT_ALERT apart, giving it AUX4 and the other
     * two ids AUX3.
     */
    private static int getDeliverySuspendedOffset(int alertId) {
        switch (alertId) {
            case CL1_UMIN_ALERT:
            case CL1_UMAX_ALERT:
            case CL1_EXIT_ALERT:
                return alertId == CL1_EXIT_ALERT ? OFFSET_AUX4 : OFFSET_AUX3;
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getCalibrationTypeOffset(int alertId) {
        switch (alertId) {
            case CALIBRATE_NOW_ALERT:
                return OFFSET_AUX3;
            default:
                return FIELD_ABSENT;
        }
    }

    private static int getWaitDurationOffset(int alertId) {
        return alertId == SENSOR_ERROR_ALERT ? OFFSET_AUX3 : FIELD_ABSENT;
    }

    private static int getSensorTypeOffset(int alertId) {
        switch (alertId) {
            case CHANGE_SENSOR_1:
            case CHANGE_SENSOR_2:
            case CHANGE_SENSOR_3:
                return OFFSET_AUX3;
        }
        return FIELD_ABSENT;
    }
}
