/*
 * Holds one pump annunciation: an annunciation id, a fault id, a timestamp, a silent flag, a
 * mutable status and a set of optional payload values that stay null unless supplied. Instances
 * come from the nested Builder, whose setters collect optional values and whose build call takes
 * the three required numbers, or from the copy constructor, which clones an instance with a new
 * silent flag. A private subset of the fault id constants lets isSgLimitAnnunciation classify an
 * instance by its faultId alone. Equality and hashing use the ids, status, silent and most payload
 * values, but not the timestamp or the five hour-and-minute pairs.
 */
package com.pririrex.minimed.bl.dataprovider.model.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.platform.TimeOfDay;

/**
 * Most state is fixed at construction and only status can change later; the payload fields have
 * getters but no setters, so the Builder and the copy constructor are the only ways to fill them.
 */
public class Annunciation {
    /**
     * Named fault ids that can be compared with faultId; inside this class only the ten listed in
     * sgLimitsFaults are read, and only by isSgLimitAnnunciation.
     */
    public static final int ALERT_BEFORE_LOW_SG = 805;
    public static final int ALERT_SILENCED_ALERT = 110;
    public static final int BATTERY_NOT_COMPATIBLE = 57;
    public static final int BOLUS_STOPPED = 51;
    public static final int CALIBRATE_REMINDER = 869;
    public static final int CALIBRATION_RECOMMENDED = 837;
    public static final int CHECK_BOLUS_BG_ALERT = 103;
    public static final int CL1_BOLUS_RECOMMENDED = 833;
    public static final int CL1_EXIT_ALERT = 820;
    public static final int CL1_EXIT_HIGH_SG = 819;
    public static final int EARLY_CALIBRATION = 844;
    public static final int FIRST_CALIBRATION_SUCCESSFUL = 843;
    public static final int FOTA_UPGRADE_UNFINISHED_ALERT = 140;
    public static final int HIGH_GLUCOSE_UNIT = 836;
    public static final int HIGH_SENSOR_GLUECOSE2 = 816;
    public static final int HIGH_SG_ALERT = 817;
    public static final int IOB_CLEARED_ALERT = 117;
    public static final int LOW_RESERVOIR_ALERT = 105;
    public static final int LOW_RESERVOIR_ALERT_2 = 106;
    public static final int LOW_SG_PLGM_ALERT = 802;
    public static final int LOW_SG_SUSPEND_ALERT = 803;
    public static final int LOW_SG_SUSPEND_BEFORE_LOW_ALERT = 811;
    public static final int LOW_SG_SUSPEND_BEFORE_LOW_QUITE_ALERT = 810;
    public static final int LOW_SG_SUSPENSION_TIMEOUT = 814;
    public static final int MANUAL_RESUME = 815;
    public static final int MAX_FILL_REACHED = 71;
    public static final int MAX_FILL_REACHED_2 = 72;
    public static final int NO_DELIVERY = 7;
    public static final int NO_SG_CALIBRATION_OCCURRED = 786;
    public static final int PERSONAL_REMINDER = 108;
    public static final int PREDICTIVE_RESUME_ALERT = 807;
    public static final int SET_CHANGE_REMINDERS = 109;
    public static final int SEVERE_LOW_SG = 827;
    public static final int THRESHOLD_SUSPEND_ALARM = 809;
    public static final int TRANSMITTER_CONNECTION_1_ALERT = 797;
    public static final int TRANSMITTER_CONNECTION_2_ALERT = 798;

    /**
     * Shared placeholder with -1 for annunciation id, fault id and timestamp, silent false, status
     * UNDETERMINED and every payload value null. Its faultId of -1 is not in sgLimitsFaults, so
     * isSgLimitAnnunciation returns false for it. Because status is a public non-final field,
     * assigning EMPTY.status changes it for every holder of this single instance.
     */
    public static final Annunciation EMPTY = new Annunciation(-1, -1, -1, false);

