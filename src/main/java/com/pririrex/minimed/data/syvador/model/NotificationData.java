/*
 * Holds the data of one notification as a Gson-mapped bean. Each field binds to the JSON key named
 * in its @SerializedName, and the three nested enums convert their JSON strings through their own
 * TypeAdapters, which turn unknown strings into null. Every field is a boxed type that starts as
 * null, so keys missing from the JSON stay null and callers must check before unboxing. Each field
 * has a fluent method that sets it and returns this for chaining, plus a plain getter and setter.
 * equals, hashCode and toString all walk the same 25 fields, so a new field has to be added to all
 * three.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Only the implicit no-argument constructor exists, and Gson uses it when deserializing. The null
 * initializers below therefore run first, and any key absent from the JSON leaves its field null.
 */
public class NotificationData {
    /**
     * Gson matches JSON keys against these annotation strings, not the Java field names. Renaming
     * a field leaves the wire format unchanged, but editing an annotation string stops that key
     * from being read. The type field is read through TypeEnum's adapter, so an unrecognised
     * string leaves it null.
     */
    @SerializedName("type")
    private TypeEnum type = null;

    @SerializedName("faultId")
    private Integer faultId = null;

    @SerializedName("instanceId")
    private Integer instanceId = null;

    @SerializedName("messageId")
    private String messageId = null;

    /**
     * Time values such as this one, sgExpirationTime, earlyCalibrationTime and the two IOB times
     * are kept as raw strings. Nothing in this class parses them, so their format is whatever the
     * JSON carries.
     */
    @SerializedName("secondaryTime")
    private String secondaryTime = null;

    @SerializedName("sg")
    private Integer sg = null;

    @SerializedName("sgExpirationTime")
    private String sgExpirationTime = null;

    @SerializedName("earlyCalibrationTime")
    private String earlyCalibrationTime = null;

    @SerializedName("occlusionType")
    private Integer occlusionType = null;

    /**
     * The amount fields are Float, so a JSON number 1.25 is read as 1.25f and a whole number 3 as
     * 3.0f. They take part in equals through Float.equals.
     */
    @SerializedName("unitsRemaining")
    private Float unitsRemaining = null;

    @SerializedName("deliveredAmount")
    private Float deliveredAmount = null;

    @SerializedName("programmedAmount")
    private Float programmedAmount = null;

    @SerializedName("bgValue")
    private Integer bgValue = null;

    @SerializedName("basalName")
    private BasalPatternName basalName = null;

    /**
     * Read through ReminderNameEnum's adapter, so a JSON string outside its eight wire strings
     * sets this field to null instead of failing the whole parse. sensorUpdateTime behaves the
     * same way with its own enum.
     */
    @SerializedName("reminderName")
    private ReminderNameEnum reminderName = null;

    @SerializedName("lastSetChange")
    private Integer lastSetChange = null;

    @SerializedName("lastBolus")
    private Integer lastBolus = null;

    @SerializedName("calibrationType")
    private Integer calibrationType = null;

    /**
     * Boolean fields have three states. null means the key was absent or held JSON null; true and
     * false come straight from the JSON.
     */
    @SerializedName("pumpDeliverySuspendState")
    private Boolean pumpDeliverySuspendState = null;

    @SerializedName("pnpId")
    private String pnpId = null;

    @SerializedName("sensorUpdateTime")
    private SensorUpdateTimeEnum sensorUpdateTime = null;

    @SerializedName("alertSilenced")
    private Boolean alertSilenced = null;

    @SerializedName("relativeOffset")
    private Integer relativeOffset = null;

    @SerializedName("iobPartialStatusStartTime")
    private String iobPartialStatusStartTime = null;

    @SerializedName("iobPartialStatusEndTime")
    private String iobPartialStatusEndTime = null;

    /**
     * Gets or Sets type
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {
        /**
         * Each constant carries the exact string used on the wire. Here it matches the constant
         * name, but lookups compare value rather than name(), so only value has to match the JSON.
         */
        ALARM("ALARM"),

