/*
 * Holds one notification-clear record as Gson maps it to and from JSON: each field is bound to a
 * JSON key through @SerializedName and starts as null, so a key missing from the input stays null
 * after parsing. Callers can fill an instance in two ways: with chainable setters that return the
 * same object, or with plain void setters. Getters read the same fields back. equals, hashCode and
 * toString cover the whole field set. The three nested enums each keep a string wire value and
 * register a Gson TypeAdapter through @JsonAdapter. That adapter writes the wire string and reads
 * it back by exact match, so an unrecognized string becomes null instead of an error.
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
 * A mutable bean with no validation: any field may be null at any time, and equality is by value
 * across every field, so two instances parsed from identical JSON compare equal.
 */
public class NotificationClear {
  /**
   * Declared through TypeEnum, whose adapter turns a wire string into a constant; a string that
   * matches no constant leaves this field null, just as a missing key would.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Numeric and flag fields use boxed types so that an absent key (null) stays distinguishable
   * from a real 0 or false; callers that unbox them must check for null first or risk a
   * NullPointerException.
   */
  @SerializedName("faultId")
  private Integer faultId = null;

  @SerializedName("instanceId")
  private Integer instanceId = null;

  @SerializedName("messageId")
  private String messageId = null;

  /**
   * Time values here and in the other String time fields are kept exactly as received; nothing in
   * this class parses, normalizes or compares them as times, so equals treats two differently
   * formatted but equal instants as different.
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
   * Float fields compare through Float.equals inside equals, which compares bit patterns: NaN
   * equals NaN, but 0.0f and -0.0f are unequal, and hashCode follows the same rule.
   */
  @SerializedName("unitsRemaining")
  private Float unitsRemaining = null;

  @SerializedName("deliveredAmount")
  private Float deliveredAmount = null;

  @SerializedName("programmedAmount")
  private Float programmedAmount = null;

  @SerializedName("bgValue")
  private Integer bgValue = null;

  /**
   * Equality and hashing of this field rely on BasalPatternName's own equals and hashCode, and
   * toString relies on its toString.
   */
  @SerializedName("basalName")
  private BasalPatternName basalName = null;

  /**
   * Read and written through ReminderNameEnum's adapter, so an unknown reminder string parses to
   * null here.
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
   * Exposed through isPumpDeliverySuspendState, which returns the boxed value; using it directly
   * in an if statement throws when the key was absent.
   */
  @SerializedName("pumpDeliverySuspendState")
  private Boolean pumpDeliverySuspendState = null;

  @SerializedName("pnpId")
  private String pnpId = null;

  /**
   * Mapped through SensorUpdateTimeEnum's adapter, with the same null-on-unknown behaviour as the
   * other enum fields.
   */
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

  @SerializedName("dateTime")
  private String dateTime = null;

  @SerializedName("triggeredDateTime")
  private String triggeredDateTime = null;

  @SerializedName("referenceGUID")
  private String referenceGUID = null;

  /**
   * Chainable setters assign the field and return this, so a record can be built in one
   * expression, for example new NotificationClear().type(TypeEnum.ALERT).faultId(7).dateTime(s).
   */
  public NotificationClear alertSilenced(Boolean alertSilenced) {
    this.alertSilenced = alertSilenced;
    return this;
  }

  public NotificationClear basalName(BasalPatternName basalName) {
    this.basalName = basalName;
    return this;
  }

  public NotificationClear bgValue(Integer bgValue) {
    this.bgValue = bgValue;
    return this;
  }

  public NotificationClear calibrationType(Integer calibrationType) {
    this.calibrationType = calibrationType;
    return this;
  }

