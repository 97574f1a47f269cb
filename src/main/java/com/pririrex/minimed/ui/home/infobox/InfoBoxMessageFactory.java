/*
 * Builds the text, time label, icon pair and gradient flag for one info box shown on the home
 * graph. createMessage sends each InfoBoxData to a builder picked by its graph event type. The
 * builders read typed values from the data's argument map, which is keyed by class, and use
 * freshly provided unit settings, formatter and Resources, so current settings and screen
 * orientation take effect. Sensor text depends on two threshold message fields, and
 * updateThresholds must overwrite them before they are read on each call.
 */
package com.pririrex.minimed.ui.home.infobox;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import app.chart2.GraphEventType;
import app.format.NumberRounding;
import app.infobox.GraphIconSet;
import app.infobox.InfoBoxData;
import app.infobox.InfoBoxMessageSource;
import app.platform.LocalizedStrings;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.CalibrationStatus;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.MealEventParam;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.SpanStringFormatter;
import com.pririrex.minimed.ui.util.TimeFormatter;

import glucose.unit.GlucoseUnit;
import glucose.unit.UnitConverter;
import glucose.unit.UnitFormatter;

import javax.inject.Provider;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public class InfoBoxMessageFactory implements InfoBoxMessageSource {
    /**
     * Allowed gap, 0.0001 units, between a delivered and a programmed bolus amount when deciding
     * whether a bolus is complete.
     */
    private static final double TOLERANCE = Math.pow(10, -4);

    /**
     * Seven event types map to a gradient and an event icon. A second value of 0 means the type
     * has no event icon. Any type left out makes iconsFor throw.
     */
    private static final Map<GraphEventType, GraphIconSet> ICONS_BY_TYPE;

    static {
        Map<GraphEventType, GraphIconSet> iconsByType = new EnumMap<>(GraphEventType.class);
        iconsByType.put(GraphEventType.CALIBRATION_EVENT, new GraphIconSet(R.drawable.infobox_event_bg_gradient, R.drawable.event_red_bg));
        iconsByType.put(GraphEventType.BOLUS_EVENT, new GraphIconSet(R.drawable.infobox_event_medicine_gradient, R.drawable.event_insulin));
        iconsByType.put(GraphEventType.AUTO_CORRECTION_BOLUS_EVENT, new GraphIconSet(R.drawable.infobox_event_medicine_gradient, 0));
        iconsByType.put(GraphEventType.MEAL_EVENT, new GraphIconSet(R.drawable.infobox_event_meal_gradient, R.drawable.event_meal));
        iconsByType.put(GraphEventType.GLUCOSE_EVENT, new GraphIconSet(R.drawable.infobox_event_bg_gradient, R.drawable.event_grey_bg));
        iconsByType.put(GraphEventType.SENSOR_MESSAGE_EVENT, new GraphIconSet(R.drawable.infobox_bg_data_normal_gradient, 0));
        iconsByType.put(GraphEventType.VALID_SG_EVENT, new GraphIconSet(R.drawable.infobox_bg_data_normal_gradient, 0));
        ICONS_BY_TYPE = Collections.unmodifiableMap(iconsByType);
    }

    private final TimeFormatter timeFormatter;
    private final SpanStringFormatter spanFormatter;
    private final LocalizedStrings stringFormatter;
    private final CarbConverter carbFormatter;

    private final Provider<UnitConverter> unitSettingsProvider;
    private final Provider<UnitFormatter> formatterProvider;
    private final Provider<Resources> resourcesProvider;

    private Integer belowBottomMessage;
    private Integer above400Message;

    public InfoBoxMessageFactory(
            Provider<UnitConverter> unitSettingsProvider,
            Provider<UnitFormatter> formatterProvider,
            Provider<Resources> resourcesProvider,
            TimeFormatter timeFormatter,
            CarbConverter carbFormatter,
            SpanStringFormatter spanFormatter,
            LocalizedStrings stringFormatter) {
        this.unitSettingsProvider = unitSettingsProvider;
        this.formatterProvider = formatterProvider;
        this.resourcesProvider = resourcesProvider;
        this.timeFormatter = timeFormatter;
        this.carbFormatter = carbFormatter;
        this.spanFormatter = spanFormatter;
        this.stringFormatter = stringFormatter;
    }

    private static String formatDecimal(float val) {
        return NumberRounding.formatDecimal(val, 3);
    }

    /**
     * smallTextSize becomes a RelativeSizeSpan, which the formatter applies within the
     * value-and-units template. The result is turned into a String or SpannedString so the spans
     * survive.
     */
    private CharSequence buildGlucoseValue(SpannableString valueField, SpannableString unitField, float smallTextSize) {
        RelativeSizeSpan smallTextSizeSpan = new RelativeSizeSpan(smallTextSize);
        return TextUtils.stringOrSpannedString(spanFormatter.format(R.string.BC_LABEL_SG_VALUE_AND_UNITS, valueField, unitField, smallTextSizeSpan));
    }

    /**
     * mgDl is always the input unit. The number is converted to the user's target unit before
     * formatting, and the unit passed along is that target unit.
     */
    private static String formatGlucose(float mgDl, UnitConverter unitSettings, UnitFormatter formatter) {
        GlucoseUnit unit = unitSettings.getTargetUnit();
        float glucoseValueUnits = unitSettings.convert(mgDl);
        return formatter.format(glucoseValueUnits, unit);
    }

    private CharSequence toHtmlText(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Any type other than FAST, EXTENDED or MULTIWAVE gets an empty label. A null type throws
     * NullPointerException, because Java switches on enums fail on null.
     */
    private static String bolusTypeLabel(BolusType type, Resources resources) {
        switch (type) {
            case FAST:
                return resources.getString(R.string.BC_LABEL_BOLUS);
            case EXTENDED:
                return resources.getString(R.string.BC_STATUS_SQUARE_BOLUS);
            case MULTIWAVE:
                return resources.getString(R.string.BC_STATUS_DUAL_BOLUS);
        }

        return "";
    }

    private static GraphIconSet iconsFor(GraphEventType type) {
        GraphIconSet icons = ICONS_BY_TYPE.get(type);
        if (icons == null) {
            throw new IllegalArgumentException(String.format("%s is not configured for graph data type %s", GraphIconSet.class.getSimpleName(), type));
        }
        return icons;
    }

    /**
     * Fetched from the provider on every call, so a changed unit setting shows up in the next
     * message. A null from the provider throws NullPointerException here.
     */
    private UnitConverter getUnitSettings() {
        return Objects.requireNonNull(unitSettingsProvider.get());
    }

    private UnitFormatter getFormatter() {
        return Objects.requireNonNull(formatterProvider.get());
    }

    /**
     * The plural form is chosen from the raw value, while the number shown is the three-place
     * formatDecimal text.
     */
    private String formatInsulinAmount(float val) {
        return stringFormatter.getPluralById(R.plurals.LS_Unit_Insulin, val, formatDecimal(val));
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only valid SG events can turn the flag off, when their effective status is an available
     * reading. Every other event type returns true. For example, on an AHCL-or-newer pump a
     * reading below the low limit becomes below-bottom, so the result is true.
     */
    private static boolean needsSensorMessage(InfoBoxData d, SolvaVo solvaVo) {
        if (d.getGraphDataType() == GraphEventType.VALID_SG_EVENT) {
            GlucoseRecord r = requireExtra(GlucoseRecord.class, d.getArguments());
            return effectiveSensorStatus(r, solvaVo) != SensorStatus.SENSOR_SG_AVAILABLE;
        }
        return true;
    }

    /**
     * Throws NullPointerException if the arguments hold no DisplayFormats, even for event types
     * that need nothing else from the map.
     */
    private static boolean isTwentyFourHour(InfoBoxData d) {
        return requireExtra(DisplayFormats.class, d.getArguments()).getTwentyFourHoursTimeFormat();
    }

    /**
     * Only the fast delivered amount is shown. Programmed and extended amounts are not used for
     * auto-correction boluses.
     */
    private CharSequence autoCorrectionMessage(BolusEventParam p) {
        Resources res = getResources();
        float value = p.getFastBolusAmountDelivered();
        String type = res.getString(R.string.BC_LABEL_AUTOCORRECTION);
        String amount = formatInsulinAmount(value);
        String msgTemplate = res.getString(R.string.BC_LABEL_AUTO_CORRECTION_INFOBOX_TEXT, type, amount);

        return toHtmlText(msgTemplate);
    }

    private CharSequence glucoseMessage(BgEventParam p) {
        int template = isLandscape() ?
                R.string.BC_MESSAGE_BG_INFO_LANDSCAPE :
                R.string.BC_MESSAGE_BG_INFO_ANDROID;

        // The event's BG value is taken as mg/dL and converted to the user's unit.
        String value = formatGlucose(p.getBgValue(), getUnitSettings(), getFormatter());

        return toHtmlText(getResources().getString(template, value));
    }

    private CharSequence bolusMessage(BolusEventParam p, BolusStatus s, boolean isObteTor) {
        int template = isLandscape() ?
                R.string.BC_MESSAGE_BOLUS_INFO_LANDSCAPE :
                R.string.BC_MESSAGE_BOLUS_INFO_ANDROID;

        int templateProgress = isLandscape() ?
                R.string.BC_MESSAGE_BOLUS_IN_PROGRESS_INFO_LANDSCAPE :
                R.string.BC_MESSAGE_BOLUS_IN_PROGRESS_INFO_ANDROID;

        String type = bolusTypeLabel(p.getType(), getResources());

        boolean isFastBolus = p.getType() == BolusType.FAST;
        // Non-fast boluses (extended and multiwave) add both parts. For example, 2.0 fast plus 1.0
        // extended gives 3.0 units programmed.
        float programmedAmount = isFastBolus ? p.getFastBolusAmountProgrammed() : p.getFastBolusAmountProgrammed() + p.getExtendedBolusAmountProgrammed();

        String msgTemplate;

        // The branches are checked in order. A delivered bolus never reaches the error branch,
        // whatever isObteTor is.
        if (p.getDelivered()) {
            float deliveredAmount = isFastBolus ? p.getFastBolusAmountDelivered() : p.getFastBolusAmountDelivered() + p.getExtendedBolusAmountDelivered();
            // When delivered matches programmed within TOLERANCE, the short template shows only
            // the delivered amount. Otherwise the progress template shows delivered against
            // programmed, for example 2.5 against 3.0.
            if (NumberRounding.isWithin(deliveredAmount, programmedAmount, TOLERANCE)) {
                msgTemplate = getResources().getString(template, type, formatInsulinAmount(deliveredAmount));
            } else {
                msgTemplate = getResources().getString(templateProgress, type, formatDecimal(deliveredAmount), formatInsulinAmount(programmedAmount));
            }
        } else if (isObteTor) {
            // A whole amount drops its decimal, so 3.0 shows as "3" and 2.5 stays "2.5". The
            // plural is still chosen from the float.
            String valueFormatted = String.valueOf(programmedAmount);
            if (programmedAmount % 1 == 0) {
                valueFormatted = String.valueOf((int) programmedAmount);
            }
            String errorMessage = stringFormatter.getFormattedById(R.string.BC_SID_BOLUS_WAS_STOPPED_BY_A_PUMP_ERROR_ANDROID,
                    stringFormatter.getPluralById(R.plurals.LS_Unit_Insulin, programmedAmount, valueFormatted));
            msgTemplate = getResources().getString(template, type, errorMessage);
        } else if (s != null) {
            // For a fast bolus only the status's fast amount counts. Otherwise the remaining
            // extended amount is added. The shown figure is programmed minus that sum: 3.0 - (1.0
            // + 0.5) gives 1.5.
            float deliveredSoFar = isFastBolus ? s.getBolusFastAmount() : s.getBolusFastAmount() + s.getBolusExtendedAmountRemaining();
            msgTemplate = getResources().getString(templateProgress, type, formatDecimal(programmedAmount - deliveredSoFar), formatInsulinAmount(programmedAmount));
        } else {
            // No status is available, so progress is shown as zero against the programmed amount.
            float deliveredSoFar = 0;
            msgTemplate = getResources().getString(templateProgress, type, formatDecimal(deliveredSoFar), formatInsulinAmount(programmedAmount));
        }

        return toHtmlText(msgTemplate);
    }


    private CharSequence calibrationMessage(CalibrationEventParam p) {
        // Only a COMPLETE calibration uses the accepted template. Every other status, including
        // unknown ones, uses the not-accepted text. Orientation then picks between the landscape
        // and portrait versions.
        int template = p.getCalibrationStatus() == CalibrationStatus.COMPLETE
                ? (isLandscape() ?
                R.string.BC_MESSAGE_CALIBRATION_INFO_LANDSCAPE_ACCEPTED :
                R.string.BC_MESSAGE_CALIBRATION_INFO_ACCEPTED_ANDROID)
                : (isLandscape() ?
                R.string.BC_MESSAGE_CALIBRATION_INFO_LANDSCAPE_NOT_ACCEPTED :
                R.string.BC_MESSAGE_CALIBRATION_INFO_NOT_ACCEPTED_ANDROID);

        String bgVal = formatGlucose(p.getBgValue(), getUnitSettings(), getFormatter());

        return toHtmlText(getResources().getString(template, bgVal));
    }

    // On AHCL or newer pumps, an available SG under the pump's low limit is shown as below bottom.
    private static SensorStatus effectiveSensorStatus(GlucoseRecord r, SolvaVo solvaVo) {
        // Only SENSOR_SG_AVAILABLE can be rewritten. Every other status passes through unchanged,
        // so this method and needsSensorMessage always agree on whether a reading is shown.
        SensorStatus status = r.sensorStatus;
        if (SolvaVo.isAhclOrNewer(solvaVo) && status == SensorStatus.SENSOR_SG_AVAILABLE) {
            if (r.sgValue < SolvaVo.AHCL_COMPATIBLE.getSgRangeLowLimit()) {
                status = SensorStatus.SENSOR_VALUE_BELOW_BOTTOM;
            }
        }
        return status;
    }

    private CharSequence sensorMessage(GlucoseRecord r, DeliveryFeatures deliveryFeatures, int fontSize, SolvaVo solvaVo) {
        UnitConverter unitConverter = getUnitSettings();
        UnitFormatter unitFormatter = getFormatter();

        SensorStatus sensorStatus = effectiveSensorStatus(r, solvaVo);

        // Must run before the switch below, which reads the fields it sets. Running it earlier
        // would show messages for the previous pump or unit.
        updateThresholds(solvaVo, deliveryFeatures.isShowingGlucoseInMmolPerLiter());

        if (sensorStatus == SensorStatus.SENSOR_SG_AVAILABLE) {
            GlucoseUnit preferredUnit = unitConverter.getTargetUnit();
            // sgValue is stored in mg/dL and converted to the preferred unit before it is
            // formatted.
            float valueToDisplay = GlucoseUnit.MGD_L.convertTo(preferredUnit, r.sgValue);

            String glucoseValue = unitFormatter.formatDecimal(valueToDisplay, preferredUnit);
            String glucoseUnit = unitFormatter.getUnitLabel(preferredUnit);

            SpannableString valueField = spanFormatter.toSpannable(glucoseValue);
            SpannableString unitField = spanFormatter.toSpannable(glucoseUnit);

            // A fontSize of 1 shows the unit at a quarter of the value's size. Any other value
            // keeps them the same size.
            float zoomFactor = fontSize == 1 ? 0.25f : 1.0f;

            return buildGlucoseValue(valueField, unitField, zoomFactor);
        } else {
            Integer resId;

            switch (sensorStatus) {
                case SENSOR_VALUE_ABOVE_400:
                    resId = above400Message;
                    break;
                case SENSOR_VALUE_BELOW_BOTTOM:
                case SENSOR_VALUE_BELOW_40:
                    resId = belowBottomMessage;
                    break;
                default:
                    // Passing the raw status is the same as passing the effective status here. The
                    // effective status differs only when it becomes below-bottom, and that case is
                    // handled above.
                    resId = sensorStatusResId(r.sensorStatus, solvaVo);
            }

            Resources resources = getResources();

            // Statuses with no mapped text, including unknown ones that sensorStatusResId returns
            // null for, fall back to the sensor-disconnected text. Status texts are returned as
            // plain strings, not HTML.
            int id = resId != null ? resId : R.string.BC_STATUS_SENSOR_DISCONNECTED;

            return resources.getString(id);
        }
    }

    private CharSequence mealMessage(CarbUnit localUnit, MealEventParam p) {
        int template = isLandscape() ?
                R.string.BC_MESSAGE_MEAL_INFO_LANDSCAPE :
                R.string.BC_MESSAGE_MEAL_INFO_ANDROID;

        // The unit setting decides whether the converter shows grams or exchanges. The meal amount
        // is always read in grams.
        boolean useExchanges = localUnit.getExchangesCarbUnits();
        float valueGrams = p.getFoodAmount();
        String valueFormatted = carbFormatter.convert(valueGrams, useExchanges);

        return toHtmlText(getResources().getString(template, valueFormatted));
    }


    @SuppressWarnings("ResourceType")
    private static Integer sensorStatusResId(SensorStatus status, SolvaVo solvaVo) {
        switch (status) {
            case SENSOR_CONNECTED:
                return R.string.BC_STATUS_SENSOR_CONNECTED;
            case SENSOR_CALIBRATION_NEEDED:
                return R.string.BC_STATUS_CALIBRATION_REQIRED;
            case SENSOR_CALIBRATION_PENDING:
                return R.string.BC_STATUS_CALIBRATING;
            case SENSOR_INITIALIZING:
                return R.string.BC_STATUS_WARM_UP;
            case SENSOR_UNSPECIFIED_ERROR:
                return SolvaVo.isAhclOrNewer(solvaVo) ?
                        R.string.BC_STATUS_DO_NOT_CALIBRATE :
                        R.string.BC_STATUS_DO_NOT_CALIBRATE_720_770;
            case SENSOR_CALIBRATION_ERROR:
                return R.string.BC_STATUS_WAIT_TO_CALIBRATE;
            case SENSOR_CALIBRATION_ERROR_CHANGE_SENSOR:
            case SENSOR_ERROR_CHANGE_SENSOR:
            case SENSOR_EOL_REACHED:
                return R.string.BC_SID_CHANGE_SENSOR;
            case SENSOR_SG_AVAILABLE:
            case SENSOR_VALUE_ABOVE_400:
            case SENSOR_VALUE_BELOW_40:
            case SENSOR_VALUE_BELOW_BOTTOM:
                return null;
        }
        return null;
    }

    /**
     * The needed arguments are read with requireExtra, so a missing one throws
     * NullPointerException and names its class. BolusStatus is optional and may be null, which
     * selects the zero-progress bolus branch. A type not listed here throws
     * IllegalArgumentException.
     */
    private CharSequence buildMessage(InfoBoxData d, int fontSize, SolvaVo solvaVo, boolean isObteTor) {
        switch (d.getGraphDataType()) {
            case VALID_SG_EVENT:
            case SENSOR_MESSAGE_EVENT:
                return sensorMessage(requireExtra(GlucoseRecord.class, d.getArguments()), requireExtra(DeliveryFeatures.class, d.getArguments()), fontSize, solvaVo);
            case CALIBRATION_EVENT:
                return calibrationMessage(requireExtra(Event.class, d.getArguments()).getExtras(CalibrationEventParam.class));
            case MEAL_EVENT:
                return mealMessage(requireExtra(CarbUnit.class, d.getArguments()), requireExtra(Event.class, d.getArguments()).getExtras(MealEventParam.class));
            case BOLUS_EVENT:
                return bolusMessage(requireExtra(Event.class, d.getArguments()).getExtras(BolusEventParam.class), (BolusStatus) d.getArguments().get(BolusStatus.class), isObteTor);
            case AUTO_CORRECTION_BOLUS_EVENT:
                return autoCorrectionMessage(requireExtra(Event.class, d.getArguments()).getExtras(BolusEventParam.class));
            case GLUCOSE_EVENT:
                return glucoseMessage(requireExtra(Event.class, d.getArguments()).getExtras(BgEventParam.class));
        }
        throw new IllegalArgumentException(String.format("Graph data type %s is not supported for creation of the info box messages.", d.getGraphDataType()));
    }

    private Resources getResources() {
        return Objects.requireNonNull(resourcesProvider.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> T requireExtra(Class<T> cls, Map<Object, Object> extras) {
        Object obj = extras.get(cls);
        Objects.requireNonNull(obj, String.format("Expected argument of class %s to be present, got null instead.", cls.getSimpleName()));
        return (T) obj;
    }

    private void updateThresholds(SolvaVo solvaVo, boolean isMmolPerLiter) {
        // The low-limit text depends on both the pump generation and the display unit:
        // AHCL-or-newer pumps use the 50 mg/dL or 2.8 mmol/L labels, and older pumps use 40 or
        // 2.2. The high-limit text depends only on the unit.
        belowBottomMessage = SolvaVo.isAhclOrNewer(solvaVo) ?
                (isMmolPerLiter ? R.string.BC_STATUS_BELOW_2_8_MMOL_L : R.string.BC_STATUS_BELOW_50_MG_DL)
                : (isMmolPerLiter ? R.string.BC_STATUS_BELOW_2_2_MMOL_L : R.string.BC_STATUS_BELOW_40_MG_DL);

        above400Message = isMmolPerLiter ? R.string.BC_STATUS_ABOVE_22_2_MMOL_L : R.string.BC_STATUS_ABOVE_400_MG_DL;
    }


    @Override
    public InfoBoxMessage createMessage(InfoBoxData d, int fontSize, SolvaVo solvaVo, boolean isObteTor) {
        // The message is built first, so errors from missing arguments or unsupported types
        // surface before the time or icons are computed.
        CharSequence msg = buildMessage(d, fontSize, solvaVo, isObteTor);
        // The event timestamp plus its time offset is the time that gets formatted. The
        // DisplayFormats argument decides between 12-hour and 24-hour style.
        String timestampFormatted = timeFormatter.formatTime(d.getTimestamp() + d.getTimeOffset(), isTwentyFourHour(d));

        GraphIconSet icons = iconsFor(d.getGraphDataType());

        // True for every event except a valid SG event whose effective status has a reading
        // available.
        boolean applyMonitoredGradient = needsSensorMessage(d, solvaVo);

        return new InfoBoxMessage(msg, timestampFormatted, icons, applyMonitoredGradient);
    }
}