        ALERT("ALERT"),

        REMINDER("REMINDER"),

        MESSAGE("MESSAGE"),

        INFO("INFO");

        /**
         * Set once by the constructor and read by getValue, toString and fromValue.
         */
        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire string, so printing a constant, as the outer class's toString does,
            // shows "ALERT" for ALERT.
            return String.valueOf(value);
        }

        /**
         * Scans values() in declaration order and returns the first constant whose wire string
         * equals text exactly. Matching is case-sensitive, so "alert" gives null, and a null text
         * also gives null because equals(null) is false.
         */
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
                // Emits the constant's wire string as a JSON string; for example, INFO becomes
                // "INFO".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString also accepts a number token and returns its text. A JSON 2 therefore
                // becomes "2", which matches no constant, so the result is null.
                String value = jsonReader.nextString();
                return TypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Gets or Sets reminderName
     */
    @JsonAdapter(ReminderNameEnum.Adapter.class)
    public enum ReminderNameEnum {
        /**
         * There are six numbered reminders and two named ones. As with TypeEnum, each wire string
         * equals the constant name, and lookups compare only the wire string.
         */
        REMINDER1("REMINDER1"),

        REMINDER2("REMINDER2"),

        REMINDER3("REMINDER3"),

        REMINDER4("REMINDER4"),

        REMINDER5("REMINDER5"),

        REMINDER6("REMINDER6"),

        BG_CHECK("BG_CHECK"),

        MEDICATION("MEDICATION");

        private String value;

        ReminderNameEnum(String value) {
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
         * Uses the same exact, case-sensitive scan as TypeEnum.fromValue; for example, "bg_check"
         * yields null and "BG_CHECK" yields BG_CHECK.
         */
        public static ReminderNameEnum fromValue(String text) {
            for (ReminderNameEnum b : ReminderNameEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ReminderNameEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ReminderNameEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ReminderNameEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return ReminderNameEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Gets or Sets sensorUpdateTime
     */
    @JsonAdapter(SensorUpdateTimeEnum.Adapter.class)
    public enum SensorUpdateTimeEnum {
        /**
         * Eight constants in two groups of four, the INITIAL_ALERT_ values and the
         * DURATION_CHANGED_ values, each with a wire string equal to its name.
         */
        INITIAL_ALERT_RESERVED("INITIAL_ALERT_RESERVED"),

        INITIAL_ALERT_SHORT("INITIAL_ALERT_SHORT"),

        INITIAL_ALERT_MEDIUM("INITIAL_ALERT_MEDIUM"),

        INITIAL_ALERT_LONG("INITIAL_ALERT_LONG"),

        DURATION_CHANGED_RESERVED("DURATION_CHANGED_RESERVED"),

        DURATION_CHANGED_TO_SHORT("DURATION_CHANGED_TO_SHORT"),

        DURATION_CHANGED_TO_MEDIUM("DURATION_CHANGED_TO_MEDIUM"),

        DURATION_CHANGED_TO_LONG("DURATION_CHANGED_TO_LONG");

        private String value;

        SensorUpdateTimeEnum(String value) {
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
         * Returns null for any text that is not one of the eight wire strings. Callers reading
         * sensorUpdateTime must therefore allow for null even when the key was present.
         */
        public static SensorUpdateTimeEnum fromValue(String text) {
            for (SensorUpdateTimeEnum b : SensorUpdateTimeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<SensorUpdateTimeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final SensorUpdateTimeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public SensorUpdateTimeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return SensorUpdateTimeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Stores the value and returns this, so calls chain, e.g. new
     * NotificationData().type(TypeEnum.ALERT).alertSilenced(false).sg(120). Every field has such a
     * method next to its getter and setter.
     */
    public NotificationData alertSilenced(Boolean alertSilenced) {
        this.alertSilenced = alertSilenced;
        return this;
    }

    /**
     * Get alertSilenced
     *
     * @return alertSilenced
     **/

    public Boolean isAlertSilenced() {
        // Returns the boxed value as stored. It is null when the key was absent, so writing if
        // (data.isAlertSilenced()) without a null check throws a NullPointerException on unboxing.
        return alertSilenced;
    }

    public void setAlertSilenced(Boolean alertSilenced) {
        this.alertSilenced = alertSilenced;
    }

    public NotificationData basalName(BasalPatternName basalName) {
        this.basalName = basalName;
        return this;
    }

    /**
     * Get basalName
     *
     * @return basalName
     **/

    public BasalPatternName getBasalName() {
        return basalName;
    }

    public void setBasalName(BasalPatternName basalName) {
        this.basalName = basalName;
    }

    public NotificationData bgValue(Integer bgValue) {
        this.bgValue = bgValue;
        return this;
    }

    /**
     * Get bgValue
     *
     * @return bgValue
     **/

    public Integer getBgValue() {
        return bgValue;
    }

    public void setBgValue(Integer bgValue) {
        this.bgValue = bgValue;
    }

    public NotificationData calibrationType(Integer calibrationType) {
        this.calibrationType = calibrationType;
        return this;
    }

    /**
     * Get calibrationType
     *
     * @return calibrationType
     **/

    public Integer getCalibrationType() {
        return calibrationType;
    }

    public void setCalibrationType(Integer calibrationType) {
        this.calibrationType = calibrationType;
    }

    public NotificationData deliveredAmount(Float deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
        return this;
    }

    /**
     * Get deliveredAmount
     *
     * @return deliveredAmount
     **/

    public Float getDeliveredAmount() {
        return deliveredAmount;
    }

    public void setDeliveredAmount(Float deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

    public NotificationData earlyCalibrationTime(String earlyCalibrationTime) {
        this.earlyCalibrationTime = earlyCalibrationTime;
        return this;
    }

    /**
     * Get earlyCalibrationTime
     *
     * @return earlyCalibrationTime
     **/

    public String getEarlyCalibrationTime() {
        return earlyCalibrationTime;
    }

    public void setEarlyCalibrationTime(String earlyCalibrationTime) {
        this.earlyCalibrationTime = earlyCalibrationTime;
    }

    public NotificationData faultId(Integer faultId) {
        this.faultId = faultId;
        return this;
    }

    /**
     * Get faultId
     *
     * @return faultId
     **/

    public Integer getFaultId() {
        return faultId;
    }

    public void setFaultId(Integer faultId) {
        this.faultId = faultId;
    }

    public NotificationData instanceId(Integer instanceId) {
        this.instanceId = instanceId;
        return this;
    }

    /**
     * Get instanceId
     *
     * @return instanceId
     **/

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * The start and end times are independent fields; no method here checks that both are set or
     * that they are in order.
     */
    public NotificationData iobPartialStatusEndTime(String iobPartialStatusEndTime) {
        this.iobPartialStatusEndTime = iobPartialStatusEndTime;
        return this;
    }

    /**
     * Get iobPartialStatusEndTime
     *
     * @return iobPartialStatusEndTime
     **/

    public String getIobPartialStatusEndTime() {
        return iobPartialStatusEndTime;
    }

    public void setIobPartialStatusEndTime(String iobPartialStatusEndTime) {
        this.iobPartialStatusEndTime = iobPartialStatusEndTime;
    }

    public NotificationData iobPartialStatusStartTime(String iobPartialStatusStartTime) {
        this.iobPartialStatusStartTime = iobPartialStatusStartTime;
        return this;
    }

    /**
     * Get iobPartialStatusStartTime
     *
     * @return iobPartialStatusStartTime
     **/

    public String getIobPartialStatusStartTime() {
        return iobPartialStatusStartTime;
    }

    public void setIobPartialStatusStartTime(String iobPartialStatusStartTime) {
        this.iobPartialStatusStartTime = iobPartialStatusStartTime;
    }

    public NotificationData lastBolus(Integer lastBolus) {
        this.lastBolus = lastBolus;
        return this;
    }

    /**
     * Get lastBolus
     *
     * @return lastBolus
     **/

    public Integer getLastBolus() {
        return lastBolus;
    }

    public void setLastBolus(Integer lastBolus) {
        this.lastBolus = lastBolus;
    }

    public NotificationData lastSetChange(Integer lastSetChange) {
        this.lastSetChange = lastSetChange;
        return this;
    }

    /**
     * Get lastSetChange
     *
     * @return lastSetChange
     **/

    public Integer getLastSetChange() {
        return lastSetChange;
    }

    public void setLastSetChange(Integer lastSetChange) {
        this.lastSetChange = lastSetChange;
    }

    public NotificationData messageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * Get messageId
     *
     * @return messageId
     **/

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public NotificationData occlusionType(Integer occlusionType) {
        this.occlusionType = occlusionType;
        return this;
    }

    /**
     * Get occlusionType
     *
     * @return occlusionType
     **/

    public Integer getOcclusionType() {
        return occlusionType;
    }

    public void setOcclusionType(Integer occlusionType) {
        this.occlusionType = occlusionType;
    }

    public NotificationData pnpId(String pnpId) {
        this.pnpId = pnpId;
        return this;
    }

    /**
     * Get pnpId
     *
     * @return pnpId
     **/

    public String getPnpId() {
        return pnpId;
    }

    public void setPnpId(String pnpId) {
        this.pnpId = pnpId;
    }

    public NotificationData programmedAmount(Float programmedAmount) {
        this.programmedAmount = programmedAmount;
        return this;
    }

    /**
     * Get programmedAmount
     *
     * @return programmedAmount
     **/

    public Float getProgrammedAmount() {
        return programmedAmount;
    }

    public void setProgrammedAmount(Float programmedAmount) {
        this.programmedAmount = programmedAmount;
    }

    public NotificationData pumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
        this.pumpDeliverySuspendState = pumpDeliverySuspendState;
        return this;
    }

    /**
     * Get pumpDeliverySuspendState
     *
     * @return pumpDeliverySuspendState
     **/

    public Boolean isPumpDeliverySuspendState() {
        // Same rule as isAlertSilenced: the result may be null, so check it before using it as a
        // primitive boolean.
        return pumpDeliverySuspendState;
    }

    public void setPumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
        this.pumpDeliverySuspendState = pumpDeliverySuspendState;
    }

    public NotificationData relativeOffset(Integer relativeOffset) {
        this.relativeOffset = relativeOffset;
        return this;
    }

    /**
     * Get relativeOffset
     *
     * @return relativeOffset
     **/

    public Integer getRelativeOffset() {
        return relativeOffset;
    }

    public void setRelativeOffset(Integer relativeOffset) {
        this.relativeOffset = relativeOffset;
    }

    public NotificationData reminderName(ReminderNameEnum reminderName) {
        this.reminderName = reminderName;
        return this;
    }

    /**
     * Get reminderName
     *
     * @return reminderName
     **/

    public ReminderNameEnum getReminderName() {
        return reminderName;
    }

    public void setReminderName(ReminderNameEnum reminderName) {
        this.reminderName = reminderName;
    }

    public NotificationData secondaryTime(String secondaryTime) {
        this.secondaryTime = secondaryTime;
        return this;
    }

    /**
     * Get secondaryTime
     *
     * @return secondaryTime
     **/

    public String getSecondaryTime() {
        return secondaryTime;
    }

    public void setSecondaryTime(String secondaryTime) {
        this.secondaryTime = secondaryTime;
    }

    public NotificationData sensorUpdateTime(SensorUpdateTimeEnum sensorUpdateTime) {
        this.sensorUpdateTime = sensorUpdateTime;
        return this;
    }

    /**
     * Get sensorUpdateTime
     *
     * @return sensorUpdateTime
     **/

    public SensorUpdateTimeEnum getSensorUpdateTime() {
        return sensorUpdateTime;
    }

    public void setSensorUpdateTime(SensorUpdateTimeEnum sensorUpdateTime) {
        this.sensorUpdateTime = sensorUpdateTime;
    }

    /**
     * The plain setter and the fluent sg method write the same field; only the return value
     * differs.
     */
    public void setSg(Integer sg) {
        this.sg = sg;
    }

    public NotificationData sg(Integer sg) {
        this.sg = sg;
        return this;
    }

    /**
     * Get sg
     *
     * @return sg
     **/
    public Integer getSg() {
        return sg;
    }

    public NotificationData sgExpirationTime(String sgExpirationTime) {
        this.sgExpirationTime = sgExpirationTime;
        return this;
    }

    /**
     * Get sgExpirationTime
     *
     * @return sgExpirationTime
     **/

    public String getSgExpirationTime() {
        return sgExpirationTime;
    }

    public void setSgExpirationTime(String sgExpirationTime) {
        this.sgExpirationTime = sgExpirationTime;
    }

    /**
     * Accepts null, which clears the type. equals and hashCode then treat it as an ordinary null
     * value.
     */
    public NotificationData type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * Get type
     *
     * @return type
     **/

    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public NotificationData unitsRemaining(Float unitsRemaining) {
        this.unitsRemaining = unitsRemaining;
        return this;
    }

    /**
     * Get unitsRemaining
     *
     * @return unitsRemaining
     **/

    public Float getUnitsRemaining() {
        return unitsRemaining;
    }

    public void setUnitsRemaining(Float unitsRemaining) {
        this.unitsRemaining = unitsRemaining;
    }

    @Override
    public boolean equals(Object o) {
        // When both references point to the same instance, it returns true at once without
        // comparing the 25 fields.
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a
        // NotificationData, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NotificationData notificationData = (NotificationData) o;
        // Compares every field with Objects.equals, so two nulls match. The Float fields go
        // through Float.equals, where NaN equals NaN but 0.0f and -0.0f differ.
        return
            Objects.equals(this.type, notificationData.type) &&
            Objects.equals(this.faultId, notificationData.faultId) &&
            Objects.equals(this.instanceId, notificationData.instanceId) &&
            Objects.equals(this.messageId, notificationData.messageId) &&
            Objects.equals(this.secondaryTime, notificationData.secondaryTime) &&
            Objects.equals(this.sg, notificationData.sg) &&
            Objects.equals(this.sgExpirationTime, notificationData.sgExpirationTime) &&
            Objects.equals(this.earlyCalibrationTime, notificationData.earlyCalibrationTime) &&
            Objects.equals(this.occlusionType, notificationData.occlusionType) &&
            Objects.equals(this.unitsRemaining, notificationData.unitsRemaining) &&
            Objects.equals(this.deliveredAmount, notificationData.deliveredAmount) &&
            Objects.equals(this.programmedAmount, notificationData.programmedAmount) &&
            Objects.equals(this.bgValue, notificationData.bgValue) &&
            Objects.equals(this.basalName, notificationData.basalName) &&
            Objects.equals(this.reminderName, notificationData.reminderName) &&
            Objects.equals(this.lastSetChange, notificationData.lastSetChange) &&
            Objects.equals(this.lastBolus, notificationData.lastBolus) &&
            Objects.equals(this.calibrationType, notificationData.calibrationType) &&
            Objects.equals(this.pumpDeliverySuspendState, notificationData.pumpDeliverySuspendState) &&
            Objects.equals(this.pnpId, notificationData.pnpId) &&
            Objects.equals(this.sensorUpdateTime, notificationData.sensorUpdateTime) &&
            Objects.equals(this.alertSilenced, notificationData.alertSilenced) &&
            Objects.equals(this.relativeOffset, notificationData.relativeOffset) &&
            Objects.equals(this.iobPartialStatusStartTime, notificationData.iobPartialStatusStartTime) &&
            Objects.equals(this.iobPartialStatusEndTime, notificationData.iobPartialStatusEndTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same 25 fields that equals compares, so equal objects get equal hashes. Every
        // field is mutable, so changing one after the object is stored in a HashSet or used as a
        // HashMap key leaves it in the wrong bucket.
        return Objects.hash(type, faultId, instanceId, messageId, secondaryTime, sg, sgExpirationTime, earlyCalibrationTime, occlusionType, unitsRemaining, deliveredAmount, programmedAmount, bgValue, basalName, reminderName, lastSetChange, lastBolus, calibrationType, pumpDeliverySuspendState, pnpId, sensorUpdateTime, alertSilenced, relativeOffset, iobPartialStatusStartTime, iobPartialStatusEndTime);
    }

    /**
     * Converts a field value for toString. null becomes the literal "null", and each newline in a
     * nested value's text is followed by four spaces so its later lines stay indented under the
     * field. For example, "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        // Writes one line per field in declaration order, e.g. "class NotificationData {\n
        // type: ALERT\n    faultId: null\n ...". Enum fields print their wire string through their
        // own toString.
        final StringBuilder sb = new StringBuilder("class NotificationData {\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    faultId: ").append(toIndentedString(faultId)).append("\n");
        sb.append("    instanceId: ").append(toIndentedString(instanceId)).append("\n");
        sb.append("    messageId: ").append(toIndentedString(messageId)).append("\n");
        sb.append("    secondaryTime: ").append(toIndentedString(secondaryTime)).append("\n");
        sb.append("    sg: ").append(toIndentedString(sg)).append("\n");
        sb.append("    sgExpirationTime: ").append(toIndentedString(sgExpirationTime)).append("\n");
        sb.append("    earlyCalibrationTime: ").append(toIndentedString(earlyCalibrationTime)).append("\n");
        sb.append("    occlusionType: ").append(toIndentedString(occlusionType)).append("\n");
        sb.append("    unitsRemaining: ").append(toIndentedString(unitsRemaining)).append("\n");
        sb.append("    deliveredAmount: ").append(toIndentedString(deliveredAmount)).append("\n");
        sb.append("    programmedAmount: ").append(toIndentedString(programmedAmount)).append("\n");
        sb.append("    bgValue: ").append(toIndentedString(bgValue)).append("\n");
        sb.append("    basalName: ").append(toIndentedString(basalName)).append("\n");
        sb.append("    reminderName: ").append(toIndentedString(reminderName)).append("\n");
        sb.append("    lastSetChange: ").append(toIndentedString(lastSetChange)).append("\n");
        sb.append("    lastBolus: ").append(toIndentedString(lastBolus)).append("\n");
        sb.append("    calibrationType: ").append(toIndentedString(calibrationType)).append("\n");
        sb.append("    pumpDeliverySuspendState: ").append(toIndentedString(pumpDeliverySuspendState)).append("\n");
        sb.append("    pnpId: ").append(toIndentedString(pnpId)).append("\n");
        sb.append("    sensorUpdateTime: ").append(toIndentedString(sensorUpdateTime)).append("\n");
        sb.append("    alertSilenced: ").append(toIndentedString(alertSilenced)).append("\n");
        sb.append("    relativeOffset: ").append(toIndentedString(relativeOffset)).append("\n");
        sb.append("    iobPartialStatusStartTime: ").append(toIndentedString(iobPartialStatusStartTime)).append("\n");
        sb.append("    iobPartialStatusEndTime: ").append(toIndentedString(iobPartialStatusEndTime)).append("\n");
        // The closing brace stands alone on its line, with no trailing newline after it.
        sb.append("}");
        return sb.toString();
    }
}
