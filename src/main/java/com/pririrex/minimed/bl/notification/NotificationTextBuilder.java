/*
 * Turns a pump annunciation and its metadata into localized title, message and optional detail
 * strings for a notification. subscribe() feeds three RxJava streams into mutable fields: display
 * formats, delivery features (mmol/L versus mg/dL) and SolvaVo. The formatting helpers read those
 * fields, so until the first updates arrive glucose is shown in mg/dL and the 12/24-hour choice
 * comes from DEFAULT_WITH_THOUSANDS. createContent first refreshes the high and low status texts
 * from the current unit and pump generation, then switches on the fault id. Each case decides
 * which annunciation fields must be present and which RecordFilter range checks pick between a
 * formatted value and the out-of-range label.
 */
package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.pump.SolvaVo;

import rangefilter.RecordFilter;

import pump.parameter.ParameterId;

import app.platform.LocalizedStrings;
import app.platform.Optional2;
import app.platform.TimeOfDay;

import app.format.DateFormatter;
import app.format.NumberRounding;

import android.util.SparseArray;

import app.resources2.StringResources;
import com.pririrex.diabetes.minimedmobile.us.R;

import app.time.TimeConstants;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class NotificationTextBuilder {
    /**
     * Result of createContent. detail is set only by the glucose cases (802, 803, 809, 816, 827,
     * 833), where it holds the bare glucose text without units; otherwise it is null.
     */
    static class NotificationContent {
        final String title;
        final String message;
        final String detail;

        NotificationContent(String title, String message, String detail) {
            this.title = title;
            this.message = message;
            this.detail = detail;
        }
    }

    /**
     * Maps reminder numbers 1 to 8 to string ids. Number 7 maps to the BG-check label instead of a
     * numbered reminder label.
     */
    private static final SparseArray<Integer> reminderNames;
    /**
     * Maps basal pattern numbers 1 to 8 to string ids; 6 to 8 are the workday, day-off and
     * sick-day labels.
     */
    private static final SparseArray<Integer> basalNames;

    static {
        int[] reminderNameIds = new int[]{StringResources.BC_LABEL_REMINDER1,
                StringResources.BC_LABEL_REMINDER2,
                StringResources.BC_LABEL_REMINDER3,
                StringResources.BC_LABEL_REMINDER4,
                StringResources.BC_LABEL_REMINDER5,
                StringResources.BC_LABEL_REMINDER6,
                StringResources.BC_SID_BG_CHECK,
                StringResources.BC_LABEL_REMINDER8};
        reminderNames = new SparseArray<>(reminderNameIds.length);
        for (int i = 0; i < reminderNameIds.length; ++i) {
            // Keys are 1-based, so array index 0 becomes key 1. A lookup outside 1..8 returns null
            // from SparseArray.get.
            reminderNames.put(i + 1, reminderNameIds[i]);
        }

        int[] basalNameIds = new int[]{StringResources.BC_LABEL_BASAL1,
                StringResources.BC_LABEL_BASAL2,
                StringResources.BC_LABEL_BASAL3,
                StringResources.BC_LABEL_BASAL4,
                StringResources.BC_LABEL_BASAL5,
                StringResources.BC_LABEL_BASAL_WORKDAY,
                StringResources.BC_LABEL_BASAL_DAY_OFF,
                StringResources.BC_LABEL_BASAL_SICK_DAY};
        basalNames = new SparseArray<>(basalNameIds.length);
        for (int i = 0; i < basalNameIds.length; ++i) {
            basalNames.put(i + 1, basalNameIds[i]);
        }
    }

    private final PumpDataSource dataProvider;
    private final LocalizedStrings resources;
    private final RecordFilter rangeChecker;
    private final DateFormatter timeFormatter;

    /**
     * subscribe() replaces this on every call. clearSubscriptions() disposes it without replacing
     * it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first emission of getSolvaVoUpdates. It selects the AHCL or pre-AHCL low
     * limits and labels.
     */
    private SolvaVo solvaVo;
    /**
     * Null means glucose is treated as mg/dL by isMmolUnits.
     */
    private DeliveryFeatures deliveryFeatures;
    private DisplayFormats displayFormats = DisplayFormats.DEFAULT_WITH_THOUSANDS;

    /**
     * Both are null until the first createContent call, which sets them through updateStatusTexts.
     * isStatusText and glucoseText compare against them.
     */
    private String lowStatusText;
    private String highStatusText;

    NotificationTextBuilder(final PumpDataSource dataProvider, final LocalizedStrings resources, final RecordFilter rangeChecker,
                            final DateFormatter timeFormatter) {
        this.dataProvider = dataProvider;
        this.resources = resources;
        this.rangeChecker = rangeChecker;
        this.timeFormatter = timeFormatter;
    }

    /**
     * Converts an integer mg/dL value to mmol/L by dividing by 18, rounding up to one decimal.
     * Because "#.#" drops a trailing zero, ".0" is appended with the locale's separator. Example:
     * 100 → 5.555… → "5.6"; 90 → 5.0 → "5" → "5.0". In mg/dL it returns the integer as is.
     */
    private String formatGlucoseValue(int glucose) {
        String glucoseText = "";
        DecimalFormat twoDForm = new DecimalFormat("#.#");
        if (isMmolUnits()) {
            twoDForm.setRoundingMode(RoundingMode.UP);
            glucoseText = twoDForm.format((double) glucose / 18);
            char separator = twoDForm.getDecimalFormatSymbols().getDecimalSeparator();
            if (glucoseText.indexOf(separator) < 0)
                glucoseText = glucoseText + separator + "0";
        } else {
            glucoseText = Integer.toString(glucose);
        }
        return glucoseText;
    }

    /**
     * Range-checks the hour and minute separately; if either fails, the out-of-range label is
     * returned instead of a time. Otherwise the hour and minute are set on a Calendar for the
     * current date, and only the time of day is formatted, as "HH:mm" (14:05 → "14:05") or as
     * "h:mm a" through timeFormatter. The resources and rangeChecker parameters shadow the fields;
     * every caller passes the fields.
     */
    private String formatTime(LocalizedStrings resources, RecordFilter rangeChecker, final TimeOfDay timeOfDay, boolean twentyFourHourFormat) {
        String timeString;
        final int hours = timeOfDay.hour;
        final int minutes = timeOfDay.minute;

        final boolean timeValid = rangeChecker.isValidParameter(ParameterId.TIME_HOURS, hours) && rangeChecker.isValidParameter(ParameterId.TIME_MINUTES, minutes);

        if (timeValid) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MINUTE, minutes);
            cal.set(Calendar.HOUR_OF_DAY, hours);
            Date date = cal.getTime();
            if (twentyFourHourFormat) {
                SimpleDateFormat hourFormat24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                timeString = hourFormat24.format(date);
            } else {
                timeString = timeFormatter.format("h:mm a",
                        LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
            }
        } else {
            timeString = resources.getFormattedById(StringResources.label_value_out_of_range_indication);
        }

        return timeString;
    }

    /**
     * Zero-pads both parts, e.g. 2 and 5 → "02:05". It does no range check; case 106 checks before
     * calling it.
     */
    private static String formatHourMinutes(int hours, int minutes) {
        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    /**
     * Returns the value with precision decimals, or the out-of-range label when the range check
     * fails.
     */
    private String formatRangedFloat(float value, ParameterId paramId, final int precision) {
        boolean withinRange = rangeChecker.isValidParameter(paramId, value);

        // Builds the format pattern itself (precision 1 → "%.1f") under Locale.ROOT. The value is
        // then formatted with String.format's default locale, so 12.4 may show as "12,4" in comma
        // locales.
        String formatter = String.format(Locale.ROOT, "%%.%df", precision);

        String formatted = withinRange ? String.format(formatter, value) :
                resources.getFormattedById(StringResources.label_value_out_of_range_indication);

        return formatted;
    }

    /**
     * A value equal to one of the status texts (such as the above-400 label) is wrapped in
     * BC_MESSAGE_VALUE without a unit. Any other value, including the out-of-range label, is
     * joined with the mmol/L or mg/dL label through value_and_units.
     */
    private String formatValueWithUnits(LocalizedStrings resources, String value, boolean mmol) {
        String units = mmol ? resources.getFormattedById(StringResources.BC_UNITS_MMOL_PER_L) : resources.getFormattedById(StringResources.BC_UNITS_MG_PER_DL);

        if (isStatusText(value)) {
            return String.format(Locale.getDefault(), resources.getFormattedById(StringResources.BC_MESSAGE_VALUE), value);
        } else {
            return String.format(Locale.getDefault(), resources.getFormattedById(StringResources.value_and_units), value, units);
        }
    }

    /**
     * Checks run in this order: the range check on the raw mg/dL value, then the above-400
     * sentinel, then the low test, and only then the unit conversion. So sentinels and limits are
     * always compared in mg/dL. Example: 180 in mmol/L becomes 180 / 18.02 ≈ 9.99, rounded to one
     * decimal; in mg/dL it is rounded to 0 decimals. Unlike formatGlucoseValue, this path divides
     * by 18.02.
     */
    private String glucoseText(LocalizedStrings resources, RecordFilter rangeChecker, ParameterId parameter, float glucoseValue, boolean mmol) {

        float mmolGlucoseValue = mmol ? glucoseValue / 18.02F : glucoseValue;

        return rangeChecker.isValidParameter(parameter, glucoseValue) ?
                Float.compare(glucoseValue, SensorStatus.SENSOR_VALUE_ABOVE_400.getValue().intValue()) == 0 ? highStatusText :
                        isBelowLowLimit(glucoseValue) ? lowStatusText
                                : NumberRounding.formatRounded(mmolGlucoseValue, mmol ? 1 : 0)
                : resources.getFormattedById(StringResources.label_value_out_of_range_indication);
    }

    /**
     * For AHCL or newer pumps, the value counts as low when it is below AHCL_COMPATIBLE's SG low
     * limit or equals either the BELOW_40 or the BELOW_BOTTOM sentinel. For older pumps only the
     * BELOW_40 sentinel counts.
     */
    private boolean isBelowLowLimit(float value) {
        return SolvaVo.isAhclOrNewer(solvaVo) ?
                value < SolvaVo.AHCL_COMPATIBLE.getSgRangeLowLimit()
                        || (Float.compare(value, SensorStatus.SENSOR_VALUE_BELOW_40.getValue().intValue()) == 0)
                        || (Float.compare(value, SensorStatus.SENSOR_VALUE_BELOW_BOTTOM.getValue().intValue()) == 0) :
                (Float.compare(value, SensorStatus.SENSOR_VALUE_BELOW_40.getValue().intValue()) == 0);
    }

    /**
     * With a limit from the annunciation, the limit is range-checked and converted through
     * formatGlucoseValue, and then a space and the unit label are appended (54 in mmol/L → "3.0 "
     * + unit). A null limit falls back to a fixed max-value string chosen by pump generation and
     * unit.
     */
    private String severeLowLimitText(Integer glucose) {
        if (glucose != null) {
            String glucoseText = rangeChecker.isValidParameter(ParameterId.LOW_SG_SEVERE_FAULT_LIMIT, glucose.intValue()) ?
                    formatGlucoseValue(glucose) :
                    resources.getFormattedById(StringResources.label_value_out_of_range_indication);

            return isMmolUnits() ? glucoseText + " " + resources.getFormattedById(StringResources.BC_UNITS_MMOL_PER_L)
                    : glucoseText + " " + resources.getFormattedById(StringResources.BC_UNITS_MG_PER_DL);
        }

        return SolvaVo.isAhclOrNewer(solvaVo) ? (isMmolUnits()
                ? resources.getFormattedById(StringResources.BC_SEVERE_LOW_SG_MAX_VALUE_AHCL_MMOL_L)
                : resources.getFormattedById(StringResources.BC_SEVERE_LOW_SG_MAX_VALUE_AHCL_MG_DL))
                : (isMmolUnits() ? resources.getFormattedById(StringResources.BC_SEVERE_LOW_SG_MAX_VALUE_PRE_AHCL_MMOL_L)
                : resources.getFormattedById(StringResources.BC_SEVERE_LOW_SG_MAX_VALUE_PRE_AHCL_MG_DL));
    }

    /**
     * An empty Optional clears the features, so isMmolUnits goes back to mg/dL.
     */
    private void setDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeaturesOptional2) {
        this.deliveryFeatures = deliveryFeaturesOptional2.orElse(null);
    }

    private void setDisplayFormats(Optional2<DisplayFormats> displayFormatsOptional) {
        // An empty Optional restores the same default the field starts with.
        this.displayFormats = displayFormatsOptional.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS);
    }

    private boolean isMmolUnits() {
        return deliveryFeatures != null && deliveryFeatures.isShowingGlucoseInMmolPerLiter();
    }

    private void setSolvaVo(SolvaVo solvaVo) throws Exception {
        this.solvaVo = solvaVo;
    }

    /**
     * A failed range check gives the out-of-range label. A number that passes but is not in
     * basalNames gives null, and cases 819/820 then produce no notification.
     */
    private static String basalPatternName(LocalizedStrings resources, RecordFilter rangeChecker, int basalPattern) {
        String basalPatternName;

        if (rangeChecker.isValidParameter(ParameterId.BASAL_TEMPLATE_NUMBER, basalPattern)) {
            Integer nameId = basalNames.get(basalPattern);
            basalPatternName = nameId != null ?
                    resources.getFormattedById(nameId) : null;
        } else {
            basalPatternName = resources.getFormattedById(StringResources.label_value_out_of_range_indication);
        }

        return basalPatternName;
    }

    /**
     * Works the same way as basalPatternName. A null result makes case 108 leave the header null,
     * so createContent returns null.
     */
    private static String reminderName(LocalizedStrings resources, RecordFilter rangeChecker, int reminderName) {
        String reminder;

        if (rangeChecker.isValidParameter(ParameterId.PERSONAL_REMINDER_NUMBER_FAULT, reminderName)) {
            Integer nameId = reminderNames.get(reminderName);
            reminder = nameId != null ? resources.getFormattedById(nameId) : null;
        } else {
            reminder = resources.getFormattedById(StringResources.label_value_out_of_range_indication);
        }

        return reminder;
    }

    /**
     * Rounds up to one decimal: 12.31 → 123.1 → ceil 124 → 12.4.
     */
    private static float roundUpToTenth(float num) {
        return (float) Math.ceil(num * 10) / 10;
    }

    /**
     * Must run before glucoseText, formatValueWithUnits and isStatusText, so those compare against
     * labels for the current unit and pump generation. createContent calls it first for that
     * reason.
     */
    private void updateStatusTexts() {
        highStatusText = isMmolUnits() ? resources.getFormattedById(StringResources.BC_STATUS_ABOVE_22_2_MMOL_L) :
                resources.getFormattedById(StringResources.BC_STATUS_ABOVE_400_MG_DL);

        if (SolvaVo.isAhclOrNewer(solvaVo)) {
            lowStatusText = isMmolUnits() ? resources.getFormattedById(StringResources.BC_STATUS_BELOW_2_8_MMOL_L) :
                    resources.getFormattedById(StringResources.BC_STATUS_BELOW_50_MG_DL);
        } else {
            lowStatusText = isMmolUnits() ? resources.getFormattedById(StringResources.BC_STATUS_BELOW_2_2_MMOL_L) :
                    resources.getFormattedById(StringResources.BC_STATUS_BELOW_40_MG_DL);
        }
    }

    /**
     * Disposes without creating a new container. Updates resume only after subscribe() is called
     * again.
     */
    void clearSubscriptions() {
        disposables.dispose();
    }

    void subscribe() {
        // Disposing the old container first keeps repeated subscribe() calls from leaving earlier
        // subscriptions running alongside the new ones.
        disposables.dispose();
        // A new container is needed because a disposed CompositeDisposable immediately disposes
        // anything added to it afterwards.
        disposables = new CompositeDisposable();
        disposables.add(dataProvider.getDisplayFormatUpdates().subscribe(displayFormatsOptional2 -> setDisplayFormats(displayFormatsOptional2)));

        disposables.add(dataProvider.getDeliveryFeaturesUpdates().subscribe(deliveryFeaturesOptional2 ->
                setDeliveryFeatures(deliveryFeaturesOptional2)));

        // Each emission is stored through doOnNext; the bare subscribe() only starts the stream.
        disposables.add(dataProvider.getSolvaVoUpdates().doOnNext(solvaVo -> setSolvaVo(solvaVo)).subscribe());
    }

    /**
     * Null returns false. Before the first createContent, both status texts are null, so nothing
     * matches.
     */
    boolean isStatusText(String textValue) {
        return textValue != null &&
                (textValue.equals(highStatusText) || textValue.equals(lowStatusText));
    }

    /**
     * Returns null when the chosen case leaves the header or text null, which usually means a
     * required annunciation field was missing.
     */
    NotificationContent createContent(final Annunciation annunciation, AnnunciationMetadata metadata) {
        updateStatusTexts();
        String header = null;
        String text = null;
        String detail = null;

        switch (annunciation.faultId) {
            // The occlusion type only decides whether content is built; it does not appear in the
            // text.
            case 7:
                if (annunciation.getOcclusionType() != null) {
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId());
                }
                break;

            case 51:
                // Both amounts are needed. The difference is programmed minus delivered (5 and 3.2
                // → 1.8), and it is shown only when both pass the range check. All three are
                // rounded to 3 decimals.
                if (annunciation.getDeliveredAmount() != null && annunciation.getProgrammedAmount() != null) {
                    header = resources.format(metadata.getTitleId());
                    boolean svInsulinDelivered = rangeChecker.isValidParameter(ParameterId.BOLUS_STOPPED_FAULT, annunciation.getDeliveredAmount());
                    boolean svInsulinProgrammed = rangeChecker.isValidParameter(ParameterId.BOLUS_STOPPED_FAULT, annunciation.getProgrammedAmount());
                    float difference = BigDecimal.valueOf(annunciation.getProgrammedAmount()).subtract(
                            BigDecimal.valueOf(annunciation.getDeliveredAmount())).floatValue();
                    text = resources.format(metadata.getMessageId(),
                            svInsulinDelivered ? NumberRounding.formatRounded(annunciation.getDeliveredAmount(), 3) : resources.getFormattedById(StringResources.label_value_out_of_range_indication),
                            svInsulinProgrammed ? NumberRounding.formatRounded(annunciation.getProgrammedAmount(), 3) : resources.getFormattedById(StringResources.label_value_out_of_range_indication),
                            (svInsulinProgrammed && svInsulinDelivered) ? NumberRounding.formatRounded(difference, 3) : resources.getFormattedById(StringResources.label_value_out_of_range_indication));
                }

                break;

            case 57:
                // shown without a title
                header = "";
                text = resources.format(metadata.getMessageId());
                break;

            case 71:
                if (annunciation.getDeliveredAmount() != null) {
                    // The amount is rounded up before the range check, so a value that rounds past
                    // the upper limit shows the out-of-range label (12.31 → 12.4).
                    float deliveredAmount = roundUpToTenth(annunciation.getDeliveredAmount());
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId(), formatRangedFloat(deliveredAmount, ParameterId.MAX_FILL_REACHED_FAULT, 1));
                }
                break;

            case 72:
                if (annunciation.getDeliveredAmount() != null) {
                    float deliveredAmount2 = roundUpToTenth(annunciation.getDeliveredAmount());
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId(), formatRangedFloat(deliveredAmount2, ParameterId.MAX_FILL_REACHED_2_FAULT, 1));
                }
                break;

            case 103: {
                if (annunciation.getMinutesSinceLastBolus() != null) {
                    // Splits the total minutes for display, e.g. 135 → 2 h 15 min. The range check
                    // applies to the total.
                    int hours = annunciation.getMinutesSinceLastBolus() / TimeConstants.ONE_HOUR_MINUTES;
                    int minutes = annunciation.getMinutesSinceLastBolus() % TimeConstants.ONE_HOUR_MINUTES;
                    header = resources.format(metadata.getTitleId());
                    String value = rangeChecker.isValidParameter(ParameterId.CHECK_BOLUS_BG_DURATION_FAULT, (int) annunciation.getMinutesSinceLastBolus()) ?
                            resources.getFormattedById(StringResources.BC_LABEL_HR_WITH_MINUTES, hours, minutes) :
                            resources.getFormattedById(StringResources.BC_LABEL_DURATION_UNKNOWN);
                    text = resources.format(metadata.getMessageId(), value);
                }
            }
            break;

            case 105: {
                Float unitsLeft = annunciation.getUnitsRemaining();
                if (unitsLeft != null) {
                    header = resources.format(metadata.getTitleId());
                    boolean svUnits = rangeChecker.isValidParameter(ParameterId.LOW_RESERVOIR_UNITS_REMAINING_FAULT, unitsLeft);
                    // The amount only selects the plural form; when out of range it is 0 and the
                    // label is shown in place of the number.
                    float amount = svUnits ? unitsLeft : 0;
                    String formattedUnits = svUnits ? NumberRounding.formatRounded(unitsLeft, 1) :
                            resources.getFormattedById(StringResources.label_value_out_of_range_indication);
                    text = resources.format(metadata.getMessageId(), resources.getPluralById(R.plurals.LS_Unit_Insulin, amount, formattedUnits));
                }
            }
            break;

            case 106: {
                TimeOfDay timeOfDay = annunciation.getContextualTime();
                if (timeOfDay != null) {
                    header = resources.format(metadata.getTitleId());
                    boolean svTime = rangeChecker.isValidParameter(ParameterId.LOW_RESERVOIR_2_HOURS_REMAINING_FAULT, timeOfDay.hour)
                            && rangeChecker.isValidParameter(ParameterId.LOW_RESERVOIR_2_MINUTES_REMAINING_FAULT, timeOfDay.minute);
                    // The hour count selects the hour plural: 1:30 → amount 1 with the text
                    // "01:30".
                    float amount = svTime ? timeOfDay.hour : 0;
                    String formattedTime = svTime ? formatHourMinutes(timeOfDay.hour, timeOfDay.minute) :
                            resources.getFormattedById(StringResources.label_value_out_of_range_indication);
                    text = resources.format(metadata.getMessageId(), resources.getPluralById(R.plurals.LS_Unit_Hour, amount, formattedTime));
                }
            }
            break;

            case 108: {
                String reminderName = null;
                if (annunciation.getReminderName() != null) {
                    reminderName = reminderName(this.resources, this.rangeChecker, annunciation.getReminderName());
                }

                // No reminder number, or one with no name, means no notification. The title
                // carries the name, so the text is left empty.
                if (reminderName != null) {
                    header = resources.format(metadata.getTitleId(), reminderName);
                    text = "";
                }
            }
            break;

            case 109:
                // The day count only gates the content; it is not shown.
                if (annunciation.getDaysSinceSetChange() != null) {
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId());
                }
                break;

            case 110:
            case 140:
            case 797:
            case 798:
                // Fixed text with no arguments, the same as the default case.
                header = resources.format(metadata.getTitleId());
                text = resources.format(metadata.getMessageId());
                break;

            case 117: {
                header = resources.format(metadata.getTitleId());
                // All four fields must be present for a time to be shown. The time is built from
                // the cleared-hours and cleared-minutes fields. Otherwise the message is shown
                // without arguments.
                if (annunciation.getTimeWhenIOBClearedMins() != null && annunciation.getTimeWhenIOBClearedHours() != null
                        && annunciation.getIobPartialStatusRemainingHours() != null && annunciation.getIobPartialStatusRemainingMins() != null) {
                    TimeOfDay timeOfDay = new TimeOfDay(annunciation.getTimeWhenIOBClearedHours(), annunciation.getTimeWhenIOBClearedMins());
                    text = resources.format(metadata.getMessageId(),
                            formatTime(this.resources, this.rangeChecker, timeOfDay, displayFormats.getTwentyFourHoursTimeFormat()));
                } else {
                    text = resources.format(metadata.getMessageId());
                }
                break;
            }

            // All three need a contextual time, which is formatted into the message.
            case 786:
            case 807:
            case 815:
                if (annunciation.getContextualTime() != null) {
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId(),
                            formatTime(this.resources, this.rangeChecker, annunciation.getContextualTime(), displayFormats.getTwentyFourHoursTimeFormat()));
                }
                break;

            case 802:
                if (annunciation.getSgValue() != null) {
                    // detail keeps the bare glucose text, and the title gets it with units, or
                    // wrapped without units when it is a status text.
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.LOW_SG_SUSPEND_FAULT, annunciation.getSgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                    text = resources.format(metadata.getMessageId());
                }
                break;

            case 803:
                // Needs both the SG value and a time; the value goes into the title and the time
                // into the message.
                if (annunciation.getSgValue() != null && annunciation.getContextualTime() != null) {
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.LOW_SG_SUSPEND_FAULT, annunciation.getSgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                    text = resources.format(metadata.getMessageId(),
                            formatTime(this.resources, this.rangeChecker, annunciation.getContextualTime(), displayFormats.getTwentyFourHoursTimeFormat()));
                }
                break;

            case 809: {
                if (annunciation.getSgValue() != null) {
                    // Same range check as 802, but the value with units goes into the message, not
                    // the title.
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.LOW_SG_SUSPEND_FAULT, annunciation.getSgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                }
                break;
            }

            case 816:
                if (annunciation.getSgValue() != null) {
                    // Range-checked against the high-SG limit, so a value at the above-400
                    // sentinel shows the high status text.
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.HIGH_SG_FAULT, annunciation.getSgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                    text = resources.format(metadata.getMessageId());
                }
                break;

            case 819:
            case 820:
                if (annunciation.getBasalPattern() != null) {
                    // A null name leaves the header null, so no content is built.
                    String patternName = basalPatternName(this.resources, this.rangeChecker, annunciation.getBasalPattern());
                    if (patternName != null) {
                        header = resources.format(metadata.getTitleId());
                        text = resources.format(metadata.getMessageId(), patternName);
                    }
                }
                break;

            case 827:
                if (annunciation.getSgValue() != null) {
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.LOW_SG_SEVERE_FAULT, annunciation.getSgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                    // A missing limit on the annunciation falls back to the fixed severe-low text
                    // in severeLowLimitText.
                    text = resources.format(metadata.getMessageId(), severeLowLimitText(annunciation.getSevereLowSgLimit()));
                }
                break;

            case 833:
                if (annunciation.getBgValue() != null) {
                    // Uses the BG value, not the SG value, checked against the bolus-recommended
                    // limit.
                    detail = glucoseText(this.resources, this.rangeChecker, ParameterId.BOLUS_RECOMMENDED_FAULT, annunciation.getBgValue(), isMmolUnits());
                    header = resources.format(metadata.getTitleId());
                    text = resources.format(metadata.getMessageId(), formatValueWithUnits(this.resources, detail, isMmolUnits()));
                }
                break;

            case 836:
                // Needs no annunciation fields; only the unit picks the high-limit string.
                header = resources.format(metadata.getTitleId());
                text = resources.format(metadata.getMessageId(),
                        isMmolUnits() ? resources.getFormattedById(StringResources.BC_SID_GLUCOSE_HIGH_LIMIT_MMOL)
                                : resources.getFormattedById(StringResources.BC_SID_GLUCOSE_HIGH_LIMIT_MGDL));
                break;

            case 837:
            case 844:
                header = resources.format(metadata.getTitleId());
                // The title is always set; the expiration time goes into the message only when
                // both parts are present.
                if (annunciation.getSgExpirationTimeHours() != null && annunciation.getSgExpirationTimeMins() != null) {
                    TimeOfDay timeOfDay = new TimeOfDay(annunciation.getSgExpirationTimeHours(), annunciation.getSgExpirationTimeMins());
                    text = resources.format(metadata.getMessageId(),
                            formatTime(this.resources, this.rangeChecker, timeOfDay, displayFormats.getTwentyFourHoursTimeFormat()));
                } else {
                    text = resources.format(metadata.getMessageId());
                }
                break;

            case 843: {
                header = resources.format(metadata.getTitleId());
                // All four fields must be present for both times to be shown; otherwise the
                // message is shown without arguments.
                if (annunciation.getEarlyCalibrationTimeHours() != null && annunciation.getEarlyCalibrationTimeMins() != null
                        && annunciation.getSgExpirationTimeHours() != null && annunciation.getSgExpirationTimeMins() != null) {
                    TimeOfDay earlyCalTime = new TimeOfDay(annunciation.getEarlyCalibrationTimeHours(), annunciation.getEarlyCalibrationTimeMins());
                    TimeOfDay sgExpTime = new TimeOfDay(annunciation.getSgExpirationTimeHours(), annunciation.getSgExpirationTimeMins());
                    text = resources.format(metadata.getMessageId(),
                            formatTime(this.resources, this.rangeChecker, earlyCalTime, displayFormats.getTwentyFourHoursTimeFormat()),
                            formatTime(this.resources, this.rangeChecker, sgExpTime, displayFormats.getTwentyFourHoursTimeFormat()));
                } else {
                    text = resources.format(metadata.getMessageId());
                }
                break;
            }

            case 869: {
                TimeOfDay timeOfDay = annunciation.getContextualTime();
                if (timeOfDay != null) {
                    // The time goes into the title here, not the message.
                    header = resources.format(metadata.getTitleId(), formatTime(this.resources, this.rangeChecker, timeOfDay, displayFormats.getTwentyFourHoursTimeFormat()));
                    text = resources.format(metadata.getMessageId());
                }
            }
            break;

            default:
                // Any fault id not listed gets its title and message with no arguments.
                header = resources.format(metadata.getTitleId());
                text = resources.format(metadata.getMessageId());
                break;
        }

        return (header != null && text != null) ? new NotificationContent(header, text, detail) : null;
    }
}
