/*
 * Turns pump, sensor and therapy state into what a StatusView shows: a status message, alert and
 * warning icons, the glucose value with its trend arrow, status and indicator icons, the
 * active-insulin text and a partial active-insulin time range. refreshStatus is the main entry
 * point. It rewrites the incoming SystemStatus twice, first for low glucose and then for signal
 * loss. resolveDisplayMode then picks a DataVisibility and sets the text, applyDisplay draws
 * glucose and icons for that mode, and the insulin views are updated last. The chosen mode is kept
 * in currentDisplayMode so a main-looper Handler loop can redraw cycling icon frames with it, and
 * each path that sets a fixed icon first stops that loop through cancelPendingRefresh.
 */
package app.format;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.platform.Clock;
import rangefilter.RecordFilter;

import static app.format.DataVisibility.EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN;
import static app.format.DataVisibility.NOTHING;
import static app.format.DataVisibility.SENSOR_RELATED_INFO;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.auto_mode_shield;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.auto_mode_shield_delivery_suspended_770;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.auto_mode_shield_delivery_suspended_780;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.auto_mode_shield_safe_basal_770;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.auto_mode_shield_temp_target_780;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_active_740;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_disabled_740;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_not_available_740;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_not_available_770;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_not_available_780;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_not_available_780_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_off_770;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_on_770;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.plgm_lgs_state_on_770_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_1_arrow_down_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_1_arrow_down_white;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_1_arrow_up_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_1_arrow_up_white;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_2_arrows_down_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_2_arrows_down_white;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_2_arrows_up_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_2_arrows_up_white;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_3_arrows_down_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_3_arrows_down_white;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_3_arrows_up_black;
import static com.pririrex.diabetes.minimedmobile.us.R.drawable.sg_rate_3_arrows_up_white;
import static com.pririrex.diabetes.minimedmobile.us.R.color.sg_value_normal;
import static com.pririrex.diabetes.minimedmobile.us.R.color.text_message_normal;
import static app.resources2.StringResources.BC_LABEL_BOLUS_DURATION;
import static app.resources2.StringResources.BC_SID_CHANGE_SENSOR;
import static app.resources2.StringResources.BC_SID_MINILINK_BATTERY_DEPLETED;
import static app.resources2.StringResources.BC_STATUS_CALIBRATE_IN;
import static app.resources2.StringResources.BC_STATUS_CALIBRATING;
import static app.resources2.StringResources.BC_STATUS_CALIBRATION_REQIRED;
import static app.resources2.StringResources.BC_STATUS_DO_NOT_CALIBRATE;
import static app.resources2.StringResources.BC_STATUS_DO_NOT_CALIBRATE_720_770;
import static app.resources2.StringResources.BC_STATUS_NO_PAIRED_CGM;
import static app.resources2.StringResources.BC_STATUS_NO_SENSOR_SIGNAL;
import static app.resources2.StringResources.BC_STATUS_PUMP_NOT_PAIRED;
import static app.resources2.StringResources.BC_STATUS_SEARCHING_FOR_SENSOR_SIGNAL;
import static app.resources2.StringResources.BC_STATUS_SENSOR_CONNECTED;
import static app.resources2.StringResources.BC_STATUS_SENSOR_DISCONNECTED;
import static app.resources2.StringResources.BC_STATUS_WAITING_WARM_UP;
import static app.resources2.StringResources.BC_STATUS_WAIT_TO_CALIBRATE;
import static app.resources2.StringResources.BC_STATUS_WARM_UP;
import static app.resources2.StringResources.BC_STATUS_WARM_UP_REMAINING_TIME;
import static app.resources2.StringResources.BC_TITLE_BLUETOOTH_OFF;
import static app.resources2.StringResources.BC_TITLE_BLUETOOTH_PERMISSIONS_REQUIRED;
import static app.resources2.StringResources.BC_UNITS_MG_PER_DL;
import static app.resources2.StringResources.BC_UNITS_MMOL_PER_L;
import static app.resources2.StringResources.BC_VALUE_IN_UNITS;
import static app.resources2.StringResources.label_no_sg_value;
import static app.resources2.StringResources.label_value_out_of_range_indication;
import static app.resources2.StringResources.no_value_three_digit_value;
import static com.pririrex.minimed.bl.dataprovider.model.SystemStatus.CALIBRATING;
import static com.pririrex.minimed.bl.dataprovider.model.SystemStatus.NO_SENSOR_MESSAGE;
import static com.pririrex.minimed.bl.dataprovider.model.SystemStatus.SENSOR_OFF;
import static com.pririrex.minimed.bl.dataprovider.model.SystemStatus.SG_ABOVE_UPPER_LIMIT;
import static com.pririrex.minimed.bl.dataprovider.model.SystemStatus.SG_BELOW_LOWER_LIMIT;
import static com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState.AutoModeShieldState.AUTO_BASAL;
import static com.pririrex.minimed.bl.pump.SolvaVo.isAhclOrNewer;
import static com.pririrex.minimed.bl.pump.SolvaVo.isSynergyOrNewer;
import static java.util.concurrent.TimeUnit.MINUTES;
import static pump.parameter.ParameterId.ACTIVE_INSULIN;
import static pump.parameter.ParameterId.CGM_MEASUREMENT;
import static pump.parameter.ParameterId.CGM_MEASUREMENT_TREND;