  public NotificationClear dateTime(String dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public NotificationClear deliveredAmount(Float deliveredAmount) {
    this.deliveredAmount = deliveredAmount;
    return this;
  }

  public NotificationClear earlyCalibrationTime(String earlyCalibrationTime) {
    this.earlyCalibrationTime = earlyCalibrationTime;
    return this;
  }

  /**
   * The getClass comparison, rather than instanceof, means an instance of a subclass never equals
   * a plain NotificationClear, which keeps equals symmetric.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    NotificationClear notificationClear = (NotificationClear) obj;
    // Objects.equals treats two nulls as equal, so two records that both lack a key still match on
    // that field; a field added to the class must also be added here, in hashCode and in toString.
    return Objects.equals(type, notificationClear.type)
        && Objects.equals(faultId, notificationClear.faultId)
        && Objects.equals(instanceId, notificationClear.instanceId)
        && Objects.equals(messageId, notificationClear.messageId)
        && Objects.equals(secondaryTime, notificationClear.secondaryTime)
        && Objects.equals(sg, notificationClear.sg)
        && Objects.equals(sgExpirationTime, notificationClear.sgExpirationTime)
        && Objects.equals(earlyCalibrationTime, notificationClear.earlyCalibrationTime)
        && Objects.equals(occlusionType, notificationClear.occlusionType)
        && Objects.equals(unitsRemaining, notificationClear.unitsRemaining)
        && Objects.equals(deliveredAmount, notificationClear.deliveredAmount)
        && Objects.equals(programmedAmount, notificationClear.programmedAmount)
        && Objects.equals(bgValue, notificationClear.bgValue)
        && Objects.equals(basalName, notificationClear.basalName)
        && Objects.equals(reminderName, notificationClear.reminderName)
        && Objects.equals(lastSetChange, notificationClear.lastSetChange)
        && Objects.equals(lastBolus, notificationClear.lastBolus)
        && Objects.equals(calibrationType, notificationClear.calibrationType)
        && Objects.equals(pumpDeliverySuspendState, notificationClear.pumpDeliverySuspendState)
        && Objects.equals(pnpId, notificationClear.pnpId)
        && Objects.equals(sensorUpdateTime, notificationClear.sensorUpdateTime)
        && Objects.equals(alertSilenced, notificationClear.alertSilenced)
        && Objects.equals(relativeOffset, notificationClear.relativeOffset)
        && Objects.equals(iobPartialStatusStartTime, notificationClear.iobPartialStatusStartTime)
        && Objects.equals(iobPartialStatusEndTime, notificationClear.iobPartialStatusEndTime)
        && Objects.equals(dateTime, notificationClear.dateTime)
        && Objects.equals(triggeredDateTime, notificationClear.triggeredDateTime)
        && Objects.equals(referenceGUID, notificationClear.referenceGUID);
  }

  /**
   * Same assignment as setFaultId, but it returns this so the call can be chained.
   */
  public NotificationClear faultId(Integer faultId) {
    this.faultId = faultId;
    return this;
  }

  public BasalPatternName getBasalName() {
    return basalName;
  }

  public Integer getBgValue() {
    return bgValue;
  }

  public Integer getCalibrationType() {
    return calibrationType;
  }

  public String getDateTime() {
    return dateTime;
  }

  public Float getDeliveredAmount() {
    return deliveredAmount;
  }

  public String getEarlyCalibrationTime() {
    return earlyCalibrationTime;
  }

  public Integer getFaultId() {
    return faultId;
  }

  public Integer getInstanceId() {
    return instanceId;
  }

  public String getIobPartialStatusEndTime() {
    return iobPartialStatusEndTime;
  }

  public String getIobPartialStatusStartTime() {
    return iobPartialStatusStartTime;
  }

  public Integer getLastBolus() {
    return lastBolus;
  }

  public Integer getLastSetChange() {
    return lastSetChange;
  }

  public String getMessageId() {
    return messageId;
  }

  public Integer getOcclusionType() {
    return occlusionType;
  }

  public String getPnpId() {
    return pnpId;
  }

  public Float getProgrammedAmount() {
    return programmedAmount;
  }

  public String getReferenceGUID() {
    return referenceGUID;
  }

  public Integer getRelativeOffset() {
    return relativeOffset;
  }

  public ReminderNameEnum getReminderName() {
    return reminderName;
  }

  public String getSecondaryTime() {
    return secondaryTime;
  }

  public SensorUpdateTimeEnum getSensorUpdateTime() {
    return sensorUpdateTime;
  }

  public Integer getSg() {
    return sg;
  }

  public String getSgExpirationTime() {
    return sgExpirationTime;
  }

  public String getTriggeredDateTime() {
    return triggeredDateTime;
  }

  public TypeEnum getType() {
    return type;
  }

  public Float getUnitsRemaining() {
    return unitsRemaining;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal records always produce equal hash
    // codes and can be used safely as HashMap keys while they are not mutated.
    return Objects.hash(type, faultId, instanceId,
        messageId, secondaryTime, sg,
        sgExpirationTime, earlyCalibrationTime, occlusionType,
        unitsRemaining, deliveredAmount, programmedAmount,
        bgValue, basalName, reminderName,
        lastSetChange, lastBolus, calibrationType,
        pumpDeliverySuspendState, pnpId, sensorUpdateTime,
        alertSilenced, relativeOffset, iobPartialStatusStartTime,
        iobPartialStatusEndTime, dateTime, triggeredDateTime,
        referenceGUID);
  }

  public NotificationClear instanceId(Integer instanceId) {
    this.instanceId = instanceId;
    return this;
  }

  public NotificationClear iobPartialStatusEndTime(String iobPartialStatusEndTime) {
    this.iobPartialStatusEndTime = iobPartialStatusEndTime;
    return this;
  }

  public NotificationClear iobPartialStatusStartTime(String iobPartialStatusStartTime) {
    this.iobPartialStatusStartTime = iobPartialStatusStartTime;
    return this;
  }

  /**
   * Returns the boxed Boolean, so the result is null, not false, when the JSON had no
   * alertSilenced key.
   */
  public Boolean isAlertSilenced() {
    return alertSilenced;
  }

  /**
   * Same null-when-absent behaviour as isAlertSilenced, for the suspend-state flag.
   */
  public Boolean isPumpDeliverySuspendState() {
    return pumpDeliverySuspendState;
  }

  public NotificationClear lastBolus(Integer lastBolus) {
    this.lastBolus = lastBolus;
    return this;
  }

  public NotificationClear lastSetChange(Integer lastSetChange) {
    this.lastSetChange = lastSetChange;
    return this;
  }

  public NotificationClear messageId(String messageId) {
    this.messageId = messageId;
    return this;
  }

  public NotificationClear occlusionType(Integer occlusionType) {
    this.occlusionType = occlusionType;
    return this;
  }

  public NotificationClear pnpId(String pnpId) {
    this.pnpId = pnpId;
    return this;
  }

  public NotificationClear programmedAmount(Float programmedAmount) {
    this.programmedAmount = programmedAmount;
    return this;
  }

  public NotificationClear pumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
    this.pumpDeliverySuspendState = pumpDeliverySuspendState;
    return this;
  }

