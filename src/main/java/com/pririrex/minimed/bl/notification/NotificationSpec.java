/*
 * Value object describing one notification for Notifier.show. The category is derived from the
 * priority at construction. Equality, hashing and toString consider only the id, priority, title
 * and message, while the remaining fields only inform rendering.
 */
package com.pririrex.minimed.bl.notification;

import android.widget.RemoteViews;

import java.util.Objects;

public class NotificationSpec {
    /**
     * AlarmAlertManager fills this from annunciation.annunciationId; it is separate from the
     * instance id passed to Notifier.show.
     */
    public final int id;
    public final ContentType contentType;
    public final String title;
    public final String message;
    public final AnnunciationType priority;
    public final long timestamp;
    public final String category;
    /**
     * AlarmAlertManager takes this from DisplayFormats.getTwentyFourHoursTimeFormat().
     */
    public final boolean twentyFourHourFormat;
    public final LayoutType layoutType;

    public NotificationSpec(int id, ContentType contentType, AnnunciationType priority, String title, String message, long timestamp, boolean twentyFourHourFormat, LayoutType layoutType) {
        this.id = id;
        this.contentType = contentType;
        this.message = message;
        this.title = title;
        this.priority = priority;
        this.timestamp = timestamp;
        this.layoutType = layoutType;
        this.twentyFourHourFormat = twentyFourHourFormat;
        // The priority must not be null, because getCategory() is called on it here.
        this.category = priority.getCategory();
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        NotificationSpec that = (NotificationSpec) other;
        // Timestamp, content type, layout and format flag are ignored, so two specs that differ
        // only in timestamp compare equal and hash alike.
        return this.id == that.id
                && this.priority == that.priority
                && Objects.equals(this.title, that.title)
                && Objects.equals(this.message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.priority, this.title, this.message);
    }

    @Override
    public String toString() {
        return "NotificationSpec{id=" + this.id + ", type=" + this.priority + ", title=" + this.title + ", message='" + this.message + '\'' + '}';
    }

    /**
     * AlarmAlertManager uses MESSAGE for text-only content and SG_BG_VALUE when the annunciation
     * carries a glucose value, filling the formatted value and both flags before building the
     * spec.
     */
    public enum ContentType {
        MESSAGE, SG_BG_VALUE;

        public String getFormattedSgValue() {
            return formattedSgValue;
        }
        private String formattedSgValue = null;

        public boolean isNotificationSgInMmolPerLiter() {
            return isNotificationSgInMmolPerLiter;
        }

        private boolean isNotificationSgInMmolPerLiter = false;

        public void setIsNotificationSgOor(boolean isNotificationSgOor) {
            this.isNotificationSgOor = isNotificationSgOor;
        }

        public boolean isNotificationSgOor() {
            return isNotificationSgOor;
        }
        private boolean isNotificationSgOor = false;

        public void setFormattedSgValue(String formattedSgValue) {
            this.formattedSgValue = formattedSgValue;
        }

        public void setIsNotificationSgInMmolPerLiter(boolean isNotificationSgInMmolPerLiter) {
            this.isNotificationSgInMmolPerLiter = isNotificationSgInMmolPerLiter;
        }
    }

    /**
     * Each constant can carry a RemoteViews, which is null until setRemoteViews is called.
     * AlarmAlertManager builds every spec with DEFAULT.
     */
    public enum LayoutType {
        DEFAULT, CUSTOM, DEFAULT_ERROR_ACTION;

        public RemoteViews getRemoteViews() {
            return remoteViews;
        }

        public void setRemoteViews(RemoteViews remoteViews) {
            this.remoteViews = remoteViews;
        }

        private RemoteViews remoteViews = null;
    }

}