public class StatusDisplayPresenter {

    /**
     * Delay in milliseconds between two frames of a cycling status icon; each
     * scheduleIndicatorRefresh call posts the next frame this far ahead.
     */
    private final static long ICONS_TIME_TO_SHOW = 714;

    private final Context context;
    private final RecordFilter rangeChecker;
    /**
     * Bound to the main looper in the constructor, so every posted icon frame runs on the UI
     * thread, where the view may be touched.
     */
    private final Handler handler;
    /**
     * Icon pairs are created once and reused, because applyDisplay compares indicatorState to them
     * by reference to tell whether the cycling pair changed; new instances on each call would
     * restart the cycle every refresh.
     */
    private final AlternatingValue activeLgsState = new AlternatingValue(plgm_lgs_state_active_740, plgm_lgs_state_not_available_740);
    private final AlternatingValue onLgsState = new AlternatingValue(plgm_lgs_state_on_770, plgm_lgs_state_off_770);
    private final AlternatingValue onLgsStateBlack = new AlternatingValue(plgm_lgs_state_on_770_black, plgm_lgs_state_off_770);
    private final Clock clock;
    private final ParametersForTesting testParameters;

    /**
     * Mode from the last refreshStatus call. Delayed icon frames draw with whatever value it holds
     * when they run, so it starts as NOTHING until the first refresh.
     */
    private DataVisibility currentDisplayMode;
    /**
     * Callback of the most recently posted frame; removing it from the handler is how a running
     * icon cycle is stopped.
     */
    private Runnable pendingRefresh;
    /**
     * Pair currently being cycled, or null when no cycle runs; scheduleIndicatorRefresh posts
     * nothing once this is null.
     */
    private AlternatingValue indicatorState;

