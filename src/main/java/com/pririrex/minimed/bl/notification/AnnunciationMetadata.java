/*
 * Holds one annunciation's description as read from JSON through Gson's field names: a fault id, a
 * type, title and message ids, and an optional block of extra options. Every option getter returns
 * null when the options block is absent, so callers must handle null Boolean and Integer results.
 * copy() is how an instance becomes marked valid.
 */
package com.pririrex.minimed.bl.notification;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AnnunciationMetadata {

    @SerializedName("id")
    private int faultId;

    @SerializedName("type")
    private AnnunciationType type;

    @SerializedName("title_id")
    private String titleId;

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("options")
    private AnnunciationOptions options;

    // False for instances built by the no-arg constructor; set by copy() and the full constructor.
    private boolean valid;

    /**
     * Package-private and empty so that a deserializer can create the object and fill its fields
     * by name.
     */
    AnnunciationMetadata() { }

    /**
     * Passes the same options object rather than a duplicate, so the copy and the source share
     * their option values. Only the valid flag can differ from the source.
     */
    AnnunciationMetadata copy() {
        return new AnnunciationMetadata(
                faultId,
                type,
                titleId,
                messageId,
                options,
                true
        );
    }

    public Boolean getBooleanOption() {
        return options == null ? null : options.booleanOption;
    }

    public int getFaultId() {
        return faultId;
    }

    public Boolean isSensorDisposable() {
        return options == null ? null : options.sensorDisposable;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Compares the fault id, type, title id and message id, plus four option values: occlusion
     * type, days, suspended and pumpWithAutoMode. Other options, such as waitDuration or
     * booleanOption, do not affect equality. A missing options block equals one whose compared
     * values are all null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AnnunciationMetadata that = (AnnunciationMetadata) o;

        return  faultId == that.faultId
                && type == that.type
                && Objects.equals(getOcclusionType(), that.getOcclusionType())
                && Objects.equals(getNumDays(), that.getNumDays())
                && Objects.equals(isSuspended(), that.isSuspended())
                && Objects.equals(titleId, that.titleId)
                && Objects.equals(messageId, that.messageId)
                && Objects.equals(isPumpWithAutoMode(), that.isPumpWithAutoMode());
    }

    public Integer getNumDays() {
        return  options != null ? options.numDays : null;
    }

    public Integer getOcclusionType() {
        return options != null ?  options.ocType : null;
    }

    public String getInterfaceVersion() {
        return options != null ?  options.pumpInterfaceVersion : null;
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out pumpWithAutoMode, so equal
     * instances still produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                faultId,
                type,
                getOcclusionType(),
                isSuspended(),
                getNumDays(),
                titleId,
                messageId);
    }

    public String getTitleId() {
        return titleId;
    }

    public AnnunciationType getType() {
        return type;
    }

    public Integer getWaitDuration() {
        return options == null ? null : options.waitDuration;
    }

    public Boolean isSuspended() {
        return options != null ?  options.suspended : null;
    }

    public Boolean isFirstCalibration() {
        return options != null ? options.firstCalibration : null;
    }

    public boolean isValid() {
        return valid;
    }

    public Boolean isPumpWithAutoMode() {
        return options != null ? options.pumpWithAutoMode : null;
    }

    /**
     * Prints the fault id, the type and the option values, but not the title or message ids.
     */
    @Override
    public String toString() {
        return "AnnunciationMetadata{" +
                "faultId = " + getFaultId() +
                ", interfaceVersion = " + getInterfaceVersion() +
                ", occlusionType = " + getOcclusionType() +
                ", numDays = " + getNumDays() +
                ", isSensorDisposable = " + isSensorDisposable() +
                ", type = " + getType() +
                ", waitDuration = " + getWaitDuration() +
                ", booleanOption = " + getBooleanOption() +
                '}';
    }

    /**
     * Every field is a boxed type, so a key missing from the JSON stays null instead of becoming 0
     * or false.
     */
    public static class AnnunciationOptions {
        @SerializedName("oc_type")
        Integer ocType;

        @SerializedName("suspended")
        Boolean suspended;

        @SerializedName("days")
        Integer numDays;

        @SerializedName("pumpWithAutoMode")
        Boolean pumpWithAutoMode;

        @SerializedName("pumpInterfaceVersion")
        String pumpInterfaceVersion;

        @SerializedName("isFirstCalibration")
        Boolean firstCalibration;

        @SerializedName("waitDuration")
        Integer waitDuration;

        @SerializedName("isSensorDisposable")
        Boolean sensorDisposable;

        @SerializedName("booleanOption")
        Boolean booleanOption;
    }

    /**
     * Used by copy(). The valid argument sets the flag that isValid() reports.
     */
    public AnnunciationMetadata(final int faultId, final AnnunciationType type, final String titleId, final String messageId, final AnnunciationOptions options, final boolean valid) {
        this.faultId = faultId;
        this.type = type;
        this.titleId = titleId;
        this.messageId = messageId;
        this.options = options;
        this.valid = valid;
    }
}