    /**
     * Fault ids that count as sensor-glucose limit annunciations; contains boxes faultId to an
     * Integer and compares it with each entry by value, so the order of entries does not change
     * the answer. The list is only read in this class.
     */
    private static final ArrayList<Integer> sgLimitsFaults = new ArrayList<>(Arrays.asList(
            ALERT_BEFORE_LOW_SG,
            LOW_SG_PLGM_ALERT,
            LOW_SG_SUSPEND_ALERT,
            HIGH_SG_ALERT,
            LOW_SG_SUSPENSION_TIMEOUT,
            HIGH_SENSOR_GLUECOSE2,
            THRESHOLD_SUSPEND_ALARM,
            LOW_SG_SUSPEND_BEFORE_LOW_QUITE_ALERT,
            LOW_SG_SUSPEND_BEFORE_LOW_ALERT,
            SEVERE_LOW_SG)
    );

    /**
     * annunciationId, faultId and silent are final and take part in equals and hashCode; every
     * constructor assigns them, with silent supplied separately so a copy can differ only in that
     * flag.
     */
    public final int annunciationId;
    public final int faultId;
    public final boolean silent;
    /**
     * The only field that can change after construction; build starts it at UNDETERMINED, the copy
     * constructor carries it over, and it is part of equals and hashCode, so changing it while the
     * instance is a key in a hash-based set or map leaves the entry under its old hash.
     */
    public AnnunciationStatus status;
    /**
     * Carried through both constructors and printed by toString, but left out of equals and
     * hashCode, so two annunciations recorded at different times can still compare equal.
     */
    public final long timestamp;
    /**
     * Optional payload: each field stays null unless its Builder setter was called or it was
     * copied from another instance, so null means the value was not supplied.
     */
    private TimeOfDay contextualTime;
    private Float unitsRemaining;
    private Float deliveredAmount;
    private Float programmedAmount;
    private Float sgValue;
    private Integer occlusionType;
    private Integer bgValue;

    /**
     * The hour and minute fields below come in pairs that the Builder sets independently; nothing
     * in this class combines or checks them, so one half of a pair can be null while the other is
     * set.
     */
    private Integer basalPattern;
    private Integer reminderName;
    private Integer daysSinceSetChange;
    private Integer minutesSinceLastBolus;
    private Integer calibrationType;
    private Boolean deliverySuspended;
    private Boolean isAlertSilenced;
    private Integer waitDuration;
    private Boolean isSensorDisposable;
    private Integer iobPartialStatusRemainingMins;
    private Integer iobPartialStatusRemainingHours;
    private Integer timeWhenIOBClearedHours;
    private Integer timeWhenIOBClearedMins;
    private Integer sgExpirationTimeMins;
    private Integer sgExpirationTimeHours;
    private Integer earlyCalibrationTimeMins;
    private Integer earlyCalibrationTimeHours;
    private Integer calibrationRecommendedTimeMins;
    private Integer calibrationRecommendedTimeHours;
    private Integer severeLowSgLimit;
    private Boolean booleanOption;

    /**
     * Used only by Builder.build and EMPTY; it fixes the required values and sets status to
     * UNDETERMINED, leaving every payload field null for the caller to fill.
     */
    private Annunciation(int annunciationId, int faultId, long timestamp, boolean silent) {
        this.annunciationId = annunciationId;
        this.faultId = faultId;
        this.silent = silent;
        this.timestamp = timestamp;
        this.status = AnnunciationStatus.UNDETERMINED;
    }

    /**
     * Lifecycle states of an annunciation; this class only assigns UNDETERMINED to new instances
     * and enforces no order between states, so any transition is decided by the code that writes
     * status.
     */
    public enum AnnunciationStatus {
        UNDETERMINED, PENDING, SNOOZED, CONFIRMED
    }


