/*
 * Holds one pump annunciation as a value object. An identifier, a fault identifier, a timestamp, a
 * Status and a silent flag are fixed at construction, and 29 optional details stay null unless
 * supplied. Callers fill the optional details on the nested Builder, then call build with the four
 * required values. build constructs the instance and copies every builder field in through private
 * setters that nothing else calls, so nothing in this class changes the instance after build
 * returns. EMPTY is a placeholder with -1 identifiers and UNDETERMINED status, and equality covers
 * a fixed subset of fields that leaves out the timestamp.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import androidx.annotation.Nullable;

import com.pririrex.minimed.common.repository.Identity;

import app.ble.util.ValueEnum;

import java.util.Objects;

@Identity(uuid = "e8230496-35d6-4656-a9f3-71e905a11c73")
public class PumpAnnunciation {
    /**
     * Placeholder made by the private no-argument constructor: identifiers and timestamp are -1,
     * status is UNDETERMINED, silent is false and every optional detail, booleanOption included,
     * is null. Builder.build never leaves booleanOption null, so EMPTY never equals any instance
     * produced by a builder.
     */
    public static final PumpAnnunciation EMPTY = new PumpAnnunciation();

    /**
     * The five final fields are set only by the constructors. Of these, timestamp is the one that
     * equals and hashCode leave out, so two annunciations with matching content but different
     * times compare equal.
     */
    private final int annunciationId;
    private final int faultId;
    private final long timestamp;
    private final Status status;
    private final boolean silent;



    /**
     * The optional details below are boxed so each can be null, which is the value left when the
     * builder never set it. They are non-final only so that Builder.build can fill them through
     * the private setters right after construction.
     */
    @Nullable
    private PumpClockTime contextualTime;
    @Nullable
    private Float unitsRemaining;
    @Nullable
    private Float deliveredAmount;
    @Nullable
    private Float programmedAmount;
    @Nullable
    private Float sgValue;
    @Nullable
    private Integer occlusionType;
    @Nullable
    private Integer bgValue;
    @Nullable
    private Integer basalPattern;
    @Nullable
    private Integer reminderName;
    @Nullable
    private Integer daysSinceSetChange;
    @Nullable
    private Integer minutesSinceLastBolus;
    /**
     * e2eCounter is the only optional field left out of equals, hashCode and toString alike. It
     * can be read only through getE2eCounter.
     */
    @Nullable
    private Integer e2eCounter;
    @Nullable
    private Integer calibrationType;
    @Nullable
    private Boolean deliverySuspended;
    @Nullable
    private Boolean isAlertSilenced;
    @Nullable
    private Integer waitDuration;
    @Nullable
    private Boolean isSensorDisposable;
    /**
     * The IOB, SG expiration and calibration times from here on are kept as separate hour and
     * minute values, with no combining or range check in this class. All ten are left out of
     * equals and hashCode but do appear in toString.
     */
    @Nullable
    private Integer iobPartialStatusRemainingMins;
    @Nullable
    private Integer iobPartialStatusRemainingHours;
    @Nullable
    private Integer timeWhenIOBClearedHours;
    @Nullable
    private Integer timeWhenIOBClearedMins;
    @Nullable
    private Integer sgExpirationTimeMins;
    @Nullable
    private Integer sgExpirationTimeHours;
    @Nullable
    private Integer earlyCalibrationTimeMins;
    @Nullable
    private Integer earlyCalibrationTimeHours;
    @Nullable
    private Integer calibrationRecommendedTimeMins;
    @Nullable
    private Integer calibrationRecommendedTimeHours;
    @Nullable
    private Integer severeLowSgLimit;
    /**
     * Null only on EMPTY or on an instance made with the public constructor. Builder.build always
     * stores a non-null value because the builder keeps this option as a primitive.
     */
    @Nullable
    private Boolean booleanOption;

    /**
     * Mutable, chainable collector for the optional details and the silent flag. build does not
     * reset it, so one builder can produce several annunciations, each carrying whatever values
     * were set so far.
     */
    public static class Builder {
        @Nullable
        private PumpClockTime contextualTime;
        @Nullable
        private Float unitsRemaining;
        @Nullable
        private Float deliveredAmount;
        @Nullable
        private Float programmedAmount;
        @Nullable
        private Float sgValue;
        @Nullable
        private Integer occlusionType;
        @Nullable
        private Integer bgValue;
        @Nullable
        private Integer basalPattern;
        @Nullable
        private Integer reminderName;
        @Nullable
        private Integer daysSinceSetChange;
        @Nullable
        private Integer minutesSinceLastBolus;
        @Nullable
        private Integer e2eCounter;
        @Nullable
        private Integer calibrationType;
        @Nullable
        private Boolean deliverySuspended;
        /**
         * Named differently from the target field isAlertSilenced, and build passes it through
         * setAlertSilenced.
         */
        @Nullable
        private Boolean isAlertIsSilenced;
        @Nullable
        private Integer waitDuration;
        @Nullable
        private Boolean isSensorDisposable;
        @Nullable
        private Integer iobPartialStatusRemainingMins;
        @Nullable
        private Integer iobPartialStatusRemainingHours;
        @Nullable
        private Integer timeWhenIOBClearedHours;
        @Nullable
        private Integer timeWhenIOBClearedMins;
        @Nullable
        private Integer sgExpirationTimeMins;
        @Nullable
        private Integer sgExpirationTimeHours;
        @Nullable
        private Integer earlyCalibrationTimeMins;
        @Nullable
        private Integer earlyCalibrationTimeHours;
        @Nullable
        private Integer calibrationRecommendedTimeMins;
        @Nullable
        private Integer calibrationRecommendedTimeHours;
        @Nullable
        private Integer severeLowSgLimit;
        /**
         * Primitive, so it defaults to false and build always passes a non-null Boolean, even when
         * setBooleanOption was never called.
         */
        private boolean booleanOption;
        /**
         * Not an optional detail: build hands it to the constructor, where it becomes a final
         * field.
         */
        private boolean silent;

        /**
         * Each setter stores its argument as given, null included, and returns this for chaining.
         * A later call for the same field overwrites the earlier value, and nothing is checked.
         */
        public Builder setContextualTime(@Nullable PumpClockTime contextualTime) {
            this.contextualTime = contextualTime;
            return this;
        }

        public Builder setUnitsRemaining(@Nullable Float unitsRemaining) {
            this.unitsRemaining = unitsRemaining;
            return this;
        }

        public Builder setDeliveredAmount(@Nullable Float deliveredAmount) {
            this.deliveredAmount = deliveredAmount;
            return this;
        }

        public Builder setProgrammedAmount(@Nullable Float programmedAmount) {
            this.programmedAmount = programmedAmount;
            return this;
        }

        public Builder setSgValue(@Nullable Float sgValue) {
            this.sgValue = sgValue;
            return this;
        }

        public Builder setOcclusionType(@Nullable Integer occlusionType) {
            this.occlusionType = occlusionType;
            return this;
        }

        public Builder setBgValue(@Nullable Integer bgValue) {
            this.bgValue = bgValue;
            return this;
        }

        public Builder setBasalPattern(@Nullable Integer basalPattern) {
            this.basalPattern = basalPattern;
            return this;
        }

        public Builder setReminderName(@Nullable Integer reminderName) {
            this.reminderName = reminderName;
            return this;
        }

        public Builder setDaysSinceSetChange(@Nullable Integer daysSinceSetChange) {
            this.daysSinceSetChange = daysSinceSetChange;
            return this;
        }

        public Builder setMinutesSinceLastBolus(@Nullable Integer minutesSinceLastBolus) {
            this.minutesSinceLastBolus = minutesSinceLastBolus;
            return this;
        }

        /**
         * Takes a primitive, so once this is called the stored value is non-null. A builder that
         * never calls it leaves e2eCounter null on the built instance.
         */
        public Builder setE2eCounter(int e2eCounter) {
            this.e2eCounter = e2eCounter;
            return this;
        }

        public Builder setCalibrationType(@Nullable Integer calibrationType) {
            this.calibrationType = calibrationType;
            return this;
        }

        public Builder setDeliverySuspended(@Nullable Boolean deliverySuspended) {
            this.deliverySuspended = deliverySuspended;
            return this;
        }

        public Builder setAlertSilenced(@Nullable Boolean alertIsSilenced) {
            this.isAlertIsSilenced = alertIsSilenced;
            return this;
        }

        public Builder setWaitDuration(@Nullable Integer waitDuration) {
            this.waitDuration = waitDuration;
            return this;
        }

        public Builder setIsSensorDisposable(@Nullable Boolean isSensorDisposable) {
            this.isSensorDisposable = isSensorDisposable;
            return this;
        }

        public Builder setIobPartialStatusRemainingMins(@Nullable Integer iobPartialStatusRemainingMins) {
            this.iobPartialStatusRemainingMins = iobPartialStatusRemainingMins;
            return this;
        }

        public Builder setIobPartialStatusRemainingHours(@Nullable Integer iobPartialStatusRemainingHours) {
            this.iobPartialStatusRemainingHours = iobPartialStatusRemainingHours;
            return this;
        }

        public Builder setTimeWhenIOBClearedHours(@Nullable Integer timeWhenIOBClearedHours) {
            this.timeWhenIOBClearedHours = timeWhenIOBClearedHours;
            return this;
        }

        public Builder setTimeWhenIOBClearedMins(@Nullable Integer timeWhenIOBClearedMins) {
            this.timeWhenIOBClearedMins = timeWhenIOBClearedMins;
            return this;
        }

        public Builder setSgExpirationTimeMins(@Nullable Integer sgExpirationTimeMins) {
            this.sgExpirationTimeMins = sgExpirationTimeMins;
            return this;
        }

        public Builder setSgExpirationTimeHours(@Nullable Integer sgExpirationTimeHours) {
            this.sgExpirationTimeHours = sgExpirationTimeHours;
            return this;
        }

        public Builder setEarlyCalibrationTimeMins(@Nullable Integer earlyCalibrationTimeMins) {
            this.earlyCalibrationTimeMins = earlyCalibrationTimeMins;
            return this;
        }

        public Builder setEarlyCalibrationTimeHours(@Nullable Integer earlyCalibrationTimeHours) {
            this.earlyCalibrationTimeHours = earlyCalibrationTimeHours;
            return this;
        }

        public Builder setCalibrationRecommendedTimeMins(@Nullable Integer calibrationRecommendedTimeMins) {
            this.calibrationRecommendedTimeMins = calibrationRecommendedTimeMins;
            return this;
        }

        public Builder setCalibrationRecommendedTimeHours(@Nullable Integer calibrationRecommendedTimeHours) {
            this.calibrationRecommendedTimeHours = calibrationRecommendedTimeHours;
            return this;
        }

        public Builder setSevereLowSgLimit(Integer severeLowSgLimit) {
            this.severeLowSgLimit = severeLowSgLimit;
            return this;
        }

        /**
         * The Boolean argument is unboxed into the primitive field, so passing null throws
         * NullPointerException here rather than leaving the option unset.
         */
        public Builder setBooleanOption(Boolean booleanOption) {
            this.booleanOption = booleanOption;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        /**
         * Takes the values that have no setter, and status is not checked, so a null status passes
         * into the instance. Example: new Builder().setSgValue(120f).build(7, 0, ts,
         * Status.PENDING) yields sgValue 120.0, booleanOption false, silent false and every other
         * optional detail null. Two builds from one builder share the same PumpClockTime object
         * for contextualTime.
         */
        public PumpAnnunciation build(int annunciationId, int faultId, long timestamp, Status status) {
            // silent is the only builder value that goes through the constructor; everything after
            // this line is copied by setter. A new builder field therefore needs a matching setter
            // call below, or it never reaches the instance.
            final PumpAnnunciation pumpAnnunciation = new PumpAnnunciation(annunciationId, faultId, timestamp, status, silent);
            pumpAnnunciation.setContextualTime(contextualTime);
            pumpAnnunciation.setUnitsRemaining(unitsRemaining);
            pumpAnnunciation.setDeliveredAmount(deliveredAmount);
            pumpAnnunciation.setProgrammedAmount(programmedAmount);
            pumpAnnunciation.setSgValue(sgValue);
            pumpAnnunciation.setOcclusionType(occlusionType);
            pumpAnnunciation.setBgValue(bgValue);
            pumpAnnunciation.setBasalPattern(basalPattern);
            pumpAnnunciation.setReminderName(reminderName);
            pumpAnnunciation.setDaysSinceSetChange(daysSinceSetChange);
            pumpAnnunciation.setMinutesSinceLastBolus(minutesSinceLastBolus);
            pumpAnnunciation.setE2eCounter(e2eCounter);
            pumpAnnunciation.setCalibrationType(calibrationType);
            pumpAnnunciation.setDeliverySuspended(deliverySuspended);
            pumpAnnunciation.setAlertSilenced(isAlertIsSilenced);
            pumpAnnunciation.setWaitDuration(waitDuration);
            pumpAnnunciation.setIsSensorDisposable(isSensorDisposable);
            pumpAnnunciation.setIobPartialStatusRemainingMins(iobPartialStatusRemainingMins);
            pumpAnnunciation.setIobPartialStatusRemainingHours(iobPartialStatusRemainingHours);
            // Minutes are set before hours here, the reverse of the builder's field order. The
            // order has no effect because each setter writes its own independent field.
            pumpAnnunciation.setTimeWhenIOBClearedMins(timeWhenIOBClearedMins);
            pumpAnnunciation.setTimeWhenIOBClearedHours(timeWhenIOBClearedHours);
            pumpAnnunciation.setSgExpirationTimeMins(sgExpirationTimeMins);
            pumpAnnunciation.setSgExpirationTimeHours(sgExpirationTimeHours);
            pumpAnnunciation.setEarlyCalibrationTimeMins(earlyCalibrationTimeMins);
            pumpAnnunciation.setEarlyCalibrationTimeHours(earlyCalibrationTimeHours);
            pumpAnnunciation.setCalibrationRecommendedTimeMins(calibrationRecommendedTimeMins);
            pumpAnnunciation.setCalibrationRecommendedTimeHours(calibrationRecommendedTimeHours);
            pumpAnnunciation.setSevereLowSgLimit(severeLowSgLimit);
            // Autoboxes the primitive, so the instance always receives Boolean.TRUE or
            // Boolean.FALSE.
            pumpAnnunciation.setBooleanOption(booleanOption);
            return pumpAnnunciation;
        }
    }

    /**
     * Used only to create EMPTY; the optional fields keep their default null.
     */
    private PumpAnnunciation() {
        this.annunciationId = -1;
        this.faultId = -1;
        this.timestamp = -1;
        this.status = Status.UNDETERMINED;
        this.silent = false;
    }

    /**
     * Public path that bypasses the builder. Every optional setter is private, so an instance made
     * here keeps all 29 optional details null, booleanOption included.
     */
    public PumpAnnunciation(int annunciationId, int faultId, long timestamp, Status status, boolean silent) {
        this.annunciationId = annunciationId;
        this.faultId = faultId;
        this.timestamp = timestamp;
        this.status = status;
        this.silent = silent;
    }

    /**
     * Returns null when the builder never set the alert-silenced flag, like the optional getters
     * that follow.
     */
    public Boolean getAlertSilenced() {
        return isAlertSilenced;
    }

    public int getAnnunciationId() {
        return annunciationId;
    }

    /**
     * The optional getters return the stored reference directly; null means that detail was never
     * set on the builder.
     */
    @Nullable
    public Integer getBasalPattern() {
        return basalPattern;
    }

    @Nullable
    public Integer getBgValue() {
        return bgValue;
    }

    /**
     * Null on EMPTY or on a public-constructor instance, never on one made by build.
     */
    @Nullable
    public Boolean getBooleanOption() {
        return booleanOption;
    }

    @Nullable
    public Integer getCalibrationRecommendedTimeHours() {
        return calibrationRecommendedTimeHours;
    }

    @Nullable
    public Integer getCalibrationRecommendedTimeMins() {
        return calibrationRecommendedTimeMins;
    }

    @Nullable
    public Integer getCalibrationType() {
        return calibrationType;
    }

    @Nullable
    public PumpClockTime getContextualTime() {
        return contextualTime;
    }

    @Nullable
    public Integer getDaysSinceSetChange() {
        return daysSinceSetChange;
    }

    @Nullable
    public Float getDeliveredAmount() {
        return deliveredAmount;
    }

    @Nullable
    public Boolean getDeliverySuspended() {
        return deliverySuspended;
    }

    /**
     * Null unless Builder.setE2eCounter was called before build.
     */
    @Nullable
    public Integer getE2eCounter() {
        return e2eCounter;
    }

    @Nullable
    public Integer getEarlyCalibrationTimeHours() {
        return earlyCalibrationTimeHours;
    }

    @Nullable
    public Integer getEarlyCalibrationTimeMins() {
        return earlyCalibrationTimeMins;
    }

    public int getFaultId() {
        return faultId;
    }

    @Nullable
    public Integer getIobPartialStatusRemainingHours() {
        return iobPartialStatusRemainingHours;
    }

    @Nullable
    public Integer getIobPartialStatusRemainingMins() {
        return iobPartialStatusRemainingMins;
    }

    @Nullable
    public Boolean getIsSensorDisposable() {
        return isSensorDisposable;
    }

    @Nullable
    public Integer getMinutesSinceLastBolus() {
        return minutesSinceLastBolus;
    }

    @Nullable
    public Integer getOcclusionType() {
        return occlusionType;
    }

    @Nullable
    public Float getProgrammedAmount() {
        return programmedAmount;
    }

    @Nullable
    public Integer getReminderName() {
        return reminderName;
    }

    @Nullable
    public Integer getSevereLowSgLimit() {
        return severeLowSgLimit;
    }

    @Nullable
    public Integer getSgExpirationTimeHours() {
        return sgExpirationTimeHours;
    }

    @Nullable
    public Integer getSgExpirationTimeMins() {
        return sgExpirationTimeMins;
    }

    @Nullable
    public Float getSgValue() {
        return sgValue;
    }

    /**
     * UNDETERMINED on EMPTY; otherwise whatever the constructor or build received, which may be
     * null.
     */
    @Nullable
    public Status getStatus() {
        return status;
    }

    @Nullable
    public Integer getTimeWhenIOBClearedHours() {
        return timeWhenIOBClearedHours;
    }

    @Nullable
    public Integer getTimeWhenIOBClearedMins() {
        return timeWhenIOBClearedMins;
    }

    /**
     * Kept out of equals and hashCode, so it cannot tell apart two otherwise equal annunciations
     * in a hash-based collection.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public Float getUnitsRemaining() {
        return unitsRemaining;
    }

    @Nullable
    public Integer getWaitDuration() {
        return waitDuration;
    }

    /**
     * Hashes the same 22 fields that equals compares, in a different order. The order does not
     * matter here, because the contract needs only the same field set. A field added to one method
     * must also be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                annunciationId,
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
     * Part of equality, unlike timestamp, so a silent and a non-silent annunciation that are
     * otherwise identical are unequal.
     */
    public boolean isSilent() {
        return silent;
    }

    /**
     * Compares the identifiers, status, silent flag and 18 optional details field by field. Fields
     * outside that set, such as timestamp and e2eCounter, may differ between equal instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // PumpAnnunciation.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PumpAnnunciation that = (PumpAnnunciation) o;
        // Status is an enum, so == matches the same constant and also treats two null statuses as
        // equal. The Float fields go through Float.equals, which compares bit patterns: 0.0f and
        // -0.0f are unequal, while two NaN values are equal.
        return annunciationId == that.annunciationId
                && faultId == that.faultId
                && status == that.status
                && silent == that.silent
                && Objects.equals(contextualTime, that.contextualTime)
                && Objects.equals(unitsRemaining, that.unitsRemaining)
                && Objects.equals(deliveredAmount, that.deliveredAmount)
                && Objects.equals(programmedAmount, that.programmedAmount)
                && Objects.equals(sgValue, that.sgValue)
                && Objects.equals(occlusionType, that.occlusionType)
                && Objects.equals(bgValue, that.bgValue)
                && Objects.equals(basalPattern, that.basalPattern)
                && Objects.equals(reminderName, that.reminderName)
                && Objects.equals(daysSinceSetChange, that.daysSinceSetChange)
                && Objects.equals(minutesSinceLastBolus, that.minutesSinceLastBolus)
                && Objects.equals(calibrationType, that.calibrationType)
                && Objects.equals(deliverySuspended, that.deliverySuspended)
                && Objects.equals(isAlertSilenced, that.isAlertSilenced)
                && Objects.equals(waitDuration, that.waitDuration)
                && Objects.equals(severeLowSgLimit, that.severeLowSgLimit)
                && Objects.equals(isSensorDisposable, that.isSensorDisposable)
                && Objects.equals(booleanOption, that.booleanOption);
    }

    /**
     * Prints timestamp and the ten hour and minute fields that equality ignores, so two equal
     * annunciations can print differently. e2eCounter is the one field not printed.
     */
    @Override
    public String toString() {
        return "PumpAnnunciation{" +
                "annunciationId = " + annunciationId + ", " +
                "faultId = " + faultId + ", " +
                "timestamp = " + timestamp + ", " +
                "silent = " + silent + ", " +
                "status = " + status + ", " +
                "contextualTime = " + contextualTime + ", " +
                "unitsRemaining = " + unitsRemaining + ", " +
                "deliveredAmount = " + deliveredAmount + ", " +
                "programmedAmount = " + programmedAmount + ", " +
                "sgValue = " + sgValue + ", " +
                "occlusionType = " + occlusionType + ", " +
                "bgValue = " + bgValue + ", " +
                "basalPattern = " + basalPattern + ", " +
                "reminderName = " + reminderName + ", " +
                "daysSinceSetChange = " + daysSinceSetChange + ", " +
                "minutesSinceLastBolus = " + minutesSinceLastBolus + ", " +
                "calibrationType = " + calibrationType + ", " +
                "deliverySuspended = " + deliverySuspended + ", " +
                "isAlertSilenced = " + isAlertSilenced + ", " +
                "waitDuration = " + waitDuration + ", " +
                "isSensorDisposable = " + isSensorDisposable + ", " +
                "iobPartialStatusRemainingMins = " + iobPartialStatusRemainingMins + ", " +
                "iobPartialStatusRemainingHours = " + iobPartialStatusRemainingHours + ", " +
                "timeWhenIOBClearedHours = " + timeWhenIOBClearedHours + ", " +
                "timeWhenIOBClearedMins = " + timeWhenIOBClearedMins + ", " +
                "sgExpirationTimeMins = " + sgExpirationTimeMins + ", " +
                "sgExpirationTimeHours = " + sgExpirationTimeHours + ", " +
                "earlyCalibrationTimeMins = " + earlyCalibrationTimeMins + ", " +
                "earlyCalibrationTimeHours = " + earlyCalibrationTimeHours + ", " +
                "calibrationRecommendedTimeMins = " + calibrationRecommendedTimeMins + ", " +
                "calibrationRecommendedTimeHours = " + calibrationRecommendedTimeHours + ", " +
                "severeLowSgLimit = " + severeLowSgLimit + ", " +
                "booleanOption = " + booleanOption +
                "}";
    }

    /**
     * The private setters from here on are called only from Builder.build, right after
     * construction, so instances stay unchanged once build returns them.
     */
    private void setAlertSilenced(@Nullable Boolean alertSilenced) {
        this.isAlertSilenced = alertSilenced;
    }

    private void setBasalPattern(@Nullable Integer basalPattern) {
        this.basalPattern = basalPattern;
    }

    private void setBgValue(@Nullable Integer bgValue) {
        this.bgValue = bgValue;
    }

    private void setBooleanOption(@Nullable Boolean booleanOption) {
        this.booleanOption = booleanOption;
    }

    private void setCalibrationRecommendedTimeHours(@Nullable Integer calibrationRecommendedTimeHours) {
        this.calibrationRecommendedTimeHours = calibrationRecommendedTimeHours;
    }

    private void setCalibrationRecommendedTimeMins(@Nullable Integer calibrationRecommendedTimeMins) {
        this.calibrationRecommendedTimeMins = calibrationRecommendedTimeMins;
    }

    private void setCalibrationType(@Nullable Integer calibrationType) {
        this.calibrationType = calibrationType;
    }

    private void setContextualTime(@Nullable PumpClockTime contextualTime) {
        this.contextualTime = contextualTime;
    }

    private void setDaysSinceSetChange(@Nullable Integer daysSinceSetChange) {
        this.daysSinceSetChange = daysSinceSetChange;
    }

    private void setDeliveredAmount(@Nullable Float deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

    private void setDeliverySuspended(@Nullable Boolean deliverySuspended) {
        this.deliverySuspended = deliverySuspended;
    }

    private void setE2eCounter(@Nullable Integer e2eCounter) {
        this.e2eCounter = e2eCounter;
    }

    private void setEarlyCalibrationTimeHours(@Nullable Integer earlyCalibrationTimeHours) {
        this.earlyCalibrationTimeHours = earlyCalibrationTimeHours;
    }

    private void setEarlyCalibrationTimeMins(@Nullable Integer earlyCalibrationTimeMins) {
        this.earlyCalibrationTimeMins = earlyCalibrationTimeMins;
    }

    private void setIobPartialStatusRemainingHours(@Nullable Integer iobPartialStatusRemainingHours) {
        this.iobPartialStatusRemainingHours = iobPartialStatusRemainingHours;
    }

    private void setIobPartialStatusRemainingMins(@Nullable Integer iobPartialStatusRemainingMins) {
        this.iobPartialStatusRemainingMins = iobPartialStatusRemainingMins;
    }

    private void setIsSensorDisposable(@Nullable Boolean sensorDisposable) {
        isSensorDisposable = sensorDisposable;
    }

    private void setMinutesSinceLastBolus(@Nullable Integer minutesSinceLastBolus) {
        this.minutesSinceLastBolus = minutesSinceLastBolus;
    }

    private void setOcclusionType(@Nullable Integer occlusionType) {
        this.occlusionType = occlusionType;
    }

    private void setProgrammedAmount(@Nullable Float programmedAmount) {
        this.programmedAmount = programmedAmount;
    }

    private void setReminderName(@Nullable Integer reminderName) {
        this.reminderName = reminderName;
    }

    private void setSevereLowSgLimit(@Nullable Integer severeLowSgLimit) {
        this.severeLowSgLimit = severeLowSgLimit;
    }

    private void setSgExpirationTimeHours(@Nullable Integer sgExpirationTimeHours) {
        this.sgExpirationTimeHours = sgExpirationTimeHours;
    }

    private void setSgExpirationTimeMins(@Nullable Integer sgExpirationTimeMins) {
        this.sgExpirationTimeMins = sgExpirationTimeMins;
    }

    private void setSgValue(@Nullable Float sgValue) {
        this.sgValue = sgValue;
    }

    private void setTimeWhenIOBClearedHours(@Nullable Integer timeWhenIOBClearedHours) {
        this.timeWhenIOBClearedHours = timeWhenIOBClearedHours;
    }

    private void setTimeWhenIOBClearedMins(@Nullable Integer timeWhenIOBClearedMins) {
        this.timeWhenIOBClearedMins = timeWhenIOBClearedMins;
    }

    private void setUnitsRemaining(@Nullable Float unitsRemaining) {
        this.unitsRemaining = unitsRemaining;
    }

    private void setWaitDuration(@Nullable Integer waitDuration) {
        this.waitDuration = waitDuration;
    }

    /**
     * Each of the four constants carries a fixed integer code returned by getValue. The codes are
     * distinct, so any code maps back to at most one constant.
     */
    public enum Status implements ValueEnum<Integer> {
        UNDETERMINED(0x0F),
        PENDING(0x33),
        SNOOZED(0x3C),
        CONFIRMED(0x55);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        /**
         * Boxes the stored int into an Integer to satisfy ValueEnum<Integer>.
         */
        @Override
        public Integer getValue() {
            return value;
        }
    }
}
