/*
 * Drives the home-screen status panel: it inflates the panel layout, binds its many status
 * wrappers to children of that layout each time it is attached to a window, and exposes setters
 * that callers use to push glucose, insulin, delivery, message and device-status data into them.
 * Binding ends by resetting the glucose, message, delivery, insulin, auto-mode and PLGM sections
 * to their empty state and routing clicks on the status icons, delivery rows, pair hint and
 * insulin rows to one shared listener. Each status icon carries its balloon details as view tags:
 * the detail HTML, the id of the balloon copy text, an alignment flag and, for notifications, a
 * tap action. Sensor-related readings are shown or hidden from the DataVisibility passed in
 * together with the current screen orientation.
 */
package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.util.PumpStatusInfo;

import app.format.DataVisibility;
import app.format.HomePanelIndicator;

import notification.NotificationSettingsTarget;

import statusview.CallButtonView;
import statusview.TextStatusView;
import statusview.GroupStatusView;

public class PumpStatusPanelView extends SwipeStatusView {

    private final GroupStatusView sensorLife;
    private final GroupStatusView updating;
    private final GroupStatusView message;
    private final GroupStatusView sgAndPlgm;
    private final GroupStatusView autoMode;
    private final GroupStatusView deliveryInfo;
    private final GroupStatusView activeInsulin;
    private final GroupStatusView activeInsulinSensorOffLabel;

    private final TextStatusView messageText;
    private final TextStatusView messageSubtext;
    private final TextStatusView tapToPairDevice;
    private final TextStatusView sgValue;
    private final TextStatusView autoModeSgValue;
    private final TextStatusView deliveryInfoValue;
    private final TextStatusView deliveryInfoDetails;

    private final TextStatusView activeInsulinValue;
    private final TextStatusView activeInsulinSensorOffValue;
    private final GroupStatusView activeInsulinSensorOffLayout;

    private final TextStatusView sensorLifeDaysLeft;

    private final CallButtonView messageIcon;
    private final CallButtonView sgTrend;
    private final CallButtonView plgmState;
    private final CallButtonView autoModeShield;
    private final CallButtonView autoModeSgTrend;
    /**
     * Visible to subclasses; these icons, together with the delivery, pair-hint and insulin views,
     * make up the set that bindClickListeners wires to the shared dispatch.
     */
    protected final CallButtonView sensorLifeStatus;
    protected final CallButtonView reservoirStatus;
    protected final CallButtonView pumpBatteryStatus;
    protected final CallButtonView sensorBatteryStatus;
    protected final CallButtonView notificationStatus;
    protected final CallButtonView authenticationStatus;
    protected final CallButtonView pumpConnectionStatus;
    protected final CallButtonView sensorConnectionStatus;
    protected final CallButtonView sensorCalibrationStatus;
    protected final CallButtonView activeInsulinClearedIcon;
    protected final CallButtonView activeInsulinClearedIconSensorOff;


    private final GroupStatusView autoModeBlurView;
    private final GroupStatusView blurView;
    private final GroupStatusView reconnectingToPump;

    /**
     * Single receiver for all panel clicks; it is read at click time, so it can be set before or
     * after binding, and while it is null clicks are dropped.
     */
    private View.OnClickListener onStatusClickListener;

    public PumpStatusPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PumpStatusPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this view first; the wrappers created below are tied to its
        // children only later, in bindViews on attach.
        View.inflate(context, R.layout.view_status_panel, this);

        sensorLife = new GroupStatusView();
        updating = new GroupStatusView();
        message = new GroupStatusView();
        sgAndPlgm = new GroupStatusView();
        autoMode = new GroupStatusView();
        deliveryInfo = new GroupStatusView();
        activeInsulin = new GroupStatusView();
        activeInsulinSensorOffLabel = new GroupStatusView();

