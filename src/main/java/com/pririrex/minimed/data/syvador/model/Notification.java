/*
 * Holds one notification record as read from or written to JSON with Gson. Each field is bound to
 * its JSON key by @SerializedName, and JSON that lacks a key leaves that field at its null
 * default. Three nested string-valued enums each carry their own TypeAdapter, attached with
 * @JsonAdapter, so that Gson matches JSON strings to constants by exact value through fromValue.
 * Fields can be written in two ways: fluent methods that return this for chaining, and void
 * setters. equals, hashCode and toString each cover all 27 fields, so any field added or removed
 * must be changed in all three.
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
 * A plain mutable holder with no explicit constructor, so Gson and callers build it through the
 * implicit no-argument constructor and then fill its fields.
 */
public class Notification
{
  @JsonAdapter(ReminderNameEnum.Adapter.class) public enum ReminderNameEnum {
    REMINDER1("REMINDER1"),
    REMINDER2("REMINDER2"),
    REMINDER3("REMINDER3"),
    REMINDER4("REMINDER4"),
    REMINDER5("REMINDER5"),
    REMINDER6("REMINDER6"),
    BG_CHECK("BG_CHECK"),
    MEDICATION("MEDICATION");

    /**
     * The wire string used by getValue, toString and fromValue. Here it matches each constant's
     * name, but the lookups read this value and never name(), so a constant can be renamed without
     * changing the JSON as long as its string argument is kept.
     */
    private String value;

    ReminderNameEnum(String value)
    {
      this.value = value;
    }

    @Override
    public String toString()
    {
      // String.valueOf returns the text "null" for a null value. Every constant passes a non-null
      // literal, so this always yields the wire string.
      return String.valueOf(this.value);
    }