    /**
     * Each getter returns its boxed field as stored and may return null; unboxing a null result
     * into a primitive throws NullPointerException, so callers check for null first. This one
     * reads the field that the Builder's setAlertSilenced fills.
     */
    public Boolean getAlertSilenced() {
        return isAlertSilenced;
    }

    public Integer getBasalPattern() {
        return basalPattern;
    }

    public Integer getBgValue() {
        return bgValue;
    }

    public Boolean getBooleanOption() {
        return booleanOption;
    }

    public Integer getCalibrationRecommendedTimeHours() {
        return calibrationRecommendedTimeHours;
    }

    public Integer getCalibrationRecommendedTimeMins() {
        return calibrationRecommendedTimeMins;
    }

    public Integer getCalibrationType() {
        return calibrationType;
    }

    public TimeOfDay getContextualTime() {
        return contextualTime;
    }

    public Integer getDaysSinceSetChange() {
        return daysSinceSetChange;
    }

    public Float getDeliveredAmount() {
        return deliveredAmount;
    }

    public Boolean getDeliverySuspended() {
        return deliverySuspended;
    }

    public Integer getEarlyCalibrationTimeHours() {
        return earlyCalibrationTimeHours;
    }

    public Integer getEarlyCalibrationTimeMins() {
        return earlyCalibrationTimeMins;
    }

    public Integer getIobPartialStatusRemainingHours() {
        return iobPartialStatusRemainingHours;
    }

    public Integer getIobPartialStatusRemainingMins() {
        return iobPartialStatusRemainingMins;
    }

    public Boolean getIsSensorDisposable() {
        return isSensorDisposable;
    }

    public Integer getMinutesSinceLastBolus() {
        return minutesSinceLastBolus;
    }

    public Integer getOcclusionType() {
        return occlusionType;
    }

    public Float getProgrammedAmount() {
        return programmedAmount;
    }

    public Integer getReminderName() {
        return reminderName;
    }

    public Integer getSevereLowSgLimit() {
        return severeLowSgLimit;
    }

    public Integer getSgExpirationTimeHours() {
        return sgExpirationTimeHours;
    }

    public Integer getSgExpirationTimeMins() {
        return sgExpirationTimeMins;
    }

    public Float getSgValue() {
        return sgValue;
    }

    public Integer getTimeWhenIOBClearedHours() {
        return timeWhenIOBClearedHours;
    }

    public Integer getTimeWhenIOBClearedMins() {
        return timeWhenIOBClearedMins;
    }

    public Float getUnitsRemaining() {
        return unitsRemaining;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }


    /**
     * Collects optional values through chained setters and turns them into an Annunciation in
     * build. A builder can be reused: build reads its current fields each time, and later setter
     * calls only reassign builder fields, so they do not reach instances already built.
     */
    public static class Builder {
        /**
         * Primitive, so a builder that never calls setSilent produces silent false, while every
         * other builder field defaults to null.
         */
        private boolean  silent;
        private TimeOfDay contextualTime;
        private Float  unitsRemaining;
        private Float  deliveredAmount;
        private Float programmedAmount;
        private Float sgValue;
        private Integer occlusionType;
        private Integer bgValue;
        private Integer basalPattern;
        private Integer reminderName;
        private Integer daysSinceSetChange;
        private Integer minutesSinceLastBolus;
        private Integer calibrationType;
        private Boolean  deliverySuspended;
        /**
         * Filled by setAlertSilenced and copied into the instance's isAlertSilenced field in
         * build.
         */
        private Boolean  isAlertIsSilenced;
        private Integer waitDuration;
        private Boolean  isSensorDisposable;
        private Integer iobPartialStatusRemainingMins;
        private Integer iobPartialStatusRemainingHours;
        private Integer timeWhenIOBClearedHours;
        private Integer timeWhenIOBClearedMins;
        private Integer sgExpirationTimeMins;
        private Integer sgExpirationTimeHours;
        private Integer earlyCalibrationTimeMins;
        private Integer earlyCalibrationTimeHours;
        private Integer calibrationRecommendedTimeMins;
        private Integer calibrationRecommendedTimeHours;
        private Integer severeLowSgLimit;
        private Boolean  booleanOption;

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained; calling the same setter twice keeps only the last value.
         */
        public Builder setContextualTime(TimeOfDay contextualTime) {
            this.contextualTime = contextualTime;
            return this;
        }