        messageText = new TextStatusView();
        messageSubtext = new TextStatusView();
        tapToPairDevice = new TextStatusView();
        sgValue = new TextStatusView();
        autoModeSgValue = new TextStatusView();
        deliveryInfoValue = new TextStatusView();
        deliveryInfoDetails = new TextStatusView();
        activeInsulinValue = new TextStatusView();
        activeInsulinSensorOffValue = new TextStatusView();
        activeInsulinSensorOffLayout = new GroupStatusView();

        sensorLifeDaysLeft = new TextStatusView();

        messageIcon = new CallButtonView();
        sgTrend = new CallButtonView();
        plgmState = new CallButtonView();
        autoModeShield = new CallButtonView();
        autoModeSgTrend = new CallButtonView();
        sensorLifeStatus = new CallButtonView();
        reservoirStatus = new CallButtonView();
        pumpBatteryStatus = new CallButtonView();
        sensorBatteryStatus = new CallButtonView();
        notificationStatus = new CallButtonView();
        authenticationStatus = new CallButtonView();
        pumpConnectionStatus = new CallButtonView();
        sensorConnectionStatus = new CallButtonView();
        sensorCalibrationStatus = new CallButtonView();
        activeInsulinClearedIcon = new CallButtonView();
        activeInsulinClearedIconSensorOff = new CallButtonView();