    public StatusDisplayPresenter(Context context, RecordFilter rangeChecker, Clock clock,
                                  ParametersForTesting testParameters) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.rangeChecker = rangeChecker;
        this.clock = clock;
        this.testParameters = testParameters;
        this.currentDisplayMode = DataVisibility.NOTHING;
    }

    /**
     * True only when all seven arguments are non-null. The Boolean values themselves are not read,
     * so a false bgReady still counts as ready.
     */
    public boolean isDataReady(
            Boolean bgReady, Boolean currentTherapyReady, PumpConnectionState pumpConnectionState,
            DeliveryState deliveryState, ActiveInsulin activeInsulin,
            PumpDataState pumpDataState, DisplayFormats displayFormat) {
        return areRequiredInputsPresent(bgReady, currentTherapyReady, pumpConnectionState, pumpDataState) &&
                hasRequiredDisplayData(deliveryState, activeInsulin, displayFormat);
    }

    /**
     * Shows the dashed placeholder when there is no ActiveInsulin or the mode is
     * EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN. Otherwise the value goes through
     * formatActiveInsulin, which may return an out-of-range label instead of a number. Either way
     * the text is inserted into the BC_VALUE_IN_UNITS pattern using the default locale.
     */
    public void updateActiveInsulinText(StatusView statusView,
                                        DataVisibility displayMode, ActiveInsulin activeInsulin,
                                        DisplayFormats displayFormat, boolean sensorConnected) {
        String iobText = activeInsulin != null && displayMode != EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN
                ? formatActiveInsulin(context, displayFormat, rangeChecker, activeInsulin.getValue())
                : getString(no_value_three_digit_value);

        statusView.setActiveInsulinText(sensorConnected, String.format(Locale.getDefault(), getString(BC_VALUE_IN_UNITS), iobText));
    }

    /**
     * Order matters here. The status is adjusted before resolveDisplayMode, so the text and the
     * glucose drawing see the same finalStatus. currentDisplayMode is also assigned before
     * applyDisplay, because switchIndicator draws its first frame with that field. Returns the
     * chosen mode.
     */
    public DataVisibility refreshStatus(StatusView statusView, SystemStatus systemStatus,
                                        DeliveryState deliveryState, ActiveInsulin activeInsulin, DisplayFormats displayFormat,
                                        DeliveryFeatures features, TherapyAlgorithmsState therapyAlgorithmsState,
                                        Glucose glucose, boolean isGlucoseValueUnknown, SolvaVo solvaVo,
                                        CgmWarmUpTimeRemaining remaining, PumpTime pumpTime) {
        // Read from the raw status, so a later rewrite does not change it; every value other than
        // SENSOR_OFF, null included, counts as connected.
        boolean isSensorConnected = systemStatus != SENSOR_OFF;

        // Example: on an isAhclOrNewer device, NO_SENSOR_MESSAGE with a valid reading below
        // getSgRangeLowLimit becomes SG_BELOW_LOWER_LIMIT. If the GST signal is lost, the next
        // step turns it back into NO_SENSOR_MESSAGE.
        final SystemStatus adjustedSystemStatusForGlucoseValue =
                adjustStatusForGlucose(systemStatus, glucose, solvaVo);
        final SystemStatus finalStatus =
                adjustStatusForSignalLoss(adjustedSystemStatusForGlucoseValue, deliveryState);

        currentDisplayMode = resolveDisplayMode(statusView, finalStatus
                , features, activeInsulin, therapyAlgorithmsState, solvaVo, remaining);

        // Same condition that resolveDisplayMode uses for the translucent background, inverted: a
        // sensor-related mode without translucency means the glucose area is cleared below.
        boolean shouldDashOutGlucoseValue = currentDisplayMode == SENSOR_RELATED_INFO &&
                !testParameters.isUseTranslucentBackgroundWhereApplicable();
        applyDisplay(statusView, isSensorConnected, currentDisplayMode, deliveryState, features,
                therapyAlgorithmsState, glucose, isGlucoseValueUnknown, finalStatus, solvaVo);

        updateActiveInsulinText(statusView,
                currentDisplayMode, activeInsulin, displayFormat, isSensorConnected);
        updateActiveInsulinFlag(statusView, activeInsulin, isSensorConnected);
        showRemainingIobTime(statusView, pumpTime, activeInsulin, displayFormat);

        // Runs after applyDisplay, so it overrides any icon or cycle that applyDisplay started for
        // a sensor-related mode without translucency. For a disconnected sensor, applyDisplay has
        // already cleared both.
        if (!isSensorConnected || shouldDashOutGlucoseValue) {
            cancelPendingRefresh();
            statusView.setStatusIcon(0, currentDisplayMode);
            statusView.setIndicatorVisible(false);
        }
        return currentDisplayMode;
    }

    /**
     * Maps the status to a message, alert and warning flags, a home-panel indicator and a mode,
     * and pushes them to the view in a single setStatusText call. A null status leaves the
     * defaults: no message, no icons, mode NOTHING and the EXCLAMATION indicator.
     */
    public DataVisibility resolveDisplayMode(StatusView statusView, SystemStatus systemStatus,
                                             DeliveryFeatures features,
                                             ActiveInsulin activeInsulin,
                                             TherapyAlgorithmsState therapyAlgorithmsState, SolvaVo solvaVo, CgmWarmUpTimeRemaining remaining) {
        DataVisibility displayMode = NOTHING;

        String message = null;
        boolean showAlertIcon = false;
        boolean showWarningIcon = false;
        // The initial value is never read, because it is always reassigned after the switch.
        boolean shouldTranslucentBackground = true;
        HomePanelIndicator homePanelIndicator = HomePanelIndicator.EXCLAMATION;
        int messageColor = getColor(text_message_normal);

        if (systemStatus != null) {
            switch (systemStatus) {
                // Pairing and Bluetooth problems dash out basal and active insulin and keep the
                // EXCLAMATION indicator.
                case PUMP_PAIRING_LOST:
                    message = getString(BC_STATUS_PUMP_NOT_PAIRED);
                    displayMode = EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN;
                    break;

                case BLUETOOTH_PERMISSIONS_REQUIRED:
                    message = getString(BC_TITLE_BLUETOOTH_PERMISSIONS_REQUIRED);
                    displayMode = EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN;
                    break;

                case BLUETOOTH_OFF:
                    message = getString(BC_TITLE_BLUETOOTH_OFF);
                    displayMode = EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN;
                    break;

                case SENSOR_CONNECTED:
                    message = getString(BC_STATUS_SENSOR_CONNECTED);
                    displayMode = SENSOR_RELATED_INFO;
                    break;

                case SENSOR_DISCONNECTED:
                    message = getString(BC_STATUS_SENSOR_DISCONNECTED);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                // When a positive wait duration is known, the message counts down the remaining
                // minutes; otherwise it shows the generic wait text.
                case WAIT_TO_CALIBRATE:
                    message = hasWaitToCalibrate(therapyAlgorithmsState)
                            ? formatCalibrateInMessage(therapyAlgorithmsState)
                            : getString(BC_STATUS_WAIT_TO_CALIBRATE);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                case DO_NOT_CALIBRATE:
                    message = getString(isAhclOrNewer(solvaVo)
                            ? BC_STATUS_DO_NOT_CALIBRATE
                            : BC_STATUS_DO_NOT_CALIBRATE_720_770);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                case CALIBRATING:
                    message = getString(BC_STATUS_CALIBRATING);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                case CALIBRATION_REQUIRED:
                    message = getString(BC_STATUS_CALIBRATION_REQIRED);
                    displayMode = SENSOR_RELATED_INFO;
                    break;

                // No message is set here. The alert icon appears only when active-insulin data is
                // missing, and that alert also forces the dashed-out mode below.
                case SENSOR_OFF:
                    showAlertIcon = activeInsulin == null;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                case NO_SENSOR_PAIRED:
                    message = getString(BC_STATUS_NO_PAIRED_CGM);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                // Remaining time is shown only when the features report support and the value is
                // between 1 and 120. For example, 95 is split by 60 into the arguments 1 and 35. A
                // null value, 0, or 121 and above fall back to the plain warm-up text.
                case WARM_UP:
                    if (remaining != null) {
                        int remainingTime = remaining.getRemainingTime();
                        if (features != null && features.isSensorWarmUpTimeRemainingSupported()
                                && remainingTime > 0
                                && remainingTime < 121) {
                            int minutes = remaining.getRemainingTime() / 60;
                            int seconds = remaining.getRemainingTime() % 60;
                            message = getFormattedString(BC_STATUS_WARM_UP_REMAINING_TIME, minutes, seconds);
                        } else {
                            message = getString(BC_STATUS_WARM_UP);
                        }
                    } else {
                        message = getString(BC_STATUS_WARM_UP);
                    }
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                case WAITING_WARM_UP:
                    message = getString(BC_STATUS_WAITING_WARM_UP);
                    displayMode = SENSOR_RELATED_INFO;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;

                // No message, and the mode stays NOTHING, so applyDisplay still draws glucose and
                // icons.
                case NO_SENSOR_MESSAGE:
                    break;

                case SG_BELOW_LOWER_LIMIT:
                case SG_ABOVE_UPPER_LIMIT:
                    // The alert appears only when features are unknown, and that alert switches
                    // the mode to dashed-out, so no glucose is drawn.
                    showAlertIcon = features == null;
                    homePanelIndicator = HomePanelIndicator.NONE;
                    break;
                case SEARCHING_FOR_SENSOR_SIGNAL:
                    message = getString(BC_STATUS_SEARCHING_FOR_SENSOR_SIGNAL);
                    homePanelIndicator = HomePanelIndicator.NONE;
                    displayMode = SENSOR_RELATED_INFO;
                    break;
                case NO_SENSOR_SIGNAL:
                    message = getString(BC_STATUS_NO_SENSOR_SIGNAL);
                    displayMode = SENSOR_RELATED_INFO;
                    break;
                case GST_BATTERY_DEPLETED:
                    message = getString(BC_SID_MINILINK_BATTERY_DEPLETED);
                    displayMode = SENSOR_RELATED_INFO;
                    break;
                case CHANGE_SENSOR:
                    message = getString(BC_SID_CHANGE_SENSOR);
                    displayMode = SENSOR_RELATED_INFO;
                    break;
                // The warning icon alone also forces the dashed-out mode below.
                case RECONNECTING_TO_PUMP:
                    showWarningIcon = true;
                    break;

                // Any status without its own case shows the alert icon and therefore the
                // dashed-out mode.
                default:
                    showAlertIcon = true;
                    break;
            }

            // The alert or warning flag overrides whatever mode the case chose.
            if (showAlertIcon || showWarningIcon) {
                displayMode = EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN;
            }
        }

        // don't show translucent background for SensorStatus if we don't have to
        shouldTranslucentBackground =
                displayMode == SENSOR_RELATED_INFO &&
                        testParameters.isUseTranslucentBackgroundWhereApplicable();

        statusView.setAlertVisible(showAlertIcon);
        statusView.setWarningVisible(showWarningIcon);
        statusView.setStatusText(message, messageColor, homePanelIndicator, shouldTranslucentBackground);

        return displayMode;
    }

    /**
     * Draws the glucose value and the status and indicator icons. When the sensor is off, or the
     * mode is anything other than NOTHING or SENSOR_RELATED_INFO, it only clears both icons and
     * stops the cycle. isGlucoseEstimated receives refreshStatus's isGlucoseValueUnknown and
     * selects the black icon variants.
     */
    private void applyDisplay(StatusView statusView, boolean sensorConnected,
                              DataVisibility displayMode,
                              DeliveryState deliveryState, DeliveryFeatures features,
                              TherapyAlgorithmsState therapyAlgorithmsState,
                              Glucose glucose, boolean isGlucoseEstimated,
                              SystemStatus systemStatus, SolvaVo solvaVo) {

        boolean isAutoModeOn = isAutoModeActive(therapyAlgorithmsState);

        if (!sensorConnected || (displayMode != NOTHING && displayMode != SENSOR_RELATED_INFO)) {
            statusView.setIndicatorIcon(0, displayMode);
            statusView.setStatusIcon(0, displayMode);
            cancelPendingRefresh();
            statusView.setIndicatorVisible(false);
        } else {
            // For a status at the range limits, the value is drawn as connected with 0 and no
            // trend arrow, and the view receives the status itself.
            if (features != null &&
                    (systemStatus == SG_BELOW_LOWER_LIMIT ||
                            systemStatus == SG_ABOVE_UPPER_LIMIT)) {
                statusView.setGlucoseValue(
                        true,
                        features.isShowingGlucoseInMmolPerLiter(),
                        0,
                        systemStatus,
                        features.isShowingGlucoseInMmolPerLiter()
                                ? BC_UNITS_MMOL_PER_L
                                : BC_UNITS_MG_PER_DL,
                        0,
                        getColor(sg_value_normal),
                        solvaVo,
                        displayMode
                );
            } else if (glucose != null && features != null && deliveryState != null &&
                    !deliveryState.getSensorGstDetached() &&
                    rangeChecker.isValidParameter(CGM_MEASUREMENT, glucose.getValue())) {
                // determine the sg icon to display
                int trendIndicator = getTrendArrowIcon(glucose.getTrend(), isGlucoseEstimated, rangeChecker);

                statusView.setGlucoseValue(
                        true,
                        features.isShowingGlucoseInMmolPerLiter(),
                        glucose.getValue(),
                        systemStatus,
                        features.isShowingGlucoseInMmolPerLiter()
                                ? BC_UNITS_MMOL_PER_L
                                : BC_UNITS_MG_PER_DL,
                        trendIndicator,
                        getColor(sg_value_normal),
                        solvaVo,
                        displayMode
                );
            } else if (features != null) {
                statusView.setGlucoseValue(
                        false,
                        features.isShowingGlucoseInMmolPerLiter(),
                        0,
                        systemStatus,
                        features.isShowingGlucoseInMmolPerLiter()
                                ? BC_UNITS_MMOL_PER_L
                                : BC_UNITS_MG_PER_DL,
                        0,
                        getColor(sg_value_normal),
                        solvaVo,
                        displayMode);
            } else {
                // Without features the unit is unknown, so label_no_sg_value is passed in place of
                // the units resource. The cycle is stopped here, though the icon logic below may
                // start a new one.
                statusView.setGlucoseValue(
                        false,
                        false,
                        0,
                        systemStatus,
                        label_no_sg_value,
                        0,
                        getColor(sg_value_normal),
                        solvaVo,
                        displayMode);

                cancelPendingRefresh();
            }

            // In auto mode the status icon is cleared and the indicator area hidden. A shield icon
            // is chosen in order of precedence: delivery not RUN shows suspended, then temp
            // target, then auto basal versus safe basal. If deliveryState is null, no shield icon
            // is set.
            if (isAutoModeOn) {
                cancelPendingRefresh();
                statusView.setStatusIcon(0, displayMode);
                statusView.setIndicatorVisible(false);
                if (deliveryState != null) {
                    int iconId;
                    if (deliveryState.getTherapyState() != DeliveryState.TherapyState.RUN) {
                        iconId = isAhclOrNewer(solvaVo) ? auto_mode_shield_delivery_suspended_780 : auto_mode_shield_delivery_suspended_770;
                    } else if (therapyAlgorithmsState.getTempTargetAvailable()) {
                        iconId = isAhclOrNewer(solvaVo) ? auto_mode_shield_temp_target_780 : auto_mode_shield;
                    } else {
                        boolean isAutoBasalEnabled = therapyAlgorithmsState.getAutoModeShieldState() == AUTO_BASAL;
                        // Example: AUTO_BASAL gives auto_mode_shield. Any other shield state on an
                        // isAhclOrNewer device also gives auto_mode_shield, so only other devices
                        // get the safe-basal icon.
                        iconId =
                                isAutoBasalEnabled ? auto_mode_shield
                                        : isAhclOrNewer(solvaVo) ? auto_mode_shield : auto_mode_shield_safe_basal_770;
                    }
                    statusView.setIndicatorIcon(iconId, displayMode);
                }
            } else {
                // Manual mode clears the indicator icon but keeps the area visible, then picks one
                // of two status-icon families.
                statusView.setIndicatorIcon(0, displayMode);
                statusView.setIndicatorVisible(true);

                final int lgsDisabledIcon;
                final AlternatingValue lgsOnOffAlternatingValue;
                final int lgsActiveIcon;
                // Closed-loop support or isSynergyOrNewer selects the on/off family, using black
                // variants for estimated glucose; otherwise the active/disabled family is used.
                if (isClosedLoopSupported(features) || isSynergyOrNewer(solvaVo)) {
                    lgsActiveIcon = isGlucoseEstimated ? plgm_lgs_state_on_770_black : plgm_lgs_state_on_770;
                    lgsOnOffAlternatingValue = isGlucoseEstimated ? onLgsStateBlack : onLgsState;
                    lgsDisabledIcon = getNotAvailableLgsIcon(isGlucoseEstimated, solvaVo);
                } else {
                    lgsActiveIcon = plgm_lgs_state_active_740;
                    lgsOnOffAlternatingValue = activeLgsState;
                    lgsDisabledIcon = plgm_lgs_state_disabled_740;
                }

                // -1 means no fixed icon has been chosen yet; 0 is reserved for clearing.
                int iconId = -1;
                boolean shouldShowLgsOnOffIcon = false;
                if (therapyAlgorithmsState != null) {
                    // PLGM is checked before LGS, so when both report a state the LGS icon
                    // overwrites the PLGM one. SUSPEND_FIRED from either sets the flag, which
                    // takes precedence over any fixed icon; other enum values change nothing.
                    if (isPlgmSupported(features) && therapyAlgorithmsState.getPlgmSuspendState() != null) {
                        switch (therapyAlgorithmsState.getPlgmSuspendState()) {
                            case MONITORING:
                                iconId = lgsActiveIcon;
                                break;
                            case SUSPEND_FIRED:
                                shouldShowLgsOnOffIcon = true;
                                break;
                            case REFRACTORY_PERIOD:
                                iconId = lgsDisabledIcon;
                                break;
                        }
                    }

                    if (isLgsSupported(features) && therapyAlgorithmsState.getLgsSuspendState() != null) {
                        switch (therapyAlgorithmsState.getLgsSuspendState()) {
                            case MONITORING:
                                iconId = lgsActiveIcon;
                                break;
                            case SUSPEND_FIRED:
                                shouldShowLgsOnOffIcon = true;
                                break;
                            case REFRACTORY_PERIOD:
                                iconId = lgsDisabledIcon;
                                break;
                        }
                    }

                    if (shouldShowLgsOnOffIcon) {
                        // restart the flashing only when the alternating icon pair changes
                        if (indicatorState != lgsOnOffAlternatingValue) {
                            switchIndicator(lgsOnOffAlternatingValue, statusView);
                        }
                    } else if (iconId >= 0) {
                        // The cycle is stopped before the fixed icon is set, so a late frame
                        // cannot overwrite it.
                        cancelPendingRefresh();
                        statusView.setStatusIcon(iconId, displayMode);
                    }
                }

                // Also reached when therapyAlgorithmsState is null or no state matched: the cycle
                // stops and the status icon is cleared.
                if (iconId < 0 && !shouldShowLgsOnOffIcon) {
                    cancelPendingRefresh();
                    statusView.setStatusIcon(0, displayMode);
                }
            }
        }
    }

    /**
     * Cancel must come first, because cancelPendingRefresh sets indicatorState to null; assigning
     * before it would lose the new pair. The pair is then reset and its first frame is drawn
     * immediately.
     */
    private void switchIndicator(AlternatingValue newState, StatusView statusView) {
        cancelPendingRefresh();
        indicatorState = newState;
        indicatorState.reset();
        scheduleIndicatorRefresh(statusView);
    }

    /**
     * Setting indicatorState to null also ends the chain if a frame is already running, because
     * scheduleIndicatorRefresh checks the field before posting again.
     */
    public void cancelPendingRefresh() {
        handler.removeCallbacks(pendingRefresh);
        indicatorState = null;
    }

    /**
     * Only the newer-device case with no sensor message is rewritten; the value must pass the
     * range check and be strictly below the pump's low limit.
     */
    private SystemStatus adjustStatusForGlucose(SystemStatus systemStatus, Glucose glucose, SolvaVo solvaVo) {
        if (isAhclOrNewer(solvaVo) &&
                systemStatus == NO_SENSOR_MESSAGE &&
                glucose != null &&
                rangeChecker.isValidParameter(CGM_MEASUREMENT, glucose.getValue()) &&
                glucose.getValue() < solvaVo.getSgRangeLowLimit()) {
            return SG_BELOW_LOWER_LIMIT;
        }

        return systemStatus;
    }

    /**
     * Only the two range-limit statuses and CALIBRATING are hidden on GST signal loss. For
     * example, CALIBRATING with the signal lost becomes NO_SENSOR_MESSAGE, so resolveDisplayMode
     * shows no message and keeps the mode NOTHING.
     */
    private SystemStatus adjustStatusForSignalLoss(SystemStatus systemStatus,
                                                   DeliveryState deliveryState) {
        if (deliveryState != null &&
                deliveryState.getGstSignalLost() &&
                (systemStatus == SG_BELOW_LOWER_LIMIT ||
                        systemStatus == SG_ABOVE_UPPER_LIMIT ||
                        systemStatus == CALIBRATING)) {
            return NO_SENSOR_MESSAGE;
        } else {
            return systemStatus;
        }
    }

    /**
     * Each call draws the pair's next frame and then posts itself again after ICONS_TIME_TO_SHOW,
     * so the chain continues until indicatorState becomes null.
     */
    private void scheduleIndicatorRefresh(StatusView statusView) {
        if (indicatorState != null) {
            statusView.setStatusIcon(indicatorState.next(), currentDisplayMode);
            pendingRefresh = () -> refreshIndicator(statusView);
            handler.postDelayed(pendingRefresh, ICONS_TIME_TO_SHOW);
        }
    }

    private void refreshIndicator(StatusView statusView) {
        scheduleIndicatorRefresh(statusView);
    }

    /**
     * Runs only when partial active-insulin time remains and all inputs are present; otherwise the
     * view's time range is left as it was. The start time is the insulin's local time minus the
     * part of the duration already elapsed, minus the rounded phone–pump clock difference. The end
     * time is the start plus the full duration.
     */
    private void showRemainingIobTime(StatusView statusView, PumpTime pumpTime, ActiveInsulin insulin, DisplayFormats displayFormats) {
        if (pumpTime == null || insulin == null || displayFormats == null || insulin.getIobPartialStatusRemaining() <= 0) {
            return;
        }
        long duration = MINUTES.toMillis(insulin.getIobPartialStatusDuration());
        long remaining = MINUTES.toMillis(insulin.getIobPartialStatusRemaining());

        // The phone's wall-clock time, shifted by the default time-zone offset.
        long now = getLocalTimeMillis(System.currentTimeMillis());

        long pumpTimeInMillis = pumpTime.getPumpTimeMillis();

        long diff = now - pumpTimeInMillis;
        // Integer division truncates toward zero to a multiple of 100,000 ms, so differences under
        // 100 seconds count as zero. For example, 250,000 becomes 200,000, 99,999 becomes 0, and
        // -150,000 becomes -100,000.
        long normalizedDiff = (diff / 100000) * 100000;

        // Example: a duration of 180 min with 60 min remaining subtracts 120 min (7,200,000 ms) of
        // elapsed time from the local timestamp.
        long start = getLocalTimeMillis(insulin.getTimeInfo()) - (duration - remaining) - normalizedDiff;

        if (displayFormats.getTwentyFourHoursTimeFormat()) {
            statusView.setTimeRange(DateTimeUtils.formatTime24h(start), DateTimeUtils.formatTime24h(start + MINUTES.toMillis(insulin.getIobPartialStatusDuration())));
        } else {
            statusView.setTimeRange(DateTimeUtils.formatTime12h(start), DateTimeUtils.formatTime12h(start + MINUTES.toMillis(insulin.getIobPartialStatusDuration())));
        }
    }

    /**
     * Elapsed minutes are measured on the clock's elapsed-realtime base, so getTimestampReceived
     * must come from that same base. For example, a duration of 30 with 12 min elapsed shows 18,
     * and 40 min elapsed clamps to 0.
     */
    private String formatCalibrateInMessage(TherapyAlgorithmsState therapyAlgorithmsState) {
        long msgTime = TimeUnit.MILLISECONDS.toMinutes(clock.getElapsedRealtime() - therapyAlgorithmsState.getTimestampReceived());
        long remainingTime =
                msgTime >= therapyAlgorithmsState.getWaitToCalibrateDuration()
                ? 0
                : therapyAlgorithmsState.getWaitToCalibrateDuration() - msgTime;
        String humanReadable = DateTimeUtils.formatDuration(
                (int) remainingTime, getString(BC_LABEL_BOLUS_DURATION));
        return getFormattedString(BC_STATUS_CALIBRATE_IN, humanReadable);
    }

    /**
     * The offset is taken for the current instant and applied to whatever time is passed in; the
     * boxed Long is unboxed by the callers.
     */
    private Long getLocalTimeMillis(long timeInfo) {
        TimeZone tz = TimeZone.getDefault();
        long offset = tz.getOffset((new Date()).getTime());
        return timeInfo + offset;
    }

    /**
     * Returns 1 for TENTHS, 2 for HUNDREDTHS, and 3 for any other resolution or null formats.
     */
    private static int getInsulinResolutionDigits(DisplayFormats displayFormats) {
        if (displayFormats != null) {
            if (displayFormats.getActiveInsulinResolution() == DisplayFormats.ActiveInsulinResolution.TENTHS) {
                return 1;
            } else if (displayFormats.getActiveInsulinResolution() == DisplayFormats.ActiveInsulinResolution.HUNDREDTHS) {
                return 2;
            }
        }
        return 3;
    }

    private int getColor(int color) {
        return ContextCompat.getColor(context, color);
    }

    private String getString(int id) {
        return context.getString(id);
    }

    private String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }

    /**
     * Values that fail the ACTIVE_INSULIN range check show the out-of-range label instead of a
     * rounded number.
     */
    private static String formatActiveInsulin(Context context, DisplayFormats displayFormats,
                                              RecordFilter rangeChecker, float insulinValue) {
        boolean inRange = rangeChecker.isValidParameter(ACTIVE_INSULIN, insulinValue);

        return inRange ? NumberRounding.formatRounded(insulinValue, getInsulinResolutionDigits(displayFormats))
                : context.getString(label_value_out_of_range_indication);
    }

    private static boolean isAutoModeActive(TherapyAlgorithmsState therapyAlgorithmsState) {
        return TherapyAlgorithmsState.isAutoMode(therapyAlgorithmsState);
    }

    private static boolean isPlgmSupported(DeliveryFeatures features) {
        return features != null && features.getPlgmSupported();
    }

    private static boolean isLgsSupported(DeliveryFeatures features) {
        return features != null && features.getLgsSupported();
    }

    private static boolean isClosedLoopSupported(DeliveryFeatures features) {
        return features != null && features.getClosedLoopSupported();
    }

    private static boolean hasWaitToCalibrate(TherapyAlgorithmsState therapyAlgorithmsState) {
        return therapyAlgorithmsState != null && therapyAlgorithmsState.getWaitToCalibrateDuration() > 0;
    }

    /**
     * Invalid trends and values strictly between -1 and 1 give 0, meaning no arrow. For example,
     * -2.5 gives two arrows down and 1.0 gives one arrow up. The boolean picks the black variants;
     * applyDisplay passes its estimated-glucose flag here.
     */
    private static int getTrendArrowIcon(float value, boolean isAutoModeOn, RecordFilter rangeChecker) {
        int trendIndicator = 0;
        if (rangeChecker.isValidParameter(CGM_MEASUREMENT_TREND, value)) {
            if (value <= -3) {
                trendIndicator = isAutoModeOn ? sg_rate_3_arrows_down_black : sg_rate_3_arrows_down_white;
            } else if (value <= -2) {
                trendIndicator = isAutoModeOn ? sg_rate_2_arrows_down_black : sg_rate_2_arrows_down_white;
            } else if (value <= -1) {
                trendIndicator = isAutoModeOn ? sg_rate_1_arrow_down_black : sg_rate_1_arrow_down_white;
            } else if (value >= 3) {
                trendIndicator = isAutoModeOn ? sg_rate_3_arrows_up_black : sg_rate_3_arrows_up_white;
            } else if (value >= 2) {
                trendIndicator = isAutoModeOn ? sg_rate_2_arrows_up_black : sg_rate_2_arrows_up_white;
            } else if (value >= 1) {
                trendIndicator = isAutoModeOn ? sg_rate_1_arrow_up_black : sg_rate_1_arrow_up_white;
            }
        }

        return trendIndicator;
    }

    /**
     * Only isAhclOrNewer devices have a black variant; other devices always get the same icon.
     */
    private static int getNotAvailableLgsIcon(boolean isAutoModeOn, SolvaVo solvaVo) {
        if (isAhclOrNewer(solvaVo)) {
            return isAutoModeOn ? plgm_lgs_state_not_available_780_black : plgm_lgs_state_not_available_780;
        } else {
            return plgm_lgs_state_not_available_770;
        }
    }

    private static boolean areRequiredInputsPresent(
            Boolean bgReady,
            Boolean currentTherapyReady,
            PumpConnectionState pumpConnectionState,
            PumpDataState pumpDataState
    ) {
        return bgReady != null && currentTherapyReady != null && pumpConnectionState != null && pumpDataState != null;
    }

    private static boolean hasRequiredDisplayData(
            DeliveryState deliveryState,
            ActiveInsulin activeInsulin,
            DisplayFormats displayFormat
    ) {
        return deliveryState != null && displayFormat != null && activeInsulin != null;
    }


    /**
     * Uses the same remaining-time test that gates showRemainingIobTime, but does not need pump
     * time or display formats.
     */
    private void updateActiveInsulinFlag(StatusView statusView, ActiveInsulin activeInsulin, boolean sensorConnected) {
        boolean hasPartialIob = activeInsulin != null && activeInsulin.getIobPartialStatusRemaining() > 0;
        statusView.setIobVisible(hasPartialIob, sensorConnected);
    }
}