        public Builder setUnitsRemaining(Float unitsRemaining) {
            this.unitsRemaining = unitsRemaining;
            return this;
        }

        public Builder setDeliveredAmount(Float deliveredAmount) {
            this.deliveredAmount = deliveredAmount;
            return this;
        }

        public Builder setProgrammedAmount(Float programmedAmount) {
            this.programmedAmount = programmedAmount;
            return this;
        }

        public Builder setSgValue(Float sgValue) {
            this.sgValue = sgValue;
            return this;
        }

        public Builder setOcclusionType(Integer occlusionType) {
            this.occlusionType = occlusionType;
            return this;
        }

        public Builder setBgValue(Integer bgValue) {
            this.bgValue = bgValue;
            return this;
        }

        public Builder setBasalPattern(Integer basalPattern) {
            this.basalPattern = basalPattern;
            return this;
        }

        public Builder setReminderName(Integer reminderName) {
            this.reminderName = reminderName;
            return this;
        }

        public Builder setDaysSinceSetChange(Integer daysSinceSetChange) {
            this.daysSinceSetChange = daysSinceSetChange;
            return this;
        }

        public Builder setMinutesSinceLastBolus(Integer minutesSinceLastBolus) {
            this.minutesSinceLastBolus = minutesSinceLastBolus;
            return this;
        }

        public Builder setCalibrationType(Integer calibrationType) {
            this.calibrationType = calibrationType;
            return this;
        }

        /**
         * Unlike the other setters this takes a primitive, so silent can never be null on a built
         * instance.
         */
        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setDeliverySuspended(Boolean deliverySuspended) {
            this.deliverySuspended = deliverySuspended;
            return this;
        }

        public Builder setAlertSilenced(Boolean alertIsSilenced) {
            this.isAlertIsSilenced = alertIsSilenced;
            return this;
        }

        public Builder setWaitDuration(Integer waitDuration) {
            this.waitDuration = waitDuration;
            return this;
        }

        public Builder setIsSensorDisposable(Boolean sensorDisposable) {
            this.isSensorDisposable = sensorDisposable;
            return this;
        }

        public Builder setIobPartialStatusRemainingMins(Integer iobPartialStatusRemainingMins) {
            this.iobPartialStatusRemainingMins = iobPartialStatusRemainingMins;
            return this;
        }

        public Builder setIobPartialStatusRemainingHours(Integer iobPartialStatusRemainingHours) {
            this.iobPartialStatusRemainingHours = iobPartialStatusRemainingHours;
            return this;
        }

        public Builder setTimeWhenIOBClearedHours(Integer timeWhenIOBClearedHours) {
            this.timeWhenIOBClearedHours = timeWhenIOBClearedHours;
            return this;
        }

        public Builder setTimeWhenIOBClearedMins(Integer timeWhenIOBClearedMins) {
            this.timeWhenIOBClearedMins = timeWhenIOBClearedMins;
            return this;
        }

        public Builder setSgExpirationTimeMins(Integer sgExpirationTimeMins) {
            this.sgExpirationTimeMins = sgExpirationTimeMins;
            return this;
        }

        public Builder setSgExpirationTimeHours(Integer sgExpirationTimeHours) {
            this.sgExpirationTimeHours = sgExpirationTimeHours;
            return this;
        }

        public Builder setEarlyCalibrationTimeMins(Integer earlyCalibrationTimeMins) {
            this.earlyCalibrationTimeMins = earlyCalibrationTimeMins;
            return this;
        }