        autoModeBlurView = new GroupStatusView();
        blurView = new GroupStatusView();
        reconnectingToPump = new GroupStatusView();

    }

    /**
     * Puts toggled sections into their empty state. Null message and delivery titles take the
     * hidden branches. The empty SG strings with DataVisibility.NOTHING still pass isInfoVisible,
     * so the SG views stay visible with empty text while both trend arrows are hidden because the
     * drawable is 0. A null insulin value hides both insulin rows, and a 0 drawable hides the
     * auto-mode section as GONE and the PLGM state as INVISIBLE.
     */
    private void resetViews() {
        setUpdatingVisible(false);
        setReconnectingVisible(false);
        setMessage(null, 0, HomePanelIndicator.NONE, false);
        setSgAndPlgmVisible(false);
        setSgValue("", "", 0, 0, false, DataVisibility.NOTHING);
        setDeliveryInfo(null, null, 0, false);
        setActiveInsulinValue(false, null);
        setAutoModeShield(0, DataVisibility.NOTHING);
        setPlgmState(0, DataVisibility.NOTHING);
    }

    /**
     * Stores the id of the balloon copy text and the alignment flag as tags on the view, each
     * keyed by its own resource id so they sit beside the detail-HTML tag; every call in this
     * class passes false for alignment.
     */
    private static void configureBalloon(GroupStatusView view, int detailsTextId, boolean rightAligned) {
        view.setTag(R.id.status_info_text_copy_id, detailsTextId);
        view.setTag(R.id.status_info_right_aligned, rightAligned);
    }

    /**
     * Wraps underlined HTML in a font tag of the given color. The alpha byte is masked off so the
     * hex form has six digits: a color of 0xFF1E88E5 becomes 0x1E88E5 and "#1E88E5", and each
     * "<u>" becomes "<font color='#1E88E5'><u>". This is plain text substitution, so only literal
     * lowercase <u> and </u> tags are touched.
     */
    private String underlineHtml(String html, int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId) & 0x00ffffff;
        String hexColor = String.format("#%06X", color);
        return html
                .replace("<u>", "<font color='" + hexColor + "'><u>")
                .replace("</u>", "</font></u>");
    }

    /**
     * Forwards the clicked view unchanged, so the listener can tell which status was tapped and
     * read that view's balloon tags.
     */
    private void dispatchClick(View view) {
        if (onStatusClickListener != null) {
            onStatusClickListener.onClick(view);
        }
    }

    /**
     * The icon is shown with iconResId when that id is nonzero and set to visibility 8 otherwise.
     * The detail HTML is stored as a tag in both cases, after underlineHtml recolors its
     * underlined parts, so a hidden icon still holds the latest details.
     */
    private void bindStatus(CallButtonView buttonView, PumpStatusInfo statusDisplay) {
        if (statusDisplay.iconResId != 0) {
            buttonView.setImageResource(statusDisplay.iconResId);
            buttonView.setVisibility(0);
        } else {
            buttonView.setVisibility(8);
        }
        buttonView.setTag(R.id.status_info_details_html, underlineHtml(statusDisplay.detailsHtml, R.color.balloon_text_highlight));
    }

    /**
     * Gives every view from getActiveStatusViews the same dispatching listener;
     * setActiveInsulinClickable can later replace or clear it on the two insulin rows.
     */
    private void bindClickListeners() {
        for (GroupStatusView view : getActiveStatusViews()) {
            view.setOnClickListener(this::dispatchClick);
        }
    }

    /**
     * Only SENSOR_RELATED_INFO depends on orientation: it counts as visible in portrait and hidden
     * in any other orientation. Every other DataVisibility, including NOTHING, always counts as
     * visible. The orientation is read on each call, so the result follows the current
     * configuration.
     */
    private boolean isInfoVisible(DataVisibility visibility) {
        int orientation = getResources().getConfiguration().orientation;
        return visibility != DataVisibility.SENSOR_RELATED_INFO || orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A new array is built on each call. The CallButtonView and TextStatusView entries are held
     * here as GroupStatusView, so both types extend it. Adding a view to this list gives it the
     * shared click dispatch.
     */
    private GroupStatusView[] getActiveStatusViews() {
        return new GroupStatusView[]{
                sensorLifeStatus,
                reservoirStatus,
                pumpBatteryStatus,
                sensorBatteryStatus,
                notificationStatus,
                authenticationStatus,
                pumpConnectionStatus,
                sensorConnectionStatus,
                sensorCalibrationStatus,
                deliveryInfoValue,
                deliveryInfoDetails,
                tapToPairDevice,
                activeInsulin,
                activeInsulinSensorOffLayout
        };
    }

    /**
     * Both delivery text views get the same balloon HTML and the same copy-text id, so tapping
     * either one reaches the listener with identical details; a null argument is stored as the tag
     * unchanged.
     */
    private void setTextForDeliveryBalloon(String withUpdateInfo) {
        deliveryInfoValue.setTag(R.id.status_info_details_html, withUpdateInfo);
        configureBalloon(deliveryInfoValue, R.id.home_basal_balloon_text, false);
        deliveryInfoDetails.setTag(R.id.status_info_details_html, withUpdateInfo);
        configureBalloon(deliveryInfoDetails, R.id.home_basal_balloon_text, false);
    }

    /**
     * Binding runs on every attach, so the wrappers are tied to the inflated layout again and the
     * sections are reset each time the view returns to a window.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachViews();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachViews();
    }

    /**
     * Hook for subclasses, run on each attach; the default binds this view's own children, and an
     * override that skips bindViews leaves bind uncalled.
     */
    protected void attachViews() {
        bindViews(this);
    }

    /**
     * Empty default, run on each detach; nothing here undoes what bindViews set.
     */
    protected void detachViews() {
    }

    /**
     * Takes a root view so that a subclass can bind the same wrappers against another view tree.
     * It runs in fixed steps: every wrapper is bound, the balloon tags are set, the delivery
     * balloon gets the current-basal label, resetViews empties the sections, and the click
     * listeners are attached last.
     */
    protected final void bindViews(View view) {

        updating.bind(R.id.home_updating, view);
        message.bind(R.id.home_message, view);
        messageIcon.bind(R.id.home_message_icon, view);
        messageText.bind(R.id.home_message_text, view);
        messageSubtext.bind(R.id.home_message_subtext, view);
        tapToPairDevice.bind(R.id.home_message_tap_to_pair_device, view);
        sgAndPlgm.bind(R.id.home_sg_and_plgm, view);
        deliveryInfo.bind(R.id.home_delivery_info, view);
        activeInsulin.bind(R.id.home_active_insulin, view);
        activeInsulinSensorOffLabel.bind(R.id.home_active_insulin_sensor_off_label, view);
        autoMode.bind(R.id.home_auto_mode, view);

        sgValue.bind(R.id.home_sg_value, view);
        deliveryInfoValue.bind(R.id.home_delivery_info_value, view);
        deliveryInfoDetails.bind(R.id.home_delivery_info_details, view);
        activeInsulinValue.bind(R.id.home_active_insulin_value, view);
        activeInsulinSensorOffValue.bind(R.id.home_active_insulin_sensor_off_value, view);
        activeInsulinSensorOffLayout.bind(R.id.home_active_insulin_sensor_off_layout, view);
        autoModeSgValue.bind(R.id.home_auto_mode_sg_value, view);

        sgTrend.bind(R.id.home_sg_trend, view);
        plgmState.bind(R.id.home_plgm_state, view);
        autoModeShield.bind(R.id.home_auto_mode_shield, view);
        autoModeSgTrend.bind(R.id.home_auto_mode_sg_trend, view);

        sensorLife.bind(R.id.home_sensor_life, view);
        sensorLifeDaysLeft.bind(R.id.home_sensor_life_status_days_left, view);
        sensorLifeStatus.bind(R.id.home_sensor_life_status, view);
        reservoirStatus.bind(R.id.home_pump_reservoir_status, view);
        pumpBatteryStatus.bind(R.id.home_pump_battery_status, view);
        sensorBatteryStatus.bind(R.id.home_sensor_battery_status, view);
        notificationStatus.bind(R.id.home_notification_status, view);
        authenticationStatus.bind(R.id.home_authentication_status, view);
        pumpConnectionStatus.bind(R.id.home_pump_connection_status, view);
        sensorConnectionStatus.bind(R.id.home_sensor_connection_status, view);
        sensorCalibrationStatus.bind(R.id.home_sensor_calibration_status, view);
        activeInsulinClearedIcon.bind(R.id.home_active_insulin_cleared_icon, view);
        activeInsulinClearedIconSensorOff.bind(R.id.home_active_insulin_cleared_icon_sensor_off, view);

        autoModeBlurView.bind(R.id.home_auto_mode_blur_view, view);
        blurView.bind(R.id.home_blur_view, view);
        reconnectingToPump.bind(R.id.home_reconnecting_to_pump, view);

        // Status icons and both insulin rows get the id of their balloon copy text; the two
        // insulin rows share one copy text.
        configureBalloon(sensorLifeStatus, R.id.home_sensor_life_status_balloon_text, false);
        configureBalloon(reservoirStatus, R.id.home_pump_reservoir_status_balloon_text, false);
        configureBalloon(pumpBatteryStatus, R.id.home_pump_battery_status_balloon_text, false);
        configureBalloon(sensorBatteryStatus, R.id.home_sensor_battery_status_balloon_text, false);
        configureBalloon(notificationStatus, R.id.home_notification_status_balloon_text, false);
        configureBalloon(authenticationStatus, R.id.home_authentication_status_balloon_text, false);
        configureBalloon(pumpConnectionStatus, R.id.home_pump_connection_status_balloon_text, false);
        configureBalloon(sensorConnectionStatus, R.id.home_sensor_connection_status_balloon_text, false);
        configureBalloon(sensorCalibrationStatus, R.id.home_sensor_calibration_status_balloon_text, false);
        configureBalloon(activeInsulin, R.id.home_active_insulin_cleared_status_balloon_text, false);
        configureBalloon(activeInsulinSensorOffLayout, R.id.home_active_insulin_cleared_status_balloon_text, false);

        // Default delivery balloon text until setDeliveryInfo is called with currentBasal set to
        // false.
        setTextForDeliveryBalloon(getResources().getString(R.string.BC_LABEL_CURRENT_BASAL));

        resetViews();
        bindClickListeners();
    }

    /**
     * Formats the cleared message from the string resource with value and uom as its two arguments
     * and stores it as balloon HTML on both insulin rows, so it is ready whichever row is visible.
     */
    public void setActiveInsulinClearedText(String value, String uom) {
        String textToSet = getResources().getString(
                R.string.BC_STATUS_ACTIVE_INSULIN_CLEARED,
                value,
                uom);
        activeInsulin.setTag(R.id.status_info_details_html, textToSet);
        activeInsulinSensorOffLayout.setTag(R.id.status_info_details_html, textToSet);
    }

    /**
     * With a value, exactly one insulin row is visible: true selects the main row, false selects
     * the sensor-off row. The other row is set INVISIBLE, so it keeps its space. A null value
     * hides both rows and leaves their earlier text in place.
     */
    public void setActiveInsulinValue(boolean msgBasedSg, String value) {
        if (value != null) {
            if (msgBasedSg) {
                activeInsulin.setVisibility(View.VISIBLE);
                activeInsulinSensorOffLayout.setVisibility(View.INVISIBLE);
                activeInsulinValue.setText(value);
            } else {
                activeInsulinSensorOffLayout.setVisibility(View.VISIBLE);
                activeInsulin.setVisibility(View.INVISIBLE);
                activeInsulinSensorOffValue.setText(value);
            }
        } else {
            activeInsulin.setVisibility(View.INVISIBLE);
            activeInsulinSensorOffLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the cleared icon on the row that matches msgBasedSg is changed; the other row's icon
     * keeps its state. The click listener is set or cleared on both rows either way.
     */
    public void setActiveInsulinClickable(boolean clickable, boolean msgBasedSg) {
        if (msgBasedSg) {
            activeInsulinClearedIcon.setVisibility(clickable ? View.VISIBLE : View.GONE);
        } else {
            activeInsulinClearedIconSensorOff.setVisibility(clickable ? View.VISIBLE : View.GONE);
        }

        this.activeInsulin.setOnClickListener(clickable ? this::dispatchClick : null);
        this.activeInsulinSensorOffLayout.setOnClickListener(clickable ? this::dispatchClick : null);
    }

    public void setAuthenticationStatus(PumpStatusInfo authenticationStatus) {
        bindStatus(this.authenticationStatus, authenticationStatus);
    }

    /**
     * Shown only with a nonzero drawable and visible data. Otherwise the section is set GONE and
     * takes no space, unlike the PLGM state, which becomes INVISIBLE.
     */
    public void setAutoModeShield(int drawableId, DataVisibility visibility) {
        if (drawableId != 0 && isInfoVisible(visibility)) {
            autoMode.setVisibility(View.VISIBLE);
            autoModeShield.setImageResource(drawableId);
        } else {
            autoMode.setVisibility(View.GONE);
        }
    }

    /**
     * A null title hides the whole delivery section as INVISIBLE, keeping its space and leaving
     * the earlier text. With a title, the details row appears only when details is non-null, and
     * both rows take the same color. The balloon text is rewritten on every call: the
     * current-basal label when currentBasal is true, null otherwise.
     */
    public void setDeliveryInfo(String title, String details, int color, boolean currentBasal) {
        if (title != null) {
            deliveryInfo.setVisibility(View.VISIBLE);
            deliveryInfoValue.setText(title);
            deliveryInfoValue.setTextColor(color);
            if (details != null) {
                deliveryInfoDetails.setText(details);
                deliveryInfoDetails.setTextColor(color);
                deliveryInfoDetails.setVisibility(View.VISIBLE);
            } else {
                deliveryInfoDetails.setVisibility(View.GONE);
            }
        } else {
            deliveryInfo.setVisibility(View.INVISIBLE);
        }
        if (currentBasal) {
            setTextForDeliveryBalloon(getResources().getString(R.string.BC_LABEL_CURRENT_BASAL));
        } else {
            setTextForDeliveryBalloon(null);
        }
    }

    public void setOnStatusViewClickListener(View.OnClickListener onStatusViewClickListener) {
        this.onStatusClickListener = onStatusViewClickListener;
    }

    /**
     * format is a format string that takes units as its single argument. For example, "120 %s"
     * with "mg/dL" gives "120 mg/dL": startIndex 4 and endIndex 9, so "mg/dL" gets the unit text
     * size and "120 " is bold. indexOf finds the first match, so if the units text also appears
     * earlier in the formatted string, the spans fall there.
     */
    public void setSgValue(String format, String units, int trendDrawable, int valueColor, boolean isMsgBasedSg, DataVisibility visibility) {
        SpannableString text;
        if (isInfoVisible(visibility)) {
            text = new SpannableString(String.format(format, units));

            final int startIndex = text.toString().indexOf(units);
            final int endIndex = startIndex + units.length();

            // The false argument makes AbsoluteSizeSpan treat the size as pixels, which matches
            // getDimensionPixelSize; the flag 33 is passed to all three spans.
            text.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_home_sensor_message_based_sg_units), false), startIndex, endIndex, 33);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndex, 33);
            text.setSpan(new StyleSpan(Typeface.BOLD), endIndex, text.length(), 33);
        } else {
            text = new SpannableString(format);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 33);
        }

        // The plain and auto-mode SG views get the same spanned text but separate sizes, chosen by
        // isMsgBasedSg, and only the plain view takes valueColor.
        if (isInfoVisible(visibility)) {
            sgValue.setVisibility(View.VISIBLE);
            autoModeSgValue.setVisibility(View.VISIBLE);
            sgValue.setTextSize(isMsgBasedSg
                    ? getResources().getDimension(R.dimen.text_size_home_sensor_message_based_sg_value)
                    : getResources().getDimension(R.dimen.text_size_home_sg_value));
            sgValue.setText(text);
            sgValue.setTextColor(valueColor);
            autoModeSgValue.setTextSize(isMsgBasedSg
                    ? getResources().getDimension(R.dimen.text_size_home_auto_mode_sensor_message_based_sg_value)
                    : getResources().getDimension(R.dimen.text_size_home_auto_mode_sg_value));
            autoModeSgValue.setText(text);
        } else {
            sgValue.setVisibility(View.GONE);
            autoModeSgValue.setVisibility(View.GONE);
        }

        // Trend arrows need both a nonzero drawable and visible data; only the plain arrow is
        // tinted with valueColor.
        if (trendDrawable != 0 && isInfoVisible(visibility)) {
            sgTrend.setVisibility(View.VISIBLE);
            sgTrend.setImageResource(trendDrawable);
            sgTrend.setTint(valueColor);
            autoModeSgTrend.setVisibility(View.VISIBLE);
            autoModeSgTrend.setImageResource(trendDrawable);
        } else {
            sgTrend.setVisibility(View.GONE);
            autoModeSgTrend.setVisibility(View.GONE);
        }
    }

    public void setSgAndPlgmVisible(boolean visible) {
        sgAndPlgm.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null title hides the message block and subtext as INVISIBLE and both blur overlays as
     * GONE; messageText keeps its earlier text. Otherwise the title is split on the literal
     * "<br/>": "Updating<br/>Please wait" gives "Updating" as the main text and "Please wait" as
     * the subtext, and any parts after the second are not shown.
     */
    public void setMessage(String messageTitle, int textColor, HomePanelIndicator indicatorType, boolean isAutoModeLockedPanel) {
        if (messageTitle != null) {
            message.setVisibility(View.VISIBLE);

            // The icon appears only for an indicator other than NONE, and its drawable comes from
            // that indicator's homePanelDrawableId.
            messageIcon.setVisibility(indicatorType != HomePanelIndicator.NONE
                    ? View.VISIBLE
                    : View.GONE);

            if (indicatorType != HomePanelIndicator.NONE) {
                messageIcon.setImageResource(indicatorType.homePanelDrawableId);
            }

            String[] messageParts = messageTitle.split("<br/>");
            // Newlines become <br/> only in the main text, after the split, so they break lines
            // there without creating a subtext; the subtext is parsed as HTML as given.
            messageText.setText(Html.fromHtml(messageParts[0].replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY));
            messageText.setTextColor(textColor);
            if (messageParts.length == 1) {
                messageSubtext.setVisibility(View.GONE);
                // A single-line "pump not paired" message gets a tap-to-pair hint
                if (messageParts[0].equals(getResources().getString(R.string.BC_STATUS_PUMP_NOT_PAIRED))) {
                    tapToPairDevice.setText(getResources().getString(R.string.BC_MESSAGE_TAP_TO_PAIR_DEVICE));
                    tapToPairDevice.setVisibility(View.VISIBLE);
                } else {
                    tapToPairDevice.setVisibility(View.GONE);
                }
            } else {
                tapToPairDevice.setVisibility(View.GONE);
                messageSubtext.setVisibility(View.VISIBLE);
                messageSubtext.setText(Html.fromHtml(messageParts[1], Html.FROM_HTML_MODE_LEGACY));
                messageSubtext.setTextColor(textColor);
            }

            // Both blur overlays follow the locked-panel flag together.
            autoModeBlurView.setVisibility(isAutoModeLockedPanel ? View.VISIBLE : View.GONE);
            blurView.setVisibility(isAutoModeLockedPanel ? View.VISIBLE : View.GONE);
        } else {
            message.setVisibility(View.INVISIBLE);
            messageSubtext.setVisibility(View.INVISIBLE);
            tapToPairDevice.setVisibility(View.INVISIBLE);

            autoModeBlurView.setVisibility(View.GONE);
            blurView.setVisibility(View.GONE);
        }
    }

    /**
     * The tap action tag is written only when it is non-null, so passing null leaves any earlier
     * action on the icon.
     */
    public void setNotificationStatus(PumpStatusInfo notificationStatus, NotificationSettingsTarget tapAction) {
        bindStatus(this.notificationStatus, notificationStatus);
        if (tapAction != null) {
            this.notificationStatus.setTag(R.id.status_info_balloon_tap_action_type, tapAction);
        }
    }

    /**
     * Hidden as INVISIBLE, so the PLGM slot keeps its space in the row.
     */
    public void setPlgmState(int stateDrawable, DataVisibility visibility) {
        if (stateDrawable != 0 && isInfoVisible(visibility)) {
            plgmState.setVisibility(View.VISIBLE);
            plgmState.setImageResource(stateDrawable);
        } else {
            plgmState.setVisibility(View.INVISIBLE);
        }
    }

    public void setPumpBatteryStatus(PumpStatusInfo batteryStatus) {
        bindStatus(pumpBatteryStatus, batteryStatus);
    }

    public void setPumpConnectionStatus(PumpStatusInfo connectionStatus) {
        bindStatus(pumpConnectionStatus, connectionStatus);
    }

    public void setReservoirStatus(PumpStatusInfo reservoirStatus) {
        bindStatus(this.reservoirStatus, reservoirStatus);
    }

    public void setReconnectingVisible(boolean visible) {
        if (reconnectingToPump != null) {
            reconnectingToPump.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setSensorBatteryStatus(PumpStatusInfo batteryStatus) {
        bindStatus(sensorBatteryStatus, batteryStatus);
    }

    public void setSensorCalibrationStatus(PumpStatusInfo calibrationStatus) {
        bindStatus(this.sensorCalibrationStatus, calibrationStatus);
    }

    public void setSensorConnectionStatus(PumpStatusInfo connectionStatus) {
        bindStatus(sensorConnectionStatus, connectionStatus);
    }

    /**
     * The whole sensor-life group follows iconResId as well as the icon. textOnTop is shown as the
     * days-left text; when it is null, that text is cleared and set INVISIBLE so the slot keeps
     * its space.
     */
    public void setSensorLifeStatus(PumpStatusInfo status) {
        bindStatus(sensorLifeStatus, status);
        sensorLife.setVisibility(status.iconResId != 0 ? View.VISIBLE : View.GONE);

        if (status.textOnTop != null) {
            sensorLifeDaysLeft.setText(status.textOnTop);
            sensorLifeDaysLeft.setVisibility(View.VISIBLE);
        } else {
            sensorLifeDaysLeft.setText("");
            sensorLifeDaysLeft.setVisibility(View.INVISIBLE);
        }
    }

    public void setUpdatingVisible(boolean visible) {
        if (updating != null) {
            updating.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