    public String getValue()
    {
      return this.value;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose value equals text
     * exactly, with case significant. For example, "BG_CHECK" gives BG_CHECK, while "bg_check",
     * "REMINDER7" or a null text all give null rather than an exception.
     */
    public static ReminderNameEnum fromValue(String text)
    {
      for (ReminderNameEnum reminderName : ReminderNameEnum.values())
      {
        if (String.valueOf(reminderName.value).equals(text))
        {
          return reminderName;
        }
      }
      return null;
    }

    /**
     * Writes a constant as its bare wire string and reads it back through fromValue, so a round
     * trip keeps the constant unchanged.
     */
    public static class Adapter extends TypeAdapter<ReminderNameEnum>
    {
      @Override
      public void write(final JsonWriter writer, final ReminderNameEnum enumeration ) throws IOException
      {
        writer.value(enumeration.getValue());
      }

      @Override
      public ReminderNameEnum read(final JsonReader reader) throws IOException
      {
        // JsonReader.nextString also accepts a JSON number and returns its text. A number such as
        // 3 therefore becomes "3", matches no constant and ends up as null, while a token that is
        // neither a string nor a number makes nextString throw.
        String value = reader.nextString();
        // Unknown strings become null instead of failing the parse. The whole notification still
        // loads, with reminderName left empty.
        return ReminderNameEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Sensor update-time codes, in two groups of four: INITIAL_ALERT_* and DURATION_CHANGED_*. The
   * JSON handling is the same as ReminderNameEnum, through the nested Adapter and an exact-string
   * fromValue.
   */
  @JsonAdapter(SensorUpdateTimeEnum.Adapter.class) public enum SensorUpdateTimeEnum
  {
    INITIAL_ALERT_RESERVED("INITIAL_ALERT_RESERVED"),
    INITIAL_ALERT_SHORT("INITIAL_ALERT_SHORT"),
    INITIAL_ALERT_MEDIUM("INITIAL_ALERT_MEDIUM"),
    INITIAL_ALERT_LONG("INITIAL_ALERT_LONG"),
    DURATION_CHANGED_RESERVED("DURATION_CHANGED_RESERVED"),
    DURATION_CHANGED_TO_SHORT("DURATION_CHANGED_TO_SHORT"),
    DURATION_CHANGED_TO_MEDIUM("DURATION_CHANGED_TO_MEDIUM"),
    DURATION_CHANGED_TO_LONG("DURATION_CHANGED_TO_LONG");

    private String value;

    SensorUpdateTimeEnum(String value)
    {
      this.value = value;
    }

    @Override
    public String toString()
    {
      return String.valueOf(this.value);
    }

    public String getValue()
    {
      return this.value;
    }

    /**
     * Linear, case-sensitive match on the stored value. No match, or a null s, returns null, so an
     * unrecognised JSON string leaves sensorUpdateTime null.
     */
    public static SensorUpdateTimeEnum fromValue(String s)
    {
      for (SensorUpdateTimeEnum updateTime : SensorUpdateTimeEnum.values())
      {
        if (String.valueOf(updateTime.value).equals(s))
        {
          return updateTime;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SensorUpdateTimeEnum>
    {
      @Override
      public void write(final JsonWriter writer, final SensorUpdateTimeEnum enumeration ) throws IOException
      {
        writer.value(enumeration.getValue());
      }

      @Override
      public SensorUpdateTimeEnum read(final JsonReader reader) throws IOException
      {
        String value = reader.nextString();
        // As in the other adapters, a string that matches no constant yields null rather than an
        // error.
        return SensorUpdateTimeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * The five notification categories. Gson maps them by their string value through the nested
   * Adapter.
   */
  @JsonAdapter(TypeEnum.Adapter.class) public enum TypeEnum {
    ALARM("ALARM"),

    ALERT("ALERT"),

    REMINDER("REMINDER"),

    MESSAGE("MESSAGE"),

    INFO("INFO");

    private String value;

    TypeEnum(String value)
    {
      this.value = value;
    }

    /**
     * Returns the constant whose value equals text exactly. Any other text, including null or a
     * different letter case such as "Alarm", returns null.
     */
    public static TypeEnum fromValue(String text)
    {
      for (TypeEnum typeEnum : TypeEnum.values())
      {
        if (String.valueOf(typeEnum.value).equals(text))
        {
          return typeEnum;
        }
      }
      return null;
    }

    @Override
    public String toString()
    {
      return String.valueOf(this.value);
    }

    public String getValue()
    {
      return this.value;
    }

    public static class Adapter extends TypeAdapter<TypeEnum>
    {
      @Override
      public void write(final JsonWriter writer, final TypeEnum enumeration) throws IOException
      {
        writer.value(enumeration.getValue());
      }

      @Override
      public TypeEnum read(final JsonReader reader) throws IOException
      {
        String value = reader.nextString();
        // An unknown type string produces a Notification whose type is null, so code reading
        // getType must handle null even when the JSON key was present.
        return TypeEnum.fromValue(String.valueOf(value));
      }
    }
  }



  /**
   * Every field starts as null. After parsing, null means the key was absent, was JSON null, or
   * (for enum fields) held an unrecognised string.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("faultId")
  private Integer faultId = null;

  @SerializedName("instanceId")
  private Integer instanceId = null;

  @SerializedName("messageId")
  private String messageId = null;

  @SerializedName("secondaryTime")
  private String secondaryTime = null;

  /**
   * Boxed Integer, so a missing value stays null instead of defaulting to 0.
   */
  @SerializedName("sg")
  private Integer sg = null;

  @SerializedName("sgExpirationTime")
  private String sgExpirationTime = null;

  @SerializedName("earlyCalibrationTime")
  private String earlyCalibrationTime = null;

  @SerializedName("occlusionType")
  private Integer occlusionType = null;

  /**
   * The amount fields are boxed Float. A JSON number with more precision than a float can hold is
   * rounded when Gson reads it.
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
   * Gson parses this field with whatever handling BasalPatternName itself defines.
   */
  @SerializedName("basalName")
  private BasalPatternName basalName = null;

  @SerializedName("reminderName")
  private ReminderNameEnum reminderName = null;

  @SerializedName("lastSetChange")
  private Integer lastSetChange = null;

  @SerializedName("lastBolus")
  private Integer lastBolus = null;

  @SerializedName("calibrationType")
  private Integer calibrationType = null;

  /**
   * Boxed Boolean with three states: true, false, or null when the key is absent.
   */
  @SerializedName("pumpDeliverySuspendState")
  private Boolean pumpDeliverySuspendState = null;

  @SerializedName("pnpId")
  private String pnpId = null;

  /**
   * Parsed through SensorUpdateTimeEnum.Adapter because of the annotation on that enum.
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

  /**
   * The JSON key is the upper-case "GUID", and the field name matches it exactly.
   */
  @SerializedName("GUID")
  private String GUID = null;

  /**
   * Formats one field value for toString. A null value prints as the text "null", and each newline
   * inside the value's own toString gets four spaces after it, so a multi-line value stays
   * indented under its label. For example, "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null)
    {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setters store the argument as given, null included, and return this so calls can be
   * chained. For example, new Notification().type(TypeEnum.ALARM).faultId(5).
   */
  public Notification GUID(String guid)
  {
    this.GUID = guid;
    return this;
  }

  public Notification alertSilenced(Boolean aS)
  {
    this.alertSilenced = aS;
    return this;
  }

  public Notification basalName(BasalPatternName basalPatternName)
  {
    this.basalName = basalPatternName;
    return this;
  }

  public Notification bgValue(Integer bV )
  {
    this.bgValue = bV;
    return this;
  }


  public Notification calibrationType(Integer calibT)
  {
    this.calibrationType = calibT;
    return this;
  }

  public Notification dateTime(String dT)
  {
    this.dateTime = dT;
    return this;
  }

  public Notification deliveredAmount(Float deliveredAm)
  {
    this.deliveredAmount = deliveredAm;
    return this;
  }

  public Notification earlyCalibrationTime(String earlyCal)
  {
    this.earlyCalibrationTime = earlyCal;
    return this;
  }

  /**
   * Compares field by field. The getClass test means an instance of a subclass is never equal to a
   * plain Notification.
   */
  @Override
  public boolean equals(java.lang.Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Notification notification = (Notification) obj;
    // Objects.equals treats two nulls as equal, so two freshly built instances compare equal.
    // Float fields use Float.equals, under which NaN equals NaN but 0.0f and -0.0f differ. This
    // list must stay in step with hashCode.
    return Objects.equals(this.type, notification.type) &&
            Objects.equals(this.faultId, notification.faultId) &&
            Objects.equals(this.instanceId, notification.instanceId) &&
            Objects.equals(this.messageId, notification.messageId) &&
            Objects.equals(this.secondaryTime, notification.secondaryTime) &&
            Objects.equals(this.sg, notification.sg) &&
            Objects.equals(this.sgExpirationTime, notification.sgExpirationTime) &&
            Objects.equals(this.earlyCalibrationTime, notification.earlyCalibrationTime) &&
            Objects.equals(this.occlusionType, notification.occlusionType) &&
            Objects.equals(this.unitsRemaining, notification.unitsRemaining) &&
            Objects.equals(this.deliveredAmount, notification.deliveredAmount) &&
            Objects.equals(this.programmedAmount, notification.programmedAmount) &&
            Objects.equals(this.bgValue, notification.bgValue) &&
            Objects.equals(this.basalName, notification.basalName) &&
            Objects.equals(this.reminderName, notification.reminderName) &&
            Objects.equals(this.lastSetChange, notification.lastSetChange) &&
            Objects.equals(this.lastBolus, notification.lastBolus) &&
            Objects.equals(this.calibrationType, notification.calibrationType) &&
            Objects.equals(this.pumpDeliverySuspendState, notification.pumpDeliverySuspendState) &&
            Objects.equals(this.pnpId, notification.pnpId) &&
            Objects.equals(this.sensorUpdateTime, notification.sensorUpdateTime) &&
            Objects.equals(this.alertSilenced, notification.alertSilenced) &&
            Objects.equals(this.relativeOffset, notification.relativeOffset) &&
            Objects.equals(this.iobPartialStatusStartTime, notification.iobPartialStatusStartTime) &&
            Objects.equals(this.iobPartialStatusEndTime, notification.iobPartialStatusEndTime) &&
            Objects.equals(this.dateTime, notification.dateTime) &&
            Objects.equals(this.GUID, notification.GUID);
  }

  public Notification faultId(Integer faultI)
  {
    this.faultId = faultI;
    return this;
  }

  /**
   * Getters return the stored field as it is. Any of them may return null.
   */
  public BasalPatternName getBasalName()
  {
    return this.basalName;
  }

  public Integer getBgValue()
  {
    return this.bgValue;
  }

  public Integer getCalibrationType()
  {
    return this.calibrationType;
  }

  public String getDateTime()
  {
    return this.dateTime;
  }

  public Float getDeliveredAmount()
  {
    return this.deliveredAmount;
  }

  public String getEarlyCalibrationTime()
  {
    return this.earlyCalibrationTime;
  }

  public Integer getFaultId()
  {
    return this.faultId;
  }

  public String getGUID()
  {
    return this.GUID;
  }

  public Integer getInstanceId()
  {
    return this.instanceId;
  }

  public String getIobPartialStatusEndTime()
  {
    return this.iobPartialStatusEndTime;
  }

  public String getIobPartialStatusStartTime()
  {
    return this.iobPartialStatusStartTime;
  }

  public Integer getLastBolus()
  {
    return this.lastBolus;
  }

  public Integer getLastSetChange()
  {
    return this.lastSetChange;
  }

  public String getMessageId()
  {
    return this.messageId;
  }

  public Integer getOcclusionType()
  {
    return this.occlusionType;
  }

  public String getPnpId()
  {
    return this.pnpId;
  }

  public Float getProgrammedAmount()
  {
    return this.programmedAmount;
  }

  public Integer getRelativeOffset()
  {
    return this.relativeOffset;
  }

  public ReminderNameEnum getReminderName()
  {
    return this.reminderName;
  }

  public String getSecondaryTime()
  {
    return this.secondaryTime;
  }

  public Notification.SensorUpdateTimeEnum getSensorUpdateTime()
  {
    return this.sensorUpdateTime;
  }

  public Integer getSg()
  {
    return this.sg;
  }

  public String getSgExpirationTime()
  {
    return this.sgExpirationTime;
  }

  public Notification.TypeEnum getType()
  {
    return this.type;
  }

  public Float getUnitsRemaining()
  {
    return this.unitsRemaining;
  }

  @Override
  public int hashCode()
  {
    // Hashes the same 27 fields that equals compares, so equal objects get equal hashes. A
    // Notification used as a map key or in a set must not be changed after insertion, because
    // every setter changes this hash.
    return Objects.hash(this.type, this.faultId, this.instanceId, this.messageId, this.secondaryTime, this.sg,
            this.sgExpirationTime, this.earlyCalibrationTime, this.occlusionType, this.unitsRemaining,
            this.deliveredAmount, this.programmedAmount, this.bgValue, this.basalName, this.reminderName,
            this.lastSetChange, this.lastBolus, this.calibrationType, this.pumpDeliverySuspendState, this.pnpId,
            this.sensorUpdateTime, this.alertSilenced, this.relativeOffset, this.iobPartialStatusStartTime,
            this.iobPartialStatusEndTime, this.dateTime, this.GUID);
  }

  public Notification instanceId(Integer instanceI)
  {
    this.instanceId = instanceI;
    return this;
  }

  public Notification iobPartialStatusEndTime(String iobPartialStatusEndTime)
  {
    this.iobPartialStatusEndTime = iobPartialStatusEndTime;
    return this;
  }

  public Notification iobPartialStatusStartTime(String iobPartialStatusStartTime)
  {
    this.iobPartialStatusStartTime = iobPartialStatusStartTime;
    return this;
  }

  /**
   * Returns a boxed Boolean that may be null. Assigning it straight to a primitive boolean throws
   * NullPointerException when the key was absent.
   */
  public Boolean isAlertSilenced()
  {
    return this.alertSilenced;
  }

  /**
   * Same null behaviour as isAlertSilenced.
   */
  public Boolean isPumpDeliverySuspendState()
  {
    return this.pumpDeliverySuspendState;
  }

  public Notification lastBolus(Integer lB)
  {
    this.lastBolus = lB;
    return this;
  }

  public Notification lastSetChange(Integer lSC)
  {
    this.lastSetChange = lSC;
    return this;
  }

  public Notification messageId(String messageI)
  {
    this.messageId = messageI;
    return this;
  }

  public Notification occlusionType(Integer occlusionT)
  {
    this.occlusionType = occlusionT;
    return this;
  }

  public Notification pnpId(String pnpI)
  {
    this.pnpId = pnpI;
    return this;
  }

  public Notification programmedAmount(Float progrA)
  {
    this.programmedAmount = progrA;
    return this;
  }

  public Notification pumpDeliverySuspendState(Boolean pumpDelSuspendS)
  {
    this.pumpDeliverySuspendState = pumpDelSuspendS;
    return this;
  }

  public Notification relativeOffset(Integer relatOffset)
  {
    this.relativeOffset = relatOffset;
    return this;
  }

  public Notification reminderName(ReminderNameEnum reminderN)
  {
    this.reminderName = reminderN;
    return this;
  }

  public Notification secondaryTime(String secondaryTim)
  {
    this.secondaryTime = secondaryTim;
    return this;
  }

  public Notification sensorUpdateTime(SensorUpdateTimeEnum sensorUpdateTim)
  {
    this.sensorUpdateTime = sensorUpdateTim;
    return this;
  }

  /**
   * The void setters write the same fields as the fluent methods above. The two styles can be
   * mixed freely, and the last write wins.
   */
  public void setAlertSilenced(Boolean alertSilenc)
  {
    this.alertSilenced = alertSilenc;
  }

  public void setBasalName(BasalPatternName basalNam)
  {
    this.basalName = basalNam;
  }

  public void setBgValue(Integer bgVa)
  {
    this.bgValue = bgVa;
  }

  public void setCalibrationType(Integer calibrationTy)
  {
    this.calibrationType = calibrationTy;
  }

  public void setDateTime(String dateTim)
  {
    this.dateTime = dateTim;
  }

  public void setDeliveredAmount(Float deliveredA)
  {
    this.deliveredAmount = deliveredA;
  }

  public void setEarlyCalibrationTime(String earlyCalibrationTi)
  {
    this.earlyCalibrationTime = earlyCalibrationTi;
  }

  public void setFaultId(Integer faultI)
  {
    this.faultId = faultI;
  }

  public void setGUID(String guid)
  {
    this.GUID = guid;
  }

  public void setInstanceId(Integer instanceI)
  {
    this.instanceId = instanceI;
  }

  public void setIobPartialStatusEndTime(String iobPartialStatusEndTim)
  {
    this.iobPartialStatusEndTime = iobPartialStatusEndTim;
  }

  public void setIobPartialStatusStartTime(String iobPartialStatusStartTim)
  {
    this.iobPartialStatusStartTime = iobPartialStatusStartTim;
  }

  public void setLastBolus(Integer lasBolus)
  {
    this.lastBolus = lasBolus;
  }

  public void setLastSetChange(Integer lastSetCh)
  {
    this.lastSetChange = lastSetCh;
  }

  public void setMessageId(String messageI)
  {
    this.messageId = messageI;
  }

  public void setOcclusionType(Integer occType)
  {
    this.occlusionType = occType;
  }

  public void setPnpId(String pnp)
  {
    this.pnpId = pnp;
  }

  public void setProgrammedAmount(Float progr)
  {
    this.programmedAmount = progr;
  }


  public void setPumpDeliverySuspendState(Boolean pumpDelSusState)
  {
    this.pumpDeliverySuspendState = pumpDelSusState;
  }



  public void setRelativeOffset(Integer relativeOff)
  {
    this.relativeOffset = relativeOff;
  }

  public void setReminderName(ReminderNameEnum reminderNa)
  {
    this.reminderName = reminderNa;
  }

  public void setSecondaryTime(String secondaryTi)
  {
    this.secondaryTime = secondaryTi;
  }

  public void setSensorUpdateTime(SensorUpdateTimeEnum sensorUpTi)
  {
    this.sensorUpdateTime = sensorUpTi;
  }

  public void setSg(Integer sgVa)
  {
    this.sg = sgVa;
  }

  public void setSgExpirationTime(String sgExpirationTi)
  {
    this.sgExpirationTime = sgExpirationTi;
  }

  /**
   * The only way to set type apart from the fluent type method. The value is stored as given, with
   * no check.
   */
  public void setType(TypeEnum type)
  {
    this.type = type;
  }

  public void setUnitsRemaining(Float unitsRemainin)
  {
    this.unitsRemaining = unitsRemainin;
  }

  public Notification sg(Integer sgVal)
  {
    this.sg = sgVal;
    return this;
  }

  public Notification sgExpirationTime(String sgE)
  {
    this.sgExpirationTime = sgE;
    return this;
  }

  @Override
  public String toString()
  {
    // Builds a multi-line view with one "name: value" line per field, in declaration order, each
    // indented four spaces inside "class Notification { ... }".
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("class Notification {\n");

    // Enum fields print through their toString, which gives the wire string, so ALARM prints as
    // "ALARM" and a null field prints as "null".
    stringBuilder.append("    type: ").append(this.toIndentedString(this.type)).append("\n");
    stringBuilder.append("    faultId: ").append(this.toIndentedString(faultId)).append("\n");
    stringBuilder.append("    instanceId: ").append(this.toIndentedString(instanceId)).append("\n");
    stringBuilder.append("    messageId: ").append(this.toIndentedString(messageId)).append("\n");
    stringBuilder.append("    secondaryTime: ").append(this.toIndentedString(secondaryTime)).append("\n");
    stringBuilder.append("    sg: ").append(this.toIndentedString(sg)).append("\n");
    stringBuilder.append("    sgExpirationTime: ").append(this.toIndentedString(sgExpirationTime)).append("\n");
    stringBuilder.append("    earlyCalibrationTime: ").append(this.toIndentedString(earlyCalibrationTime)).append(
            "\n");
    stringBuilder.append("    occlusionType: ").append(this.toIndentedString(occlusionType)).append("\n");
    stringBuilder.append("    unitsRemaining: ").append(this.toIndentedString(unitsRemaining)).append("\n");
    stringBuilder.append("    deliveredAmount: ").append(this.toIndentedString(deliveredAmount)).append("\n");
    stringBuilder.append("    programmedAmount: ").append(this.toIndentedString(programmedAmount)).append("\n");
    stringBuilder.append("    bgValue: ").append(this.toIndentedString(bgValue)).append("\n");
    // basalName prints through BasalPatternName's own toString, and any newlines in that output
    // are indented by toIndentedString.
    stringBuilder.append("    basalName: ").append(this.toIndentedString(basalName)).append("\n");
    stringBuilder.append("    reminderName: ").append(this.toIndentedString(reminderName)).append("\n");
    stringBuilder.append("    lastSetChange: ").append(this.toIndentedString(lastSetChange)).append("\n");
    stringBuilder.append("    lastBolus: ").append(this.toIndentedString(lastBolus)).append("\n");
    stringBuilder.append("    calibrationType: ").append(this.toIndentedString(calibrationType)).append("\n");
    stringBuilder.append("    pumpDeliverySuspendState: ").append(this.toIndentedString(pumpDeliverySuspendState)).append(
            "\n");
    stringBuilder.append("    pnpId: ").append(this.toIndentedString(pnpId)).append("\n");
    stringBuilder.append("    sensorUpdateTime: ").append(this.toIndentedString(sensorUpdateTime)).append("\n");
    stringBuilder.append("    alertSilenced: ").append(this.toIndentedString(alertSilenced)).append("\n");
    stringBuilder.append("    relativeOffset: ").append(this.toIndentedString(relativeOffset)).append("\n");
    stringBuilder.append("    iobPartialStatusStartTime: ").append(this.toIndentedString(iobPartialStatusStartTime)).append(
            "\n");
    stringBuilder.append("    iobPartialStatusEndTime: ").append(this.toIndentedString(iobPartialStatusEndTime)).append(
            "\n");
    stringBuilder.append("    dateTime: ").append(this.toIndentedString(dateTime)).append("\n");
    // The last field line. A field added to the class has to be appended here as well as in equals
    // and hashCode.
    stringBuilder.append("    GUID: ").append(this.toIndentedString(GUID)).append("\n");
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Chainable counterpart of setType.
   */
  public Notification type(TypeEnum type)
  {
    this.type = type;
    return this;
  }

  /**
   * Chainable setter for unitsRemaining. Like the others, it stores the value, null included,
   * without checking it.
   */
  public Notification unitsRemaining(Float unitsRemain)
  {
    this.unitsRemaining = unitsRemain;
    return this;
  }
}