        public Builder setEarlyCalibrationTimeHours(Integer earlyCalibrationTimeHours) {
            this.earlyCalibrationTimeHours = earlyCalibrationTimeHours;
            return this;
        }

        public Builder setCalibrationRecommendedTimeMins(Integer calibrationRecommendedTimeMins) {
            this.calibrationRecommendedTimeMins = calibrationRecommendedTimeMins;
            return this;
        }

        public Builder setCalibrationRecommendedTimeHours(Integer calibrationRecommendedTimeHours) {
            this.calibrationRecommendedTimeHours = calibrationRecommendedTimeHours;
            return this;
        }

        public Builder setSevereLowSgLimit(Integer severeLowSgLimit) {
            this.severeLowSgLimit = severeLowSgLimit;
            return this;
        }

        public Builder setBooleanOption(Boolean booleanOption) {
            this.booleanOption = booleanOption;
            return this;
        }

        /**
         * The required values arrive here rather than through setters, so the builder never holds
         * them. The instance is created first, which sets status to UNDETERMINED, then each
         * collected value is assigned field by field. Example: new
         * Builder().setSgValue(55f).build(1, HIGH_SG_ALERT, 1000L) gives sgValue 55.0, silent
         * false, every other payload value null, and isSgLimitAnnunciation true.
         */
        public Annunciation build(int annunciationId, int faultId, long timestamp) {
            Annunciation annunciation = new Annunciation(annunciationId, faultId, timestamp, silent);
            // Assignment shares the TimeOfDay reference with the builder rather than copying the
            // object.
            annunciation.contextualTime = contextualTime;
            annunciation.unitsRemaining = unitsRemaining;
            annunciation.deliveredAmount = deliveredAmount;
            annunciation.programmedAmount = programmedAmount;
            annunciation.sgValue = sgValue;
            annunciation.occlusionType = occlusionType;
            annunciation.bgValue = bgValue;
            annunciation.basalPattern = basalPattern;
            annunciation.reminderName = reminderName;
            annunciation.daysSinceSetChange = daysSinceSetChange;
            annunciation.minutesSinceLastBolus = minutesSinceLastBolus;
            annunciation.calibrationType = calibrationType;
            annunciation.deliverySuspended = deliverySuspended;
            annunciation.isAlertSilenced = isAlertIsSilenced;
            annunciation.waitDuration = waitDuration;
            annunciation.isSensorDisposable = isSensorDisposable;
            annunciation.iobPartialStatusRemainingMins = iobPartialStatusRemainingMins;
            annunciation.iobPartialStatusRemainingHours = iobPartialStatusRemainingHours;
            annunciation.timeWhenIOBClearedMins = timeWhenIOBClearedMins;
            annunciation.timeWhenIOBClearedHours = timeWhenIOBClearedHours;
            annunciation.sgExpirationTimeMins = sgExpirationTimeMins;
            annunciation.sgExpirationTimeHours = sgExpirationTimeHours;
            annunciation.earlyCalibrationTimeMins = earlyCalibrationTimeMins;
            annunciation.earlyCalibrationTimeHours = earlyCalibrationTimeHours;
            annunciation.calibrationRecommendedTimeMins = calibrationRecommendedTimeMins;
            annunciation.calibrationRecommendedTimeHours = calibrationRecommendedTimeHours;
            annunciation.severeLowSgLimit = severeLowSgLimit;
            annunciation.booleanOption = booleanOption;

            return annunciation;
        }
    }