  public NotificationClear referenceGUID(String referenceGUID) {
    this.referenceGUID = referenceGUID;
    return this;
  }

  public NotificationClear relativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
    return this;
  }

  public NotificationClear reminderName(ReminderNameEnum reminderName) {
    this.reminderName = reminderName;
    return this;
  }

  public NotificationClear secondaryTime(String secondaryTime) {
    this.secondaryTime = secondaryTime;
    return this;
  }

  public NotificationClear sensorUpdateTime(SensorUpdateTimeEnum sensorUpdateTime) {
    this.sensorUpdateTime = sensorUpdateTime;
    return this;
  }

  /**
   * Plain setters do the same assignments as the chainable methods but return nothing; mutating a
   * record that sits in a hash-based collection changes its hashCode and can make it unfindable.
   */
  public void setAlertSilenced(Boolean alertSilenced) {
    this.alertSilenced = alertSilenced;
  }

  public void setBasalName(BasalPatternName basalName) {
    this.basalName = basalName;
  }

  public void setBgValue(Integer bgValue) {
    this.bgValue = bgValue;
  }

  public void setCalibrationType(Integer calibrationType) {
    this.calibrationType = calibrationType;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setDeliveredAmount(Float deliveredAmount) {
    this.deliveredAmount = deliveredAmount;
  }

  public void setEarlyCalibrationTime(String earlyCalibrationTime) {
    this.earlyCalibrationTime = earlyCalibrationTime;
  }

  public void setFaultId(Integer faultId) {
    this.faultId = faultId;
  }

  public void setInstanceId(Integer instanceId) {
    this.instanceId = instanceId;
  }

  public void setIobPartialStatusEndTime(String iobPartialStatusEndTime) {
    this.iobPartialStatusEndTime = iobPartialStatusEndTime;
  }

  public void setIobPartialStatusStartTime(String iobPartialStatusStartTime) {
    this.iobPartialStatusStartTime = iobPartialStatusStartTime;
  }

  public void setLastBolus(Integer lastBolus) {
    this.lastBolus = lastBolus;
  }

  public void setLastSetChange(Integer lastSetChange) {
    this.lastSetChange = lastSetChange;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public void setOcclusionType(Integer occlusionType) {
    this.occlusionType = occlusionType;
  }

  public void setPnpId(String pnpId) {
    this.pnpId = pnpId;
  }

  public void setProgrammedAmount(Float programmedAmount) {
    this.programmedAmount = programmedAmount;
  }

  public void setPumpDeliverySuspendState(Boolean pumpDeliverySuspendState) {
    this.pumpDeliverySuspendState = pumpDeliverySuspendState;
  }

  public void setReferenceGUID(String referenceGUID) {
    this.referenceGUID = referenceGUID;
  }

  public void setRelativeOffset(Integer relativeOffset) {
    this.relativeOffset = relativeOffset;
  }

  public void setReminderName(ReminderNameEnum reminderName) {
    this.reminderName = reminderName;
  }

  public void setSecondaryTime(String secondaryTime) {
    this.secondaryTime = secondaryTime;
  }

  public void setSensorUpdateTime(SensorUpdateTimeEnum sensorUpdateTime) {
    this.sensorUpdateTime = sensorUpdateTime;
  }

  public void setSg(Integer sg) {
    this.sg = sg;
  }

  public void setSgExpirationTime(String sgExpirationTime) {
    this.sgExpirationTime = sgExpirationTime;
  }

  public void setTriggeredDateTime(String triggeredDateTime) {
    this.triggeredDateTime = triggeredDateTime;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public void setUnitsRemaining(Float unitsRemaining) {
    this.unitsRemaining = unitsRemaining;
  }

  public NotificationClear sg(Integer sg) {
    this.sg = sg;
    return this;
  }

  public NotificationClear sgExpirationTime(String sgExpirationTime) {
    this.sgExpirationTime = sgExpirationTime;
    return this;
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one indented line per field; each value goes through
    // toIndentedString so that nested multi-line values keep their indentation and null fields
    // print as null.
    return "class NotificationClear {\n"
        + "    type: " + toIndentedString(type) + "\n"
        + "    faultId: " + toIndentedString(faultId) + "\n"
        + "    instanceId: " + toIndentedString(instanceId) + "\n"
        + "    messageId: " + toIndentedString(messageId) + "\n"
        + "    secondaryTime: " + toIndentedString(secondaryTime) + "\n"
        + "    sg: " + toIndentedString(sg) + "\n"
        + "    sgExpirationTime: " + toIndentedString(sgExpirationTime) + "\n"
        + "    earlyCalibrationTime: " + toIndentedString(earlyCalibrationTime) + "\n"
        + "    occlusionType: " + toIndentedString(occlusionType) + "\n"
        + "    unitsRemaining: " + toIndentedString(unitsRemaining) + "\n"
        + "    deliveredAmount: " + toIndentedString(deliveredAmount) + "\n"
        + "    programmedAmount: " + toIndentedString(programmedAmount) + "\n"
        + "    bgValue: " + toIndentedString(bgValue) + "\n"
        + "    basalName: " + toIndentedString(basalName) + "\n"
        + "    reminderName: " + toIndentedString(reminderName) + "\n"
        + "    lastSetChange: " + toIndentedString(lastSetChange) + "\n"
        + "    lastBolus: " + toIndentedString(lastBolus) + "\n"
        + "    calibrationType: " + toIndentedString(calibrationType) + "\n"
        + "    pumpDeliverySuspendState: " + toIndentedString(pumpDeliverySuspendState) + "\n"
        + "    pnpId: " + toIndentedString(pnpId) + "\n"
        + "    sensorUpdateTime: " + toIndentedString(sensorUpdateTime) + "\n"
        + "    alertSilenced: " + toIndentedString(alertSilenced) + "\n"
        + "    relativeOffset: " + toIndentedString(relativeOffset) + "\n"
        + "    iobPartialStatusStartTime: " + toIndentedString(iobPartialStatusStartTime) + "\n"
        + "    iobPartialStatusEndTime: " + toIndentedString(iobPartialStatusEndTime) + "\n"
        + "    dateTime: " + toIndentedString(dateTime) + "\n"
        + "    triggeredDateTime: " + toIndentedString(triggeredDateTime) + "\n"
        + "    referenceGUID: " + toIndentedString(referenceGUID) + "\n"
        + "}";
  }

  public NotificationClear triggeredDateTime(String triggeredDateTime) {
    this.triggeredDateTime = triggeredDateTime;
    return this;
  }

  public NotificationClear type(TypeEnum type) {
    this.type = type;
    return this;
  }

  public NotificationClear unitsRemaining(Float unitsRemaining) {
    this.unitsRemaining = unitsRemaining;
    return this;
  }

  /**
   * Returns the literal text null for a missing value; otherwise it indents every continuation
   * line of the value's own toString by four spaces, so a nested value's text of a then b on the
   * next line becomes a, a newline, then four spaces and b.
   */
  private String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace("\n", "\n    ");
  }

  /**
   * Gets or Sets type
   */
  @JsonAdapter(TypeEnum.Adapter.class)
  public enum TypeEnum {
    /**
     * Each constant's wire value matches its name, which is the string the adapter reads and
     * writes.
     */
    ALARM("ALARM"),
    ALERT("ALERT"),
    REMINDER("REMINDER"),
    MESSAGE("MESSAGE"),
    INFO("INFO");

    /**
     * The JSON string for this constant; fromValue, getValue, toString and the adapter all go
     * through it.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    /**
     * Linear scan over the constants comparing wire values exactly and case-sensitively; a null or
     * unmatched input returns null, so ALERT maps to ALERT but alert maps to null.
     */
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<TypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TypeEnum enumeration)
          throws IOException {
        // Writes the wire string rather than the Java constant name, so renaming a constant
        // without changing its value leaves the JSON unchanged.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader jsonReader) throws IOException {
        // Gson's nextString also accepts a JSON number and returns it as text, so a numeric type
        // such as 3 is read as the string 3, matches no constant and becomes null.
        String value = jsonReader.nextString();
        // For a non-null string, String.valueOf returns the same text, so the lookup sees exactly
        // what nextString read.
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
     * Wire values equal the constant names; the numbered reminders and the two named ones are all
     * matched by the exact string.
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

    /**
     * Same exact, case-sensitive scan as TypeEnum.fromValue: for example REMINDER3 resolves, while
     * Reminder3 or an empty string returns null.
     */
    public static ReminderNameEnum fromValue(String text) {
      for (ReminderNameEnum b : ReminderNameEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Gson adapter for reminder names; write emits the wire value and read resolves it through
     * fromValue.
     */
    public static class Adapter extends TypeAdapter<ReminderNameEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ReminderNameEnum enumeration)
          throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ReminderNameEnum read(final JsonReader jsonReader) throws IOException {
        // A numeric JSON token comes back from nextString as text and then fails the lookup,
        // giving null rather than an exception.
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
     * Wire values equal the constant names; lookup by string is exact, so spelling and case must
     * match the JSON precisely.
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

    /**
     * Walks the constants in declaration order and returns the first whose wire value equals the
     * input; since the values are distinct, at most one can match, and no match returns null.
     */
    public static SensorUpdateTimeEnum fromValue(String text) {
      for (SensorUpdateTimeEnum b : SensorUpdateTimeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<SensorUpdateTimeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SensorUpdateTimeEnum enumeration)
          throws IOException {
        // Emits the stored wire string, so serializing and then parsing gives back the same
        // constant.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SensorUpdateTimeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string; a value not in the list, such as DURATION_CHANGED_TO_NONE,
        // resolves to null through fromValue.
        String value = jsonReader.nextString();
        return SensorUpdateTimeEnum.fromValue(String.valueOf(value));
      }
    }
  }
}
