/*
 * Maps one JSON object to a mutable Java holder and back through Gson. Each field's
 * @SerializedName gives its JSON key, and four nested enums each carry a Gson TypeAdapter,
 * attached with @JsonAdapter, that converts between a constant and its wire string and turns an
 * unknown string into null rather than an error. Callers fill an instance either through chained
 * builder-style methods that return this or through conventional void setters, and read it through
 * getters; both paths write the same private field. Most fields are boxed types that stay null
 * until set or parsed, while sgs and limits start as empty lists and two Float limits start with
 * defaults. equals, hashCode and toString each go through every field, so a new field has to be
 * added to all three to keep them consistent.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * There is no explicit constructor, so the implicit no-argument one runs the field initializers.
 * Gson builds instances through that constructor, which is why the empty lists and the two Float
 * defaults are present before any JSON key is applied. Instances are mutable and nothing here is
 * synchronized, so sharing one across threads needs coordination outside this class.
 */
public class PeriodicPayload {

    @SerializedName("systemStatusMessage")
    private SystemStatusMessage systemStatusMessage;

    /**
     * Starts as an empty list rather than null, so addSgsItem can append on a fresh instance and
     * getSgs returns a list until something replaces it.
     */
    @SerializedName("sgs")
    private List<SgData> sgs = new ArrayList<>();

    /**
     * Starts empty like sgs, which addLimitsItem depends on because it appends without checking
     * for null.
     */
    @SerializedName("limits")
    private List<Limit> limits = new ArrayList<>();

    /**
     * Gets or Sets glucoseUnits
     */
    @JsonAdapter(GlucoseUnitsEnum.Adapter.class)
    public enum GlucoseUnitsEnum {
        /**
         * Here the constant names and wire strings coincide, but lookups still go through the
         * stored string. Renaming a constant leaves the JSON unchanged, while changing the string
         * in parentheses changes what is accepted and emitted.
         */
        MGDL("MGDL"),
        MMOL_L("MMOL_L");
        /**
         * Set only by the constructor below; it holds the exact text that appears in JSON for this
         * constant.
         */
        private String value;

        GlucoseUnitsEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            // Returns the wire string, which Adapter.write emits unchanged.
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire string rather than the constant name; this is what toIndentedString
            // prints for this field in PeriodicPayload.toString.
            return String.valueOf(value);
        }

        /**
         * Convert the given value to an instance of GlucoseUnitsEnum
         *
         * @param value String value of the GlucoseUnits
         * @return a GlucoseUnitsEnum
         */
        public static GlucoseUnitsEnum fromValue(String value) {
            // Linear, case-sensitive scan over all constants that compares stored strings.
            // "MMOL_L" returns MMOL_L, while "mmol_l" or null matches nothing, because equals is
            // called on the constant's string with the argument.
            for (GlucoseUnitsEnum unit : values()) {
                if (String.valueOf(unit.value).equals(value)) {
                    return unit;
                }
            }
            // Reached when no constant matches. The caller gets null instead of an exception, so
            // an unrecognised unit simply leaves the field empty.
            return null;
        }