    /**
     * Compares the ids, status, silent and eighteen payload values, using Objects.equals so that
     * two nulls match. The timestamp and the five hour-and-minute pairs are not compared, so
     * instances that differ only in those compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of a subclass never equals a plain Annunciation,
        // and a null argument returns false.
        if (o == null || getClass() != o.getClass()) return false;
        Annunciation annunciation = (Annunciation) o;
        // Float values go through Float.equals, so NaN equals NaN while 0.0f and -0.0f differ.
        // Example: a copy made with the copy constructor and the opposite silent flag is not equal
        // to its source, because silent is compared here.
        return annunciationId == annunciation.annunciationId
                && faultId == annunciation.faultId
                && status == annunciation.status
                && silent == annunciation.silent
                && Objects.equals(contextualTime, annunciation.contextualTime)
                && Objects.equals(unitsRemaining, annunciation.unitsRemaining)
                && Objects.equals(deliveredAmount, annunciation.deliveredAmount)
                && Objects.equals(programmedAmount, annunciation.programmedAmount)
                && Objects.equals(sgValue, annunciation.sgValue)
                && Objects.equals(occlusionType, annunciation.occlusionType)
                && Objects.equals(bgValue, annunciation.bgValue)
                && Objects.equals(basalPattern, annunciation.basalPattern)
                && Objects.equals(reminderName, annunciation.reminderName)
                && Objects.equals(daysSinceSetChange, annunciation.daysSinceSetChange)
                && Objects.equals(minutesSinceLastBolus, annunciation.minutesSinceLastBolus)
                && Objects.equals(calibrationType, annunciation.calibrationType)
                && Objects.equals(deliverySuspended, annunciation.deliverySuspended)
                && Objects.equals(isAlertSilenced, annunciation.isAlertSilenced)
                && Objects.equals(waitDuration, annunciation.waitDuration)
                && Objects.equals(severeLowSgLimit, annunciation.severeLowSgLimit)
                && Objects.equals(isSensorDisposable, annunciation.isSensorDisposable)
                && Objects.equals(booleanOption, annunciation.booleanOption);
    }

    /**
     * Hashes exactly the fields equals compares, in a different order, which keeps equal instances
     * at equal hashes; since the timestamp and the hour-and-minute pairs are left out, instances
     * that differ only there get the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(annunciationId,
                faultId,
                status,
                contextualTime,
                unitsRemaining,
                deliveredAmount,
                programmedAmount,
                sgValue,
                silent,
                occlusionType,
                bgValue,
                basalPattern,
                reminderName,
                daysSinceSetChange,
                minutesSinceLastBolus,
                calibrationType,
                deliverySuspended,
                isAlertSilenced,
                waitDuration,
                isSensorDisposable,
                severeLowSgLimit,
                booleanOption);
    }

    /**
     * Prints every field, including the timestamp and the hour-and-minute pairs that equals
     * ignores, so two equal instances can print differently; boxed fields that were never set
     * print as null.
     */
    @Override
    public String toString() {
        return "PumpAnnunciation{"
                + "annunciationId = " + annunciationId
                + ", faultId = " + faultId
                + ", timestamp = " + timestamp
                + ", silent = " + silent
                + ", status = " + status
                + ", contextualTime = " + contextualTime
                + ", unitsRemaining = " + unitsRemaining
                + ", deliveredAmount = " + deliveredAmount
                + ", programmedAmount = " + programmedAmount
                + ", sgValue = " + sgValue
                + ", occlusionType = " + occlusionType
                + ", bgValue = " + bgValue
                + ", basalPattern = " + basalPattern
                + ", reminderName = " + reminderName
                + ", daysSinceSetChange = " + daysSinceSetChange
                + ", minutesSinceLastBolus = " + minutesSinceLastBolus
                + ", calibrationType = " + calibrationType
                + ", deliverySuspended = " + deliverySuspended
                + ", isAlertSilenced = " + isAlertSilenced
                + ", waitDuration = " + waitDuration
                + ", isSensorDisposable = " + isSensorDisposable
                + ", iobPartialStatusRemainingMins = " + iobPartialStatusRemainingMins
                + ", iobPartialStatusRemainingHours = " + iobPartialStatusRemainingHours
                + ", timeWhenIOBClearedHours = " + timeWhenIOBClearedHours
                + ", timeWhenIOBClearedMins = " + timeWhenIOBClearedMins
                + ", sgExpirationTimeMins = " + sgExpirationTimeMins
                + ", sgExpirationTimeHours = " + sgExpirationTimeHours
                + ", earlyCalibrationTimeMins = " + earlyCalibrationTimeMins
                + ", earlyCalibrationTimeHours = " + earlyCalibrationTimeHours
                + ", calibrationRecommendedTimeMins = " + calibrationRecommendedTimeMins
                + ", calibrationRecommendedTimeHours = " + calibrationRecommendedTimeHours
                + ", severeLowSgLimit = " + severeLowSgLimit
                + ", booleanOption = " + booleanOption
                + "}";
    }

