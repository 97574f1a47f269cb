/*
 * Builds one RemoteViews for the system status notification and pushes it to listeners after
 * changes. Each setter edits the current views object and then calls publish(), which hands the
 * views field to a BehaviorProcessor. getRemoteViews() exposes that stream debounced, so a burst
 * of setter calls yields one emission. initViews() builds the layout in the constructor and again
 * in update(), and that rebuild drops everything earlier setter calls applied until they run
 * again. Colours are set in code only up to API 28, and padding is changed for one manufacturer.
 */
package app.notification.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.notification.NightModeProvider;
import com.pririrex.minimed.bl.notification.NotificationViews;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.util.CarbConverter;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import app.format.DataVisibility;
import app.format.DateFormatter;
import app.format.HomePanelIndicator;
import app.platform.Clock;

public class StatusNotificationView implements NotificationViews {

    /**
     * Keeps the latest views and replays it to each new subscriber. Every publish() passes the
     * same views field as it stands at that moment.
     */
    private final BehaviorProcessor<RemoteViews> viewsSubject = BehaviorProcessor.create();
    private final CarbConverter statusFormatter;
    private final NightModeProvider nightModeProvider;
    private final DateFormatter timeFormatter;
    private final Context context;
    /**
     * Replaced whenever initViews() runs, and every setter writes to whichever instance it holds
     * then.
     */
    RemoteViews views;
    private final Clock clock;

    public StatusNotificationView(Application context, CarbConverter statusFormatter,
                                  NightModeProvider nightModeProvider, Clock clock,
                                  DateFormatter timeFormatter) {
        this.context = context;
        this.statusFormatter = statusFormatter;
        this.nightModeProvider = nightModeProvider;
        this.clock = clock;
        this.timeFormatter = timeFormatter;
        // Must stay after all field assignments, because initViews() reads context, nightModeProvider,
        // clock and timeFormatter.
        initViews();
    }

    /**
     * Gives the content container equal left and right padding and equal top and bottom padding,
     * both read from dimension resources.
     */
    private void adjustPadding() {
        int paddingVert = context.getResources().getDimensionPixelSize(
                R.dimen.notification_vertical_padding_main_content_miui);
        int paddingLeft = context.getResources().getDimensionPixelSize(
                R.dimen.notification_horizontal_padding_main_content_miui);
        views.setViewPadding(R.id.notification_content_container, paddingLeft, paddingVert,
                paddingLeft, paddingVert);
    }

    /**
     * Night mode gets black text and icon tint on a transparent background. Otherwise the text is
     * white on a dark background. The same colour feeds both setTextColor and the icons'
     * setColorFilter.
     */
    private void applyTextColors(boolean isNightMode) {
        int colorId = isNightMode
                ? R.color.notification_content_color_black
                : R.color.notification_content_color_white;

        @ColorInt int color = androidx.core.content.ContextCompat.getColor(context, colorId);

        int backgroundId = isNightMode
                ? R.color.notification_background_color_transparent
                : R.color.notification_background_color_dark;
        // RemoteViews has no direct background setter, so setInt invokes setBackgroundResource by
        // name on the container.
        views.setInt(R.id.notification_content_container, "setBackgroundResource", backgroundId);

        // top panel views
        views.setInt(R.id.message_icon, "setColorFilter", color);
        views.setInt(R.id.sg_trend, "setColorFilter", color);
        views.setTextColor(R.id.time, color);

        // notification update message
        views.setTextColor(R.id.home_updating_status_label, color);
        views.setTextColor(R.id.home_updating_status_details_label, color);
        // reconnecting to pump message
        views.setTextColor(R.id.reconnecting_to_pump_status_label, color);

        views.setTextColor(R.id.message, color);
        views.setTextColor(R.id.message_active_insulin_value, color);
        views.setTextColor(R.id.message_active_insulin, color);

        views.setTextColor(R.id.sg_value, color);
    }

    private void initViews() {
        // Builds a fresh layout each time, so visibility, text and icons set by earlier setter
        // calls are lost.
        views = new RemoteViews(context.getPackageName(), R.layout.system_status_notification);

        // Status View
        views.setTextViewText(R.id.time, formatCurrentTime());
        views.setTextViewText(R.id.message, context.getString(R.string.BC_APP_NAME));
        // Placeholder shown until setActiveInsulinText supplies a value.
        views.setTextViewText(R.id.message_active_insulin_value, "...");

        // Colours are applied only up to Android 9 (API 28). Newer versions keep the layout's own
        // colours.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            applyTextColors(nightModeProvider.isNightMode());
        }

