/*
 * Turns a NotificationSpec into the expanded and collapsed RemoteViews of an alarm notification.
 * Both builders first map the spec's priority to an AnnunciationType and apply its background,
 * icon and text colour, so an unsupported priority throws before any view is filled. Only the
 * expanded view shows the time and, through bindSgArea, a glucose value when the spec carries one.
 * The collapsed view merges title and message into one header line.
 */
package app.notification.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.notification.NotificationSpec;
import com.pririrex.minimed.ui.home.AnnunciationType;
import com.pririrex.minimed.ui.util.TimeFormatter;

public class AlarmNotificationRenderer {

    private final Context context;
    private final TimeFormatter timeFormatter;

    public AlarmNotificationRenderer(Context applicationContext,
        TimeFormatter timeFormatter) {
        this.context = applicationContext;
        this.timeFormatter = timeFormatter;
    }

    public RemoteViews buildBigView(NotificationSpec notification) {
        RemoteViews layout = new RemoteViews(context.getPackageName(), R.layout.alarm_alert_notification_big);

        AnnunciationType type = mapAnnunciationType(notification);
        int textColor = ContextCompat.getColor(context, type.getContentColor());

        // The primary colour is passed as a resource id to setBackgroundResource, not as a
        // resolved colour int.
        layout.setInt(R.id.notification_root, "setBackgroundResource", type.getPrimaryColor());
        layout.setImageViewResource(R.id.notification_icon, type.getIconRes());
        layout.setTextViewText(R.id.notification_time,
            String.format(context.getString(R.string.BC_PREFIXED_DATE_AT), timeFormatter.formatTime(notification.timestamp,
                notification.twentyFourHourFormat)));
        layout.setTextViewText(R.id.notification_header, notification.title);
        layout.setTextViewText(R.id.notification_detail, notification.message);
        layout.setTextColor(R.id.notification_time, textColor);
        layout.setTextColor(R.id.notification_header, textColor);
        // The check-pump label gets the same colour even though its text is not set here.
        layout.setTextColor(R.id.notification_check_pump_label, textColor);
        layout.setTextColor(R.id.notification_detail, textColor);

        // An SG_BG_VALUE spec whose formatted value is null also takes the else branch, so the
        // area is hidden rather than shown empty.
        if (notification.contentType == NotificationSpec.ContentType.SG_BG_VALUE &&
            notification.contentType.getFormattedSgValue() != null) {
            bindSgArea(layout, notification, textColor);
        } else {
            layout.setViewVisibility(R.id.notification_sg_area, View.GONE);
        }

        return layout;
    }

    public RemoteViews buildDefaultView(NotificationSpec notification) {
        RemoteViews layout = new RemoteViews(context.getPackageName(), R.layout.alarm_alert_notification_default);

        AnnunciationType type = mapAnnunciationType(notification);
        int textColor = ContextCompat.getColor(context, type.getContentColor());

        layout.setInt(R.id.notification_root, "setBackgroundResource", type.getPrimaryColor());
        layout.setImageViewResource(R.id.notification_icon, type.getIconRes());
        // TextUtils.isEmpty treats null and "" alike. A title of "Low" with the message "Check SG"
        // gives "Low. Check SG", while a null or empty title gives "Check SG" with no leading ".
        // ".
        if (!TextUtils.isEmpty(notification.title)) {
            layout.setTextViewText(R.id.notification_header, notification.title + ". " + notification.message);
        } else {
            layout.setTextViewText(R.id.notification_header, notification.message);
        }
        layout.setTextColor(R.id.notification_header, textColor);

        return layout;
    }

    /**
     * Called only after the caller has checked that a formatted value exists. Out-of-range
     * readings get the OOR text size and hidden units; other readings get the normal size and a
     * visible units label.
     */
    private void bindSgArea(RemoteViews layout, NotificationSpec notification, int textColor) {
        layout.setViewVisibility(R.id.notification_sg_area, View.VISIBLE);
        if (notification.contentType.isNotificationSgOor()) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
            // second time.
            layout.setTextViewTextSize(R.id.notification_sg_value, TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.text_size_home_oor_sg_value));
            layout.setViewVisibility(R.id.notification_sg_units, View.GONE);
        } else {
            layout.setTextViewTextSize(R.id.notification_sg_value, TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension((R.dimen.text_size_home_sg_value)));
            // The units label shows the mmoll or mgdl string, chosen by the spec's flag.
            if (notification.contentType.isNotificationSgInMmolPerLiter()) {
                layout.setTextViewText(R.id.notification_sg_units, this.context.getString(R.string.mmoll));
            } else {
                layout.setTextViewText(R.id.notification_sg_units, this.context.getString(R.string.mgdl));
            }
            layout.setViewVisibility(R.id.notification_sg_units, View.VISIBLE);
        }
        layout.setTextViewText(R.id.notification_sg_value, notification.contentType.getFormattedSgValue());
        layout.setTextColor(R.id.notification_sg_value, textColor);
        layout.setTextColor(R.id.notification_sg_units, textColor);
    }

    /**
     * Maps the notification priority to a display type. MESSAGE and INFO share the INFO styling,
     * and any other priority throws IllegalArgumentException, which propagates out of both build
     * methods.
     */
    static AnnunciationType mapAnnunciationType(NotificationSpec notification) {
        AnnunciationType type;

        switch (notification.priority) {
            case ALARM:
                type = AnnunciationType.ALARM;
                break;
            case ALERT:
                type = AnnunciationType.ALERT;
                break;
            case REMINDER:
                type = AnnunciationType.REMINDER;
                break;
            case MESSAGE:
            case INFO:
                type = AnnunciationType.INFO;
                break;
            default:
                throw new IllegalArgumentException("Not supported annunciation type: " + notification.priority);
        }
        return type;
    }
}