    /**
     * True only when faultId is one of the ten ids in sgLimitsFaults; annunciationId, status and
     * the payload are not consulted. Example: faultId HIGH_SG_ALERT gives true,
     * LOW_RESERVOIR_ALERT gives false, and EMPTY, with faultId -1, gives false.
     */
    public boolean isSgLimitAnnunciation() {
        return sgLimitsFaults.contains(faultId);
    }

    /**
     * Clones each field of the given instance except silent, which takes the argument; unlike the
     * builder path, status is carried over rather than reset to UNDETERMINED. A null argument
     * throws NullPointerException at the first field read. Object fields are copied by reference,
     * so the TimeOfDay object is shared with the source.
     */
    public Annunciation(Annunciation annunciation, boolean silent) {
        this.annunciationId = annunciation.annunciationId;
        this.faultId = annunciation.faultId;
        // When this flag differs from the source's, the copy is not equal to the source and
        // usually hashes differently, because silent is part of both equals and hashCode.
        this.silent = silent;
        this.timestamp = annunciation.timestamp;
        this.status = annunciation.status;
        // Payload fields are copied one by one; a field added to the class has to be added here as
        // well as in the Builder and build, or copies will hold null for it.
        this.contextualTime = annunciation.contextualTime;
        this.unitsRemaining = annunciation.unitsRemaining;
        this.deliveredAmount = annunciation.deliveredAmount;
        this.programmedAmount = annunciation.programmedAmount;
        this.sgValue = annunciation.sgValue;
        this.occlusionType = annunciation.occlusionType;
        this.bgValue = annunciation.bgValue;
        this.basalPattern = annunciation.basalPattern;
        this.reminderName = annunciation.reminderName;
        this.daysSinceSetChange = annunciation.daysSinceSetChange;
        this.minutesSinceLastBolus = annunciation.minutesSinceLastBolus;
        this.calibrationType = annunciation.calibrationType;
        this.deliverySuspended = annunciation.deliverySuspended;
        this.isAlertSilenced = annunciation.isAlertSilenced;
        this.waitDuration = annunciation.waitDuration;
        this.isSensorDisposable = annunciation.isSensorDisposable;
        this.iobPartialStatusRemainingMins = annunciation.iobPartialStatusRemainingMins;
        this.iobPartialStatusRemainingHours = annunciation.iobPartialStatusRemainingHours;
        this.timeWhenIOBClearedHours = annunciation.timeWhenIOBClearedHours;
        this.timeWhenIOBClearedMins = annunciation.timeWhenIOBClearedMins;
        this.sgExpirationTimeMins = annunciation.sgExpirationTimeMins;
        this.sgExpirationTimeHours = annunciation.sgExpirationTimeHours;
        this.earlyCalibrationTimeMins = annunciation.earlyCalibrationTimeMins;
        this.earlyCalibrationTimeHours = annunciation.earlyCalibrationTimeHours;
        this.calibrationRecommendedTimeMins = annunciation.calibrationRecommendedTimeMins;
        this.calibrationRecommendedTimeHours = annunciation.calibrationRecommendedTimeHours;
        this.severeLowSgLimit = annunciation.severeLowSgLimit;
        this.booleanOption = annunciation.booleanOption;
    }
}