        public static class Adapter extends TypeAdapter<GlucoseUnitsEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final GlucoseUnitsEnum enumeration)
                    throws IOException {

                // Emits the stored string, so MGDL is written as "MGDL" and the output round-trips
                // through read below.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public GlucoseUnitsEnum read(final JsonReader jsonReader) throws IOException {
                // Consumes exactly one token from the reader as a string, leaving the reader
                // positioned after it for the enclosing object.
                String value = String.valueOf(jsonReader.nextString());
                // Delegates to fromValue, so an unknown string such as "MG" deserializes to a null
                // field rather than failing the whole parse.
                return GlucoseUnitsEnum.fromValue(value);
            }
        }
    }

    /**
     * Null either when the JSON omits the key or when its string matched no constant; after
     * parsing, the two cases cannot be told apart.
     */
    @SerializedName("glucoseUnits")
    private GlucoseUnitsEnum glucoseUnits;

    /**
     * Boxed Integer, so an absent value stays null and is not confused with 0. The same holds for
     * the other Integer, Float and Boolean fields in this class.
     */
    @SerializedName("lastVcnt")
    private Integer lastVcnt;

    @SerializedName("lastIsig")
    private Integer lastIsig;

    @SerializedName("lastPsgv")
    private Integer lastPsgv;

    /**
     * The 2.0F default applies to instances built in code. Because Gson constructs through the
     * no-argument constructor, it also applies to payloads whose JSON has no maxAutoBasalRate key.
     */
    @SerializedName("maxAutoBasalRate")
    private Float maxAutoBasalRate = 2.0F;

    /**
     * The 10.0F default is kept under the same conditions as maxAutoBasalRate's.
     */
    @SerializedName("maxBolusAmount")
    private Float maxBolusAmount = 10.0F;

    @SerializedName("events")
    private Events events;

    /**
     * Has three states: true, false, or null when not supplied, so readers must not unbox it
     * blindly.
     */
    @SerializedName("pumpCommunicationState")
    private Boolean pumpCommunicationState;

    @SerializedName("reservoirLevel")
    private Integer reservoirLevel;

    /**
     * Float, unlike the Integer reservoir fields around it, so fractional amounts survive parsing.
     */
    @SerializedName("reservoirRemainingUnits")
    private Float reservoirRemainingUnits;

    @SerializedName("reservoirSize")
    private Integer reservoirSize;

    /**
     * Kept as the raw string from JSON; nothing in this class parses or checks its format.
     */
    @SerializedName("dateTime")
    private String dateTime;

    /**
     * Unlike sgs and limits, this list has no initializer. It stays null until assigned or until
     * addActiveNotificationsItem creates it.
     */
    @SerializedName("activeNotifications")
    private List<Notification> activeNotifications;

    @SerializedName("clearedNotifications")
    private List<NotificationClear> clearedNotifications;

    /**
     * Nested model object; equals, hashCode and toString here delegate to that type's own
     * implementations for this field.
     */
    @SerializedName("activeInsulin")
    private ActiveInsulin activeInsulin;

    /**
     * Gets or Sets timeFormat
     */
    @JsonAdapter(TimeFormatEnum.Adapter.class)
    public enum TimeFormatEnum {
        /**
         * Java identifiers cannot begin with a digit, so these constants carry a leading
         * underscore while their wire strings are "HR_24" and "HR_12". JSON always uses the
         * strings, never the constant names.
         */
        _24("HR_24"),
        _12("HR_12");
        private String value;

        TimeFormatEnum(String value) {
            this.value = value;
        }

        /**
         * Returns "HR_24" or "HR_12", the form that Adapter.write emits.
         */
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints "HR_12" for _12, not the constant name, so logs and toString output show the
            // wire form.
            return String.valueOf(value);
        }

        /**
         * Convert the given value to an instance of TimeFormatEnum
         *
         * @param value String value of the TimeFormat
         * @return a TimeFormatEnum
         */
        public static TimeFormatEnum fromValue(String value) {
            // Matches on the wire string: "HR_24" returns _24, while "_24" or "24" returns null.
            // The built-in valueOf, by contrast, looks constants up by their Java name.
            for (TimeFormatEnum format : values()) {
                if (String.valueOf(format.value).equals(value)) {
                    return format;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TimeFormatEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TimeFormatEnum enumeration)
                    throws IOException {

                // Writes the wire string, so _24 becomes "HR_24" in JSON.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TimeFormatEnum read(final JsonReader jsonReader) throws IOException {
                String value = String.valueOf(jsonReader.nextString());
                // A time format outside the two known strings becomes null here, and the
                // timeFormat field stays null.
                return TimeFormatEnum.fromValue(value);
            }
        }
    }

    @SerializedName("timeFormat")
    private TimeFormatEnum timeFormat;

    @SerializedName("gstCommunicationState")
    private Boolean gstCommunicationState;

    @SerializedName("sensorState")
    private SensorState sensorState;

    /**
     * Hours and minutes arrive as two separate integers. This class never combines or normalizes
     * them, so a value of 90 minutes is not rolled into hours here.
     */
    @SerializedName("sensorDurationHours")
    private Integer sensorDurationHours;

    @SerializedName("sensorDurationMinutes")
    private Integer sensorDurationMinutes;

    /**
     * Gets or Sets sgRateOfChange
     */
    @JsonAdapter(SgRateOfChangeEnum.Adapter.class)
    public enum SgRateOfChangeEnum {
        /**
         * Constant names equal their wire strings. NONE is an ordinary constant and is distinct
         * from the null that fromValue returns for an unrecognised string.
         */
        NONE("NONE"),
        UP("UP"),
        UP_DOUBLE("UP_DOUBLE"),
        UP_TRIPLE("UP_TRIPLE"),
        DOWN("DOWN"),
        DOWN_DOUBLE("DOWN_DOUBLE"),
        DOWN_TRIPLE("DOWN_TRIPLE");
        private String value;

        SgRateOfChangeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Convert the given value to an instance of SgRateOfChangeEnum
         *
         * @param value String value of the SgRateOfChange
         * @return a SgRateOfChangeEnum
         */
        public static SgRateOfChangeEnum fromValue(String value) {
            // Uses the same case-sensitive scan: "DOWN_DOUBLE" returns DOWN_DOUBLE, but
            // "down_double" returns null.
            for (SgRateOfChangeEnum rate : values()) {
                if (String.valueOf(rate.value).equals(value)) {
                    return rate;
                }
            }
            return null;
        }

        /**
         * The adapter keeps no fields, so each read or write depends only on the token or constant
         * passed in.
         */
        public static class Adapter extends TypeAdapter<SgRateOfChangeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final SgRateOfChangeEnum enumeration)
                    throws IOException {

                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public SgRateOfChangeEnum read(final JsonReader jsonReader) throws IOException {
                String value = String.valueOf(jsonReader.nextString());
                // An unknown rate string ends up as a null sgRateOfChange, which is different from
                // the explicit NONE constant.
                return SgRateOfChangeEnum.fromValue(value);
            }
        }
    }

    /**
     * Null after parsing when the key is missing or its string is unknown; it is NONE only when
     * the JSON says "NONE".
     */
    @SerializedName("sgRateOfChange")
    private SgRateOfChangeEnum sgRateOfChange;

    @SerializedName("pumpBatteryLevel")
    private Integer pumpBatteryLevel;

    @SerializedName("gstBatteryLevel")
    private Integer gstBatteryLevel;

    /**
     * Stored independently from the other time-to-next-calibration fields, exactly as received; no
     * field here is derived from another.
     */
    @SerializedName("timeToNextCalibrationHours")
    private Integer timeToNextCalibrationHours;

    @SerializedName("timeToNextCalibrationMinutes")
    private Integer timeToNextCalibrationMinutes;

    @SerializedName("timeToNextCalibrationRecommendedMinutes")
    private Integer timeToNextCalibrationRecommendedMinutes;

    @SerializedName("timeToNextEarlyCalibrationMinutes")
    private Integer timeToNextEarlyCalibrationMinutes;

    /**
     * Gets or Sets calibrationIcon
     */
    @JsonAdapter(CalibrationIconEnum.Adapter.class)
    public enum CalibrationIconEnum {
        /**
         * Names equal wire strings. UNDEFINED is a real constant accepted from JSON and is
         * separate from the null returned for strings outside this list.
         */
        NO_ICON("NO_ICON"),
        UNDEFINED("UNDEFINED"),
        INIT("INIT"),
        CALIBRATION_REQUIRED_LEGACY("CALIBRATION_REQUIRED_LEGACY"),
        HOURS_0("HOURS_0"),
        HOURS_2("HOURS_2"),
        HOURS_4("HOURS_4"),
        HOURS_6("HOURS_6"),
        HOURS_8("HOURS_8"),
        HOURS_10("HOURS_10"),
        NO_CALIBRATION_REQUIRED("NO_CALIBRATION_REQUIRED"),
        EARLY_CALIBRATION("EARLY_CALIBRATION"),
        CALIBRATION_RECOMMENDED("CALIBRATION_RECOMMENDED"),
        CALIBRATION_REQUIRED("CALIBRATION_REQUIRED"),
        HCL_REQUIRES_BG_LEGACY("HCL_REQUIRES_BG_LEGACY"),
        HCL_REQUIRES_BG("HCL_REQUIRES_BG");
        private String value;

        CalibrationIconEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Convert the given value to an instance of CalibrationIconEnum
         *
         * @param value String value of the CalibrationIcon
         * @return a CalibrationIconEnum
         */
        public static CalibrationIconEnum fromValue(String value) {
            // For example, "HOURS_4" returns HOURS_4, but "HOURS_3" returns null, because only
            // HOURS_0 through HOURS_10 in steps of two are declared.
            for (CalibrationIconEnum icon : values()) {
                if (String.valueOf(icon.value).equals(value)) {
                    return icon;
                }
            }
            return null;
        }

        /**
         * Picked by Gson through the annotation on CalibrationIconEnum; it works like the other
         * enum adapters here.
         */
        public static class Adapter extends TypeAdapter<CalibrationIconEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CalibrationIconEnum enumeration)
                    throws IOException {

                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CalibrationIconEnum read(final JsonReader jsonReader) throws IOException {
                String value = String.valueOf(jsonReader.nextString());
                // Any icon string not declared above yields null rather than an error.
                return CalibrationIconEnum.fromValue(value);
            }
        }
    }

    @SerializedName("calibrationIcon")
    private CalibrationIconEnum calibrationIcon;

    @SerializedName("calFreeSensor")
    private Boolean calFreeSensor;

    @SerializedName("finalCalibration")
    private Boolean finalCalibration;

    @SerializedName("basal")
    private Basal basal;

    @SerializedName("therapyAlgorithmState")
    private TherapyAlgorithmState therapyAlgorithmState;

    /**
     * Stored as received; this class does not turn it into a time zone object or check that it
     * names a real zone.
     */
    @SerializedName("clientTimeZoneName")
    private String clientTimeZoneName;

    /**
     * Has no initializer, so it is null until assigned or until addPumpBannerStatesItem creates
     * the list.
     */
    @SerializedName("pumpBannerStates")
    private List<PumpBannerState> pumpBannerStates;

    @SerializedName("pumpDeliverySuspendState")
    private Boolean pumpDeliverySuspendState;

    @SerializedName("smartphoneBatteryLevel")
    private Integer smartphoneBatteryLevel;

    @SerializedName("clientInfo")
    private ClientInformation clientInfo;

    @SerializedName("pumpInfo")
    private MedicalDeviceInformation pumpInfo;

    @SerializedName("cgmInfo")
    private CgmInfo cgmInfo;

    @SerializedName("timeInRangeMetrics")
    private TimeInRangeMetrics timeInRangeMetrics;

    @SerializedName("sgBelowLimit")
    private Integer sgBelowLimit;

    @SerializedName("systemStatusTimeRemaining")
    private Integer systemStatusTimeRemaining;

    /**
     * Builder-style variant of setSystemStatusMessage: it assigns the same field and returns this
     * so calls can chain, e.g. new PeriodicPayload().systemStatusMessage(m).sgs(list). Every field
     * in this class has such a chained method next to its setter.
     */
    public PeriodicPayload systemStatusMessage(
            SystemStatusMessage systemStatusMessage) {
        this.systemStatusMessage = systemStatusMessage;
        return this;
    }

    /**
     * Get systemStatusMessage
     *
     * @return systemStatusMessage
     **/
    public SystemStatusMessage getSystemStatusMessage() {
        return systemStatusMessage;
    }

    /**
     * Plain setter form; it and the chained method above are interchangeable.
     */
    public void setSystemStatusMessage(SystemStatusMessage systemStatusMessage) {
        this.systemStatusMessage = systemStatusMessage;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * payload and in its equals and hashCode. Passing null removes the empty-list default.
     */
    public PeriodicPayload sgs(List<SgData> sgs) {
        this.sgs = sgs;
        return this;
    }

    /**
     * Appends to whatever list sgs currently holds, with no null check. It throws
     * NullPointerException if sgs was set to null, and UnsupportedOperationException if the stored
     * list is unmodifiable.
     */
    public PeriodicPayload addSgsItem(SgData sgsItem) {
        this.sgs.add(sgsItem);
        return this;
    }

    /**
     * Get sgs
     *
     * @return sgs
     **/
    public List<SgData> getSgs() {
        // Returns the live list, so a caller that adds or removes items changes this payload
        // directly.
        return sgs;
    }

    public void setSgs(List<SgData> sgs) {
        this.sgs = sgs;
    }

    /**
     * Stores the reference as given, like sgs(List); null here breaks addLimitsItem.
     */
    public PeriodicPayload limits(List<Limit> limits) {
        this.limits = limits;
        return this;
    }

    /**
     * Has the same precondition as addSgsItem: limits must still hold a non-null, modifiable list.
     */
    public PeriodicPayload addLimitsItem(Limit limitsItem) {
        this.limits.add(limitsItem);
        return this;
    }

    /**
     * Get limits
     *
     * @return limits
     **/
    public List<Limit> getLimits() {
        return limits;
    }

    public void setLimits(List<Limit> limits) {
        this.limits = limits;
    }

    public PeriodicPayload glucoseUnits(GlucoseUnitsEnum glucoseUnits) {
        this.glucoseUnits = glucoseUnits;
        return this;
    }

    /**
     * Get glucoseUnits
     *
     * @return glucoseUnits
     **/
    public GlucoseUnitsEnum getGlucoseUnits() {
        return glucoseUnits;
    }

    public void setGlucoseUnits(GlucoseUnitsEnum glucoseUnits) {
        this.glucoseUnits = glucoseUnits;
    }

    public PeriodicPayload lastVcnt(Integer lastVcnt) {
        this.lastVcnt = lastVcnt;
        return this;
    }

    /**
     * Get lastVcnt
     *
     * @return lastVcnt
     **/
    public Integer getLastVcnt() {
        return lastVcnt;
    }

    public void setLastVcnt(Integer lastVcnt) {
        this.lastVcnt = lastVcnt;
    }

    public PeriodicPayload lastIsig(Integer lastIsig) {
        this.lastIsig = lastIsig;
        return this;
    }

    /**
     * Get lastIsig
     *
     * @return lastIsig
     **/
    public Integer getLastIsig() {
        return lastIsig;
    }

    public void setLastIsig(Integer lastIsig) {
        this.lastIsig = lastIsig;
    }

    public PeriodicPayload lastPsgv(Integer lastPsgv) {
        this.lastPsgv = lastPsgv;
        return this;
    }

    /**
     * Get lastPsgv
     *
     * @return lastPsgv
     **/
    public Integer getLastPsgv() {
        return lastPsgv;
    }

    public void setLastPsgv(Integer lastPsgv) {
        this.lastPsgv = lastPsgv;
    }

    /**
     * Passing null replaces the 2.0F default with null, and getMaxAutoBasalRate then returns null.
     */
    public PeriodicPayload maxAutoBasalRate(Float maxAutoBasalRate) {
        this.maxAutoBasalRate = maxAutoBasalRate;
        return this;
    }

    /**
     * Get maxAutoBasalRate
     *
     * @return maxAutoBasalRate
     **/
    public Float getMaxAutoBasalRate() {
        return maxAutoBasalRate;
    }

    public void setMaxAutoBasalRate(Float maxAutoBasalRate) {
        this.maxAutoBasalRate = maxAutoBasalRate;
    }

    /**
     * Likewise, null here discards the 10.0F default.
     */
    public PeriodicPayload maxBolusAmount(Float maxBolusAmount) {
        this.maxBolusAmount = maxBolusAmount;
        return this;
    }

    /**
     * Get maxBolusAmount
     *
     * @return maxBolusAmount
     **/
    public Float getMaxBolusAmount() {
        return maxBolusAmount;
    }

    public void setMaxBolusAmount(Float maxBolusAmount) {
        this.maxBolusAmount = maxBolusAmount;
    }

    public PeriodicPayload events(Events events) {
        this.events = events;
        return this;
    }

    /**
     * Get events
     *
     * @return events
     **/
    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public PeriodicPayload pumpCommunicationState(Boolean pumpCommunicationState) {
        this.pumpCommunicationState = pumpCommunicationState;
        return this;
    }

    /**
     * Get pumpCommunicationState
     *
     * @return pumpCommunicationState
     **/
    public Boolean isPumpCommunicationState() {
        // Returns a Boolean despite the is prefix, so assigning it to a boolean throws
        // NullPointerException when the value was never supplied.
        return pumpCommunicationState;
    }

    public void setPumpCommunicationState(Boolean pumpCommunicationState) {
        this.pumpCommunicationState = pumpCommunicationState;
    }

    public PeriodicPayload reservoirLevel(Integer reservoirLevel) {
        this.reservoirLevel = reservoirLevel;
        return this;
    }

    /**
     * Get reservoirLevel
     *
     * @return reservoirLevel
     **/
    public Integer getReservoirLevel() {
        return reservoirLevel;
    }

    public void setReservoirLevel(Integer reservoirLevel) {
        this.reservoirLevel = reservoirLevel;
    }

    public PeriodicPayload reservoirRemainingUnits(Float reservoirRemainingUnits) {
        this.reservoirRemainingUnits = reservoirRemainingUnits;
        return this;
    }

    /**
     * Get reservoirRemainingUnits
     *
     * @return reservoirRemainingUnits
     **/
    public Float getReservoirRemainingUnits() {
        return reservoirRemainingUnits;
    }

    public void setReservoirRemainingUnits(Float reservoirRemainingUnits) {
        this.reservoirRemainingUnits = reservoirRemainingUnits;
    }

    public PeriodicPayload reservoirSize(Integer reservoirSize) {
        this.reservoirSize = reservoirSize;
        return this;
    }

    /**
     * Get reservoirSize
     *
     * @return reservoirSize
     **/
    public Integer getReservoirSize() {
        return reservoirSize;
    }

    public void setReservoirSize(Integer reservoirSize) {
        this.reservoirSize = reservoirSize;
    }

    /**
     * Accepts any string, including null, without checking.
     */
    public PeriodicPayload dateTime(String dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    /**
     * Get dateTime
     *
     * @return dateTime
     **/
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public PeriodicPayload activeNotifications(List<Notification> activeNotifications) {
        this.activeNotifications = activeNotifications;
        return this;
    }

    /**
     * Unlike addSgsItem, creates the list lazily on first use, so it works on a fresh instance
     * where activeNotifications is still null.
     */
    public PeriodicPayload addActiveNotificationsItem(
            Notification activeNotificationsItem) {
        // Without this check, the first add on a new payload would throw, because this field has
        // no initializer.
        if (this.activeNotifications == null) {
            this.activeNotifications = new ArrayList<>();
        }
        // Later calls append to the same list, including a list that was passed in through
        // activeNotifications or the setter.
        this.activeNotifications.add(activeNotificationsItem);
        return this;
    }

    /**
     * Get activeNotifications
     *
     * @return activeNotifications
     **/
    public List<Notification> getActiveNotifications() {
        // Returns null, not an empty list, when no notifications were set or parsed, so callers
        // that iterate it must check for null first.
        return activeNotifications;
    }

    public void setActiveNotifications(List<Notification> activeNotifications) {
        this.activeNotifications = activeNotifications;
    }

    public PeriodicPayload clearedNotifications(List<NotificationClear> clearedNotifications) {
        this.clearedNotifications = clearedNotifications;
        return this;
    }

    /**
     * Uses the same lazy creation as addActiveNotificationsItem, since clearedNotifications also
     * starts null.
     */
    public PeriodicPayload addClearedNotificationsItem(NotificationClear clearedNotificationsItem) {
        if (this.clearedNotifications == null) {
            this.clearedNotifications = new ArrayList<>();
        }
        this.clearedNotifications.add(clearedNotificationsItem);
        return this;
    }

    /**
     * Get clearedNotifications
     *
     * @return clearedNotifications
     **/
    public List<NotificationClear> getClearedNotifications() {
        return clearedNotifications;
    }

    public void setClearedNotifications(List<NotificationClear> clearedNotifications) {
        this.clearedNotifications = clearedNotifications;
    }

    public PeriodicPayload activeInsulin(ActiveInsulin activeInsulin) {
        this.activeInsulin = activeInsulin;
        return this;
    }

    /**
     * Get activeInsulin
     *
     * @return activeInsulin
     **/
    public ActiveInsulin getActiveInsulin() {
        return activeInsulin;
    }

    public void setActiveInsulin(ActiveInsulin activeInsulin) {
        this.activeInsulin = activeInsulin;
    }

    public PeriodicPayload timeFormat(TimeFormatEnum timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }

    /**
     * Get timeFormat
     *
     * @return timeFormat
     **/
    public TimeFormatEnum getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(TimeFormatEnum timeFormat) {
        this.timeFormat = timeFormat;
    }

    public PeriodicPayload gstCommunicationState(Boolean gstCommunicationState) {
        this.gstCommunicationState = gstCommunicationState;
        return this;
    }

    /**
     * Get gstCommunicationState
     *
     * @return gstCommunicationState
     **/
    public Boolean isGstCommunicationState() {
        // Boxed return value; it is null when the key was absent, so unboxing needs a null check.
        return gstCommunicationState;
    }

    public void setGstCommunicationState(Boolean gstCommunicationState) {
        this.gstCommunicationState = gstCommunicationState;
    }

    public PeriodicPayload sensorState(SensorState sensorState) {
        this.sensorState = sensorState;
        return this;
    }

    /**
     * Get sensorState
     *
     * @return sensorState
     **/
    public SensorState getSensorState() {
        return sensorState;
    }

    public void setSensorState(SensorState sensorState) {
        this.sensorState = sensorState;
    }

    public PeriodicPayload sensorDurationHours(Integer sensorDurationHours) {
        this.sensorDurationHours = sensorDurationHours;
        return this;
    }

    /**
     * Get sensorDurationHours
     *
     * @return sensorDurationHours
     **/
    public Integer getSensorDurationHours() {
        return sensorDurationHours;
    }

    public void setSensorDurationHours(Integer sensorDurationHours) {
        this.sensorDurationHours = sensorDurationHours;
    }

    public PeriodicPayload sensorDurationMinutes(Integer sensorDurationMinutes) {
        this.sensorDurationMinutes = sensorDurationMinutes;
        return this;
    }

    /**
     * Get sensorDurationMinutes
     *
     * @return sensorDurationMinutes
     **/
    public Integer getSensorDurationMinutes() {
        return sensorDurationMinutes;
    }

    public void setSensorDurationMinutes(Integer sensorDurationMinutes) {
        this.sensorDurationMinutes = sensorDurationMinutes;
    }

    public PeriodicPayload sgRateOfChange(SgRateOfChangeEnum sgRateOfChange) {
        this.sgRateOfChange = sgRateOfChange;
        return this;
    }

    /**
     * Get sgRateOfChange
     *
     * @return sgRateOfChange
     **/
    public SgRateOfChangeEnum getSgRateOfChange() {
        return sgRateOfChange;
    }

    public void setSgRateOfChange(SgRateOfChangeEnum sgRateOfChange) {
        this.sgRateOfChange = sgRateOfChange;
    }

    public PeriodicPayload pumpBatteryLevel(Integer pumpBatteryLevel) {
        this.pumpBatteryLevel = pumpBatteryLevel;
        return this;
    }

    /**
     * Get pumpBatteryLevel
     *
     * @return pumpBatteryLevel
     **/
    public Integer getPumpBatteryLevel() {
        return pumpBatteryLevel;
    }

    public void setPumpBatteryLevel(Integer pumpBatteryLevel) {
        this.pumpBatteryLevel = pumpBatteryLevel;
    }

    public PeriodicPayload gstBatteryLevel(Integer gstBatteryLevel) {
        this.gstBatteryLevel = gstBatteryLevel;
        return this;
    }

    /**
     * Get gstBatteryLevel
     *
     * @return gstBatteryLevel
     **/
    public Integer getGstBatteryLevel() {
        return gstBatteryLevel;
    }

    public void setGstBatteryLevel(Integer gstBatteryLevel) {
        this.gstBatteryLevel = gstBatteryLevel;
    }

    public PeriodicPayload timeToNextCalibrationHours(
            Integer timeToNextCalibrationHours) {
        this.timeToNextCalibrationHours = timeToNextCalibrationHours;
        return this;
    }

    /**
     * Get timeToNextCalibrationHours
     *
     * @return timeToNextCalibrationHours
     **/
    public Integer getTimeToNextCalibrationHours() {
        return timeToNextCalibrationHours;
    }

    public void setTimeToNextCalibrationHours(Integer timeToNextCalibrationHours) {
        this.timeToNextCalibrationHours = timeToNextCalibrationHours;
    }

    public PeriodicPayload timeToNextCalibrationMinutes(
            Integer timeToNextCalibrationMinutes) {
        this.timeToNextCalibrationMinutes = timeToNextCalibrationMinutes;
        return this;
    }

    /**
     * Get timeToNextCalibrationMinutes
     *
     * @return timeToNextCalibrationMinutes
     **/
    public Integer getTimeToNextCalibrationMinutes() {
        return timeToNextCalibrationMinutes;
    }

    public void setTimeToNextCalibrationMinutes(Integer timeToNextCalibrationMinutes) {
        this.timeToNextCalibrationMinutes = timeToNextCalibrationMinutes;
    }

    public PeriodicPayload timeToNextCalibrationRecommendedMinutes(
            Integer timeToNextCalibrationRecommendedMinutes) {
        this.timeToNextCalibrationRecommendedMinutes = timeToNextCalibrationRecommendedMinutes;
        return this;
    }

    /**
     * Get timeToNextCalibrationRecommendedMinutes
     *
     * @return timeToNextCalibrationRecommendedMinutes
     **/
    public Integer getTimeToNextCalibrationRecommendedMinutes() {
        return timeToNextCalibrationRecommendedMinutes;
    }

    public void setTimeToNextCalibrationRecommendedMinutes(
            Integer timeToNextCalibrationRecommendedMinutes) {
        this.timeToNextCalibrationRecommendedMinutes = timeToNextCalibrationRecommendedMinutes;
    }

    public PeriodicPayload timeToNextEarlyCalibrationMinutes(
            Integer timeToNextEarlyCalibrationMinutes) {
        this.timeToNextEarlyCalibrationMinutes = timeToNextEarlyCalibrationMinutes;
        return this;
    }

    /**
     * Get timeToNextEarlyCalibrationMinutes
     *
     * @return timeToNextEarlyCalibrationMinutes
     **/
    public Integer getTimeToNextEarlyCalibrationMinutes() {
        return timeToNextEarlyCalibrationMinutes;
    }

    public void setTimeToNextEarlyCalibrationMinutes(
            Integer timeToNextEarlyCalibrationMinutes) {
        this.timeToNextEarlyCalibrationMinutes = timeToNextEarlyCalibrationMinutes;
    }

    public PeriodicPayload calibrationIcon(CalibrationIconEnum calibrationIcon) {
        this.calibrationIcon = calibrationIcon;
        return this;
    }

    /**
     * Get calibrationIcon
     *
     * @return calibrationIcon
     **/
    public CalibrationIconEnum getCalibrationIcon() {
        return calibrationIcon;
    }

    public void setCalibrationIcon(CalibrationIconEnum calibrationIcon) {
        this.calibrationIcon = calibrationIcon;
    }

    public PeriodicPayload calFreeSensor(Boolean calFreeSensor) {
        this.calFreeSensor = calFreeSensor;
        return this;
    }

    /**
     * Get calFreeSensor
     *
     * @return calFreeSensor
     **/
    public Boolean isCalFreeSensor() {
        // Same nullable Boolean contract as the other is-prefixed getters here.
        return calFreeSensor;
    }

    public void setCalFreeSensor(Boolean calFreeSensor) {
        this.calFreeSensor = calFreeSensor;
    }

    public PeriodicPayload finalCalibration(Boolean finalCalibration) {
        this.finalCalibration = finalCalibration;
        return this;
    }

    /**
     * Get finalCalibration
     *
     * @return finalCalibration
     **/
    public Boolean isFinalCalibration() {
        return finalCalibration;
    }

    public void setFinalCalibration(Boolean finalCalibration) {
        this.finalCalibration = finalCalibration;
    }

    public PeriodicPayload basal(Basal basal) {
        this.basal = basal;
        return this;
    }

    /**
     * Get basal
     *
     * @return basal
     **/
    public Basal getBasal() {
        return basal;
    }

    public void setBasal(Basal basal) {
        this.basal = basal;
    }

    public PeriodicPayload therapyAlgorithmState(TherapyAlgorithmState therapyAlgorithmState) {
        this.therapyAlgorithmState = therapyAlgorithmState;
        return this;
    }

    /**
     * Get therapyAlgorithmState
     *
     * @return therapyAlgorithmState
     **/
    public TherapyAlgorithmState getTherapyAlgorithmState() {
        return therapyAlgorithmState;
    }

    public void setTherapyAlgorithmState(TherapyAlgorithmState therapyAlgorithmState) {
        this.therapyAlgorithmState = therapyAlgorithmState;
    }

    public PeriodicPayload clientTimeZoneName(String clientTimeZoneName) {
        this.clientTimeZoneName = clientTimeZoneName;
        return this;
    }

    /**
     * Get clientTimeZoneName
     *
     * @return clientTimeZoneName
     **/
    public String getClientTimeZoneName() {
        return clientTimeZoneName;
    }

    public void setClientTimeZoneName(String clientTimeZoneName) {
        this.clientTimeZoneName = clientTimeZoneName;
    }

    /**
     * Keeps the given list by reference, like the other list-taking methods in this class.
     */
    public PeriodicPayload pumpBannerStates(List<PumpBannerState> pumpBannerStates) {
        this.pumpBannerStates = pumpBannerStates;
        return this;
    }

    /**
     * Same lazy list creation as the notification add methods, because pumpBannerStates starts
     * null.
     */
    public PeriodicPayload addPumpBannerStatesItem(PumpBannerState pumpBannerStatesItem) {
        if (this.pumpBannerStates == null) {
            this.pumpBannerStates = new ArrayList<>();
        }
        this.pumpBannerStates.add(pumpBannerStatesItem);
        return this;
    }

    /**
     * Get pumpBannerStates
     *
     * @return pumpBannerStates
     **/
    public List<PumpBannerState> getPumpBannerStates() {
        return pumpBannerStates;
    }

    public void setPumpBannerStates(List<PumpBannerState> pumpBannerStates) {
        this.pumpBannerStates = pumpBannerStates;
    }

    public PeriodicPayload pumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
        this.pumpDeliverySuspendState = pumpDeliverySuspendState;
        return this;
    }

    /**
     * Get pumpDeliverySuspendState
     *
     * @return pumpDeliverySuspendState
     **/
    public Boolean getPumpDeliverySuspendState() {
        // Named with get rather than is, unlike the other Boolean getters here, and may likewise
        // return null.
        return pumpDeliverySuspendState;
    }

    public void setPumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
        this.pumpDeliverySuspendState = pumpDeliverySuspendState;
    }

    public PeriodicPayload smartphoneBatteryLevel(Integer smartphoneBatteryLevel) {
        this.smartphoneBatteryLevel = smartphoneBatteryLevel;
        return this;
    }

    /**
     * Get smartphoneBatteryLevel
     *
     * @return smartphoneBatteryLevel
     **/
    public Integer getSmartphoneBatteryLevel() {
        return smartphoneBatteryLevel;
    }

    public void setSmartphoneBatteryLevel(Integer smartphoneBatteryLevel) {
        this.smartphoneBatteryLevel = smartphoneBatteryLevel;
    }

    public PeriodicPayload clientInfo(ClientInformation clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    /**
     * Get clientInfo
     *
     * @return clientInfo
     **/
    public ClientInformation getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInformation clientInfo) {
        this.clientInfo = clientInfo;
    }

    public PeriodicPayload pumpInfo(MedicalDeviceInformation pumpInfo) {
        this.pumpInfo = pumpInfo;
        return this;
    }

    /**
     * Get pumpInfo
     *
     * @return pumpInfo
     **/
    public MedicalDeviceInformation getPumpInfo() {
        return pumpInfo;
    }

    public void setPumpInfo(MedicalDeviceInformation pumpInfo) {
        this.pumpInfo = pumpInfo;
    }

    public PeriodicPayload cgmInfo(CgmInfo cgmInfo) {
        this.cgmInfo = cgmInfo;
        return this;
    }

    /**
     * Get cgmInfo
     *
     * @return cgmInfo
     **/
    public CgmInfo getCgmInfo() {
        return cgmInfo;
    }

    public void setCgmInfo(CgmInfo cgmInfo) {
        this.cgmInfo = cgmInfo;
    }

    public PeriodicPayload timeInRangeMetrics(TimeInRangeMetrics timeInRangeMetrics) {
        this.timeInRangeMetrics = timeInRangeMetrics;
        return this;
    }

    /**
     * Get timeInRangeMetrics
     *
     * @return timeInRangeMetrics
     **/
    public TimeInRangeMetrics getTimeInRangeMetrics() {
        return timeInRangeMetrics;
    }

    public void setTimeInRangeMetrics(TimeInRangeMetrics timeInRangeMetrics) {
        this.timeInRangeMetrics = timeInRangeMetrics;
    }

    public PeriodicPayload sgBelowLimit(Integer sgBelowLimit) {
        this.sgBelowLimit = sgBelowLimit;
        return this;
    }

    /**
     * Get sgBelowLimit
     *
     * @return sgBelowLimit
     **/
    public Integer getSgBelowLimit() {
        return sgBelowLimit;
    }

    public void setSgBelowLimit(Integer sgBelowLimit) {
        this.sgBelowLimit = sgBelowLimit;
    }

    public PeriodicPayload systemStatusTimeRemaining(Integer systemStatusTimeRemaining) {
        this.systemStatusTimeRemaining = systemStatusTimeRemaining;
        return this;
    }

    /**
     * Get systemStatusTimeRemaining
     *
     * @return systemStatusTimeRemaining
     **/
    public Integer getSystemStatusTimeRemaining() {
        return systemStatusTimeRemaining;
    }

    public void setSystemStatusTimeRemaining(Integer systemStatusTimeRemaining) {
        this.systemStatusTimeRemaining = systemStatusTimeRemaining;
    }

    /**
     * Value equality over every field. Two payloads parsed from the same JSON compare equal as
     * long as the nested model types define equals by value.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Returns early for the same reference, so a self-comparison does not walk every field.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PeriodicPayload, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PeriodicPayload periodicPayload = (PeriodicPayload) o;
        // Compares field by field with Objects.equals, which treats two nulls as equal. An empty
        // sgs list and a null sgs are not equal, lists must match element by element in order, and
        // Float fields use Float.equals, so 0.0F and -0.0F differ.
        return Objects.equals(this.systemStatusMessage, periodicPayload.systemStatusMessage) &&
                Objects.equals(this.sgs, periodicPayload.sgs) &&
                Objects.equals(this.limits, periodicPayload.limits) &&
                Objects.equals(this.glucoseUnits, periodicPayload.glucoseUnits) &&
                Objects.equals(this.lastVcnt, periodicPayload.lastVcnt) &&
                Objects.equals(this.lastIsig, periodicPayload.lastIsig) &&
                Objects.equals(this.lastPsgv, periodicPayload.lastPsgv) &&
                Objects.equals(this.maxAutoBasalRate, periodicPayload.maxAutoBasalRate) &&
                Objects.equals(this.maxBolusAmount, periodicPayload.maxBolusAmount) &&
                Objects.equals(this.events, periodicPayload.events) &&
                Objects.equals(this.pumpCommunicationState, periodicPayload.pumpCommunicationState) &&
                Objects.equals(this.reservoirLevel, periodicPayload.reservoirLevel) &&
                Objects.equals(this.reservoirRemainingUnits, periodicPayload.reservoirRemainingUnits) &&
                Objects.equals(this.reservoirSize, periodicPayload.reservoirSize) &&
                Objects.equals(this.dateTime, periodicPayload.dateTime) &&
                Objects.equals(this.activeNotifications, periodicPayload.activeNotifications) &&
                Objects.equals(this.clearedNotifications, periodicPayload.clearedNotifications) &&
                Objects.equals(this.activeInsulin, periodicPayload.activeInsulin) &&
                Objects.equals(this.timeFormat, periodicPayload.timeFormat) &&
                Objects.equals(this.gstCommunicationState, periodicPayload.gstCommunicationState) &&
                Objects.equals(this.sensorState, periodicPayload.sensorState) &&
                Objects.equals(this.sensorDurationHours, periodicPayload.sensorDurationHours) &&
                Objects.equals(this.sensorDurationMinutes, periodicPayload.sensorDurationMinutes) &&
                Objects.equals(this.sgRateOfChange, periodicPayload.sgRateOfChange) &&
                Objects.equals(this.pumpBatteryLevel, periodicPayload.pumpBatteryLevel) &&
                Objects.equals(this.gstBatteryLevel, periodicPayload.gstBatteryLevel) &&
                Objects.equals(this.timeToNextCalibrationHours, periodicPayload.timeToNextCalibrationHours) &&
                Objects.equals(this.timeToNextCalibrationMinutes, periodicPayload.timeToNextCalibrationMinutes) &&
                Objects.equals(this.timeToNextCalibrationRecommendedMinutes, periodicPayload.timeToNextCalibrationRecommendedMinutes) &&
                Objects.equals(this.timeToNextEarlyCalibrationMinutes, periodicPayload.timeToNextEarlyCalibrationMinutes) &&
                Objects.equals(this.calibrationIcon, periodicPayload.calibrationIcon) &&
                Objects.equals(this.calFreeSensor, periodicPayload.calFreeSensor) &&
                Objects.equals(this.finalCalibration, periodicPayload.finalCalibration) &&
                Objects.equals(this.basal, periodicPayload.basal) &&
                Objects.equals(this.therapyAlgorithmState, periodicPayload.therapyAlgorithmState) &&
                Objects.equals(this.clientTimeZoneName, periodicPayload.clientTimeZoneName) &&
                Objects.equals(this.pumpBannerStates, periodicPayload.pumpBannerStates) &&
                Objects.equals(this.pumpDeliverySuspendState, periodicPayload.pumpDeliverySuspendState) &&
                Objects.equals(this.smartphoneBatteryLevel, periodicPayload.smartphoneBatteryLevel) &&
                Objects.equals(this.clientInfo, periodicPayload.clientInfo) &&
                Objects.equals(this.pumpInfo, periodicPayload.pumpInfo) &&
                Objects.equals(this.cgmInfo, periodicPayload.cgmInfo) &&
                Objects.equals(this.timeInRangeMetrics, periodicPayload.timeInRangeMetrics) &&
                Objects.equals(this.sgBelowLimit, periodicPayload.sgBelowLimit) &&
                Objects.equals(this.systemStatusTimeRemaining, periodicPayload.systemStatusTimeRemaining);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal payloads give equal hash codes.
        // Because the lists are held by reference, changing one after the payload is put in a
        // HashSet or used as a HashMap key changes its hash, and the entry can no longer be found.
        return Objects.hash(systemStatusMessage, sgs, limits, glucoseUnits, lastVcnt, lastIsig, lastPsgv, maxAutoBasalRate, maxBolusAmount, events, pumpCommunicationState, reservoirLevel, reservoirRemainingUnits, reservoirSize, dateTime, activeNotifications, clearedNotifications, activeInsulin, timeFormat, gstCommunicationState, sensorState, sensorDurationHours, sensorDurationMinutes, sgRateOfChange, pumpBatteryLevel, gstBatteryLevel, timeToNextCalibrationHours, timeToNextCalibrationMinutes, timeToNextCalibrationRecommendedMinutes, timeToNextEarlyCalibrationMinutes, calibrationIcon, calFreeSensor, finalCalibration, basal, therapyAlgorithmState, clientTimeZoneName, pumpBannerStates, pumpDeliverySuspendState, smartphoneBatteryLevel, clientInfo, pumpInfo, cgmInfo, timeInRangeMetrics, sgBelowLimit, systemStatusTimeRemaining);
    }


    @Override
    public String toString() {

        // Builds a multi-line dump with one "name: value" line per field, each indented by four
        // spaces. Enum fields print their wire strings through their own toString, and nested
        // objects go through toIndentedString.
        String sb = "class PeriodicPayload {\n" +
                "    systemStatusMessage: " + toIndentedString(systemStatusMessage) + "\n" +
                "    sgs: " + toIndentedString(sgs) + "\n" +
                "    limits: " + toIndentedString(limits) + "\n" +
                "    glucoseUnits: " + toIndentedString(glucoseUnits) + "\n" +
                "    lastVcnt: " + toIndentedString(lastVcnt) + "\n" +
                "    lastIsig: " + toIndentedString(lastIsig) + "\n" +
                "    lastPsgv: " + toIndentedString(lastPsgv) + "\n" +
                "    maxAutoBasalRate: " + toIndentedString(maxAutoBasalRate) + "\n" +
                "    maxBolusAmount: " + toIndentedString(maxBolusAmount) + "\n" +
                "    events: " + toIndentedString(events) + "\n" +
                "    pumpCommunicationState: " + toIndentedString(pumpCommunicationState) + "\n" +
                "    reservoirLevel: " + toIndentedString(reservoirLevel) + "\n" +
                "    reservoirRemainingUnits: " + toIndentedString(reservoirRemainingUnits) + "\n" +
                "    reservoirSize: " + toIndentedString(reservoirSize) + "\n" +
                "    dateTime: " + toIndentedString(dateTime) + "\n" +
                "    activeNotifications: " + toIndentedString(activeNotifications) + "\n" +
                "    clearedNotifications: " + toIndentedString(clearedNotifications) + "\n" +
                "    activeInsulin: " + toIndentedString(activeInsulin) + "\n" +
                "    timeFormat: " + toIndentedString(timeFormat) + "\n" +
                "    gstCommunicationState: " + toIndentedString(gstCommunicationState) + "\n" +
                "    sensorState: " + toIndentedString(sensorState) + "\n" +
                "    sensorDurationHours: " + toIndentedString(sensorDurationHours) + "\n" +
                "    sensorDurationMinutes: " + toIndentedString(sensorDurationMinutes) + "\n" +
                "    sgRateOfChange: " + toIndentedString(sgRateOfChange) + "\n" +
                "    pumpBatteryLevel: " + toIndentedString(pumpBatteryLevel) + "\n" +
                "    gstBatteryLevel: " + toIndentedString(gstBatteryLevel) + "\n" +
                "    timeToNextCalibrationHours: " + toIndentedString(timeToNextCalibrationHours) + "\n" +
                "    timeToNextCalibrationMinutes: " + toIndentedString(timeToNextCalibrationMinutes) + "\n" +
                "    timeToNextCalibrationRecommendedMinutes: " + toIndentedString(timeToNextCalibrationRecommendedMinutes) + "\n" +
                "    timeToNextEarlyCalibrationMinutes: " + toIndentedString(timeToNextEarlyCalibrationMinutes) + "\n" +
                "    calibrationIcon: " + toIndentedString(calibrationIcon) + "\n" +
                "    calFreeSensor: " + toIndentedString(calFreeSensor) + "\n" +
                "    finalCalibration: " + toIndentedString(finalCalibration) + "\n" +
                "    basal: " + toIndentedString(basal) + "\n" +
                "    therapyAlgorithmState: " + toIndentedString(therapyAlgorithmState) + "\n" +
                "    clientTimeZoneName: " + toIndentedString(clientTimeZoneName) + "\n" +
                "    pumpBannerStates: " + toIndentedString(pumpBannerStates) + "\n" +
                "    pumpDeliverySuspendState: " + toIndentedString(pumpDeliverySuspendState) + "\n" +
                "    smartphoneBatteryLevel: " + toIndentedString(smartphoneBatteryLevel) + "\n" +
                "    clientInfo: " + toIndentedString(clientInfo) + "\n" +
                "    pumpInfo: " + toIndentedString(pumpInfo) + "\n" +
                "    cgmInfo: " + toIndentedString(cgmInfo) + "\n" +
                "    timeInRangeMetrics: " + toIndentedString(timeInRangeMetrics) + "\n" +
                "    sgBelowLimit: " + toIndentedString(sgBelowLimit) + "\n" +
                "    systemStatusTimeRemaining: " + toIndentedString(systemStatusTimeRemaining) + "\n" +
                "}";
        return sb;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints the text "null" for unset fields instead of calling toString on a null reference.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every newline, so a nested object's own multi-line toString lines
        // up under its field. For example, "class X {\n    a: 1\n}" becomes "class X {\n        a:
        // 1\n    }", and the first line stays unindented because it follows the field name.
        return o.toString().replace("\n", "\n    ");
    }
}