        // The manufacturer match ignores case. Other devices keep the layout's default padding.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            adjustPadding();
        }
    }

    // Sensor-related data is not shown in the notification
    private boolean isVisibleFor(@NonNull DataVisibility dataVisibility) {
        // Only SENSOR_RELATED_INFO hides data. Every other value counts as visible.
        return dataVisibility != DataVisibility.SENSOR_RELATED_INFO;
    }

    @Override
    public void setTimeRange(String currentTime,String message) {

    }
    @Override
    public void setIndicatorVisible(boolean isVisible) {
        // INVISIBLE keeps the view's space in the layout, unlike the GONE used by the other
        // setters. This method does not publish by itself.
        views.setViewVisibility(R.id.sg, isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void update() {
        // Rebuilds the layout first so that the single publish below sends the fresh views.
        initViews();
        publish();
    }

    @Override
    public void setWarningVisible(boolean warningVisible) {
        int visibility = warningVisible ? View.VISIBLE : View.GONE;

        views.setViewVisibility(R.id.reconnecting_to_pump, visibility);
        // The label text is set on every call, even when hiding, so it is ready whenever the view
        // is shown.
        views.setTextViewText(R.id.reconnecting_to_pump_status_label,
                context.getString(R.string.BC_STATUS_RECONNECTING_TO_PUMP));
        publish();
    }

    @Override
    public Flowable<RemoteViews> getRemoteViews() {
        // Ensures the processor holds a value, so a new subscriber receives the current views
        // after the debounce even if no setter has run yet.
        if (!viewsSubject.hasValue()) {
            publish();
        }

        // Debounce rapid successive updates of the views.
        return viewsSubject
                .debounce(500, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation());
    }

    @Override
    public void setAlertVisible(boolean alertVisible) {
        int visibility = alertVisible ? View.VISIBLE : View.GONE;

        views.setViewVisibility(R.id.updating, visibility);
        views.setTextViewText(R.id.home_updating_status_label, context.getString(R.string.BC_STATUS_UPDATING));
        views.setTextViewText(R.id.home_updating_status_details_label, context.getString(R.string.BC_MESSAGE_UPDATING_DETAILS));

        publish();
    }

    @Override
    public void setStatusText(String message, int alertColor, HomePanelIndicator
        homePanelIndicator, boolean suspendedCapability) {
        // TextUtils.isEmpty treats null and "" alike, and both hide the message and its icon.
        if (!TextUtils.isEmpty(message)) {
            views.setViewVisibility(R.id.message, View.VISIBLE);
            // The message is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            views.setTextViewText(R.id.message, Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

            // The icon appears only with a non-empty message and an indicator other than NONE.
            if (homePanelIndicator != HomePanelIndicator.NONE) {
                views.setViewVisibility(R.id.message_icon, View.VISIBLE);
                views.setImageViewResource(R.id.message_icon, homePanelIndicator.notificationDrawableId);
            } else {
                views.setViewVisibility(R.id.message_icon, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.message, View.GONE);
            views.setViewVisibility(R.id.message_icon, View.GONE);
        }

        publish();
    }

    @Override
    public void setStatusIcon(@DrawableRes int statusIcon, @NonNull DataVisibility dataVisibility) {
        // 0 is not a valid resource id and is used here to mean no icon. The icon is also hidden
        // when the data visibility hides sensor data.
        if (statusIcon != 0 && isVisibleFor(dataVisibility)) {
            views.setViewVisibility(R.id.plgm_state, View.VISIBLE);
            views.setImageViewResource(R.id.plgm_state, statusIcon);
        } else {
            views.setViewVisibility(R.id.plgm_state, View.GONE);
        }

        publish();
    }

    @Override
    public void setIobVisible(boolean isVisible, boolean pumpDataAvailable) {
        // do nothing
    }

    @Override
    public void setActiveInsulinText(boolean deviceSessionAbsent, String activeInsulin) {

        // Only null hides the active insulin block; an empty string still shows it with no value.
        // deviceSessionAbsent is not read here.
        if (activeInsulin != null) {
            views.setViewVisibility(R.id.layout_active_insulin, View.VISIBLE);
            views.setTextViewText(R.id.message_active_insulin_value, activeInsulin);
            views.setTextViewText(R.id.message_active_insulin, context.getString(R.string.BC_LABEL_ACTIVE_INSULIN));
        } else {
            views.setViewVisibility(R.id.layout_active_insulin, View.GONE);
        }

        publish();
    }

    @Override
    public Single<RemoteViews> getRemoteViewsSingle() {
        // Wraps the current views without publishing, so it bypasses the debounce and reflects
        // every edit made so far.
        return Single.just(views);
    }

    @Override
    public void setIndicatorIcon(@DrawableRes int indicatorIcon, @NonNull DataVisibility dataVisibility) {
        if (indicatorIcon != 0) {
            views.setImageViewResource(R.id.auto_mode_shield, indicatorIcon);
            views.setViewVisibility(R.id.auto_mode_shield, View.VISIBLE);
            // A shown indicator icon hides the message icon. A zero icon leaves the message icon
            // as it was last set.
            views.setViewVisibility(R.id.message_icon, View.GONE);
        } else {
            views.setViewVisibility(R.id.auto_mode_shield, View.GONE);
        }

        // The visibility of the sg container follows dataVisibility whatever icon was given.
        setIndicatorVisible(isVisibleFor(dataVisibility));

        publish();
    }

    @Override
    public void setGlucoseValue(boolean sgValueAvailable, boolean sgMmolUnit, float glucoseValue, SystemStatus systemStatus,
        @StringRes int sgUnitId, @DrawableRes int sgTrend, int gcmAlertIcon, @Nullable SolvaVo solvaVo,
        @NonNull DataVisibility dataVisibility) {

        // Only these two statuses count as out of range. Any other status, including null, takes
        // the value or empty-value path below.
        boolean isOutOfRange = systemStatus == SystemStatus.SG_BELOW_LOWER_LIMIT
                || systemStatus == SystemStatus.SG_ABOVE_UPPER_LIMIT;

        // The trend arrow is hidden if sensor data is hidden, the value is out of range, or no
        // trend drawable (0) was passed.
        if (!isVisibleFor(dataVisibility) || isOutOfRange || sgTrend == 0) {
            views.setViewVisibility(R.id.sg_trend, View.GONE);
        } else {
            views.setViewVisibility(R.id.sg_trend, View.VISIBLE);
            views.setImageViewResource(R.id.sg_trend, sgTrend);
        }

        if (isVisibleFor(dataVisibility)) {
            views.setViewVisibility(R.id.sg_value, View.VISIBLE);

            String sg;
            if (isOutOfRange) {
                String statusText = statusText(systemStatus, sgMmolUnit, solvaVo);
                // statusText returns a text chosen by status, unit and SolvaVo. Any format
                // specifier in it is filled with the unit label from sgUnitId.
                sg = String.format(statusText, context.getString(sgUnitId));
            } else if (sgValueAvailable) {
                // glucoseValue is formatted with the unit flag, then joined with the unit label
                // through the value-and-units string resource.
                String sgValue = statusFormatter.formatSgValue(glucoseValue, sgMmolUnit);
                sg = context.getString(R.string.BC_LABEL_SG_VALUE_AND_UNITS, sgValue, context.getString(sgUnitId));
            } else {
                sg = context.getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS,
                        context.getString(sgUnitId));
            }

            views.setTextViewText(R.id.sg_value, sg);
        } else {
            views.setViewVisibility(R.id.sg_value, View.GONE);
        }

        publish();
    }

    /**
     * Picks the limit text by status and unit. For below-limit values it also branches on
     * SolvaVo.isAhclOrNewer(solvaVo).
     */
    private String statusText(SystemStatus status, boolean sgMmolUnit, SolvaVo solvaVo) {
        String statusText;
        if (status == SystemStatus.SG_ABOVE_UPPER_LIMIT) {
            statusText = sgMmolUnit ? context.getString(R.string.BC_STATUS_ABOVE_22_2_MMOL_L_NO_LINE_BREAK)
                    : context.getString(R.string.BC_STATUS_ABOVE_400_MG_DL_NO_LINE_BREAK);
        } else if (status == SystemStatus.SG_BELOW_LOWER_LIMIT) {
            if (SolvaVo.isAhclOrNewer(solvaVo)) {
                statusText = sgMmolUnit ? context.getString(R.string.BC_STATUS_BELOW_2_8_MMOL_L_NO_LINE_BREAK)
                        : context.getString(R.string.BC_STATUS_BELOW_50_MG_DL_NO_LINE_BREAK);
            } else {
                statusText = sgMmolUnit ? context.getString(R.string.BC_STATUS_BELOW_2_2_MMOL_L_NO_LINE_BREAK)
                        : context.getString(R.string.BC_STATUS_BELOW_40_MG_DL_NO_LINE_BREAK);
            }
        } else {
            // setGlucoseValue calls this only for the two limit statuses, so it never reaches this
            // fallback.
            statusText = context.getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS);
        }
        return statusText;
    }

    /**
     * Called at the end of update() and most setters. setIndicatorVisible does not call it itself,
     * so its change goes out with the next publish.
     */
    private void publish() {
        viewsSubject.onNext(views);
    }

    private String formatCurrentTime() {
        String time;
        LocalDateTime currentTime = clock.getLocalDateTime();
        // In 24-hour mode, "HH:mm" renders five past two in the afternoon as 14:05.
        DateTimeFormatter timeFormatterToSet = DateTimeFormatter.ofPattern("HH:mm");
        // Follows the device's 24-hour setting each time the layout is rebuilt.
        if (DateFormat.is24HourFormat(context)) {
            time = currentTime.format(timeFormatterToSet);
        } else {
            time = timeFormatter.format("h:mm a", currentTime);
        }
        return time;
    }
}
