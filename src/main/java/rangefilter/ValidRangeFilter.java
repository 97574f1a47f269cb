/*
 * Checks pump events, glucose records, dates and individual parameter values against range
 * descriptors given at construction. The constructor keeps only the data items of the first
 * ValidRanges entry whose interface version contains "1.0". Every check looks up a parameter's
 * DataItem by name, falling back to DEFAULT_DATA_ITEM. It then takes the first Conditional whose
 * conditions match the supplied dependency values, or else the item's own interval and value set,
 * and tests the value against that rule. Filtering keeps unchecked event types and records without
 * an available sensor value, and drops checked entries that fail.
 */
package rangefilter;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.MealEventParam;
import com.pririrex.minimed.bl.oor.model.Condition;
import com.pririrex.minimed.bl.oor.model.Conditional;
import com.pririrex.minimed.bl.oor.model.DataItem;
import com.pririrex.minimed.bl.oor.model.EmptyValuesInterval;
import com.pririrex.minimed.bl.oor.model.ValidRanges;
import com.pririrex.minimed.bl.oor.model.ValuesInterval;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pump.parameter.ParameterId;

import static com.pririrex.minimed.bl.dataprovider.model.SensorStatus.SENSOR_SG_AVAILABLE;
import static com.pririrex.minimed.bl.oor.model.DataItem.DEFAULT_DATA_ITEM;
import static java.util.Collections.emptyList;
import static java.util.Collections.unmodifiableList;
import static pump.parameter.ParameterId.BG_KG_PER_L;
import static pump.parameter.ParameterId.BOLUS_ID;
import static pump.parameter.ParameterId.CALIBRATION_BG_KG_PER_L;
import static pump.parameter.ParameterId.DATE_DAY;
import static pump.parameter.ParameterId.DATE_DST_SHIFT;
import static pump.parameter.ParameterId.DATE_MONTH;
import static pump.parameter.ParameterId.DATE_TIMEZONE_SHIFT;
import static pump.parameter.ParameterId.DATE_YEAR;
import static pump.parameter.ParameterId.DELIVERED_EXTENDED_BOLUS_AMOUNT;
import static pump.parameter.ParameterId.DELIVERED_FAST_BOLUS_AMOUNT;
import static pump.parameter.ParameterId.EFFECTIVE_BOLUS_DURATION;
import static pump.parameter.ParameterId.FOOD_AMOUNT;
import static pump.parameter.ParameterId.IDS_BOLUS_TYPE;
import static pump.parameter.ParameterId.IDS_SG;
import static pump.parameter.ParameterId.PROGRAMMED_BOLUS_DURATION;
import static pump.parameter.ParameterId.PROGRAMMED_EXTENDED_BOLUS_AMOUNT;
import static pump.parameter.ParameterId.PROGRAMMED_FAST_BOLUS_AMOUNT;
import static pump.parameter.ParameterId.TIME_HOURS;
import static pump.parameter.ParameterId.TIME_MINUTES;
import static pump.parameter.ParameterId.TIME_SECONDS;

/**
 * Filters events and glucose records out of range
 */
public class ValidRangeFilter implements RecordFilter {

    /**
     * Used with scale 5 on both sides of every set comparison. For example, 0.123455 and 0.12346
     * both round to 0.12346 and compare equal.
     */
    private static final RoundingMode defaultRoundingMode = RoundingMode.HALF_UP;

    /**
     * Keyed by parameter name string. The map is empty when no descriptor matched or none were
     * given, and every lookup then falls back to DEFAULT_DATA_ITEM.
     */
    private final Map<String, DataItem> rangesByItem;

    /**
     * Constructs an instance of filter with list of valid ranges descriptors.
     *
     * @param validRanges valid ranges, may be null.
     */
    public ValidRangeFilter(List<ValidRanges> validRanges) {
        // A null list becomes an empty one, so findDataItems can loop without a null check. A
        // non-null list is wrapped in a read-only view.
        validRanges = validRanges != null ? unmodifiableList(validRanges) : emptyList();
        rangesByItem = findDataItems("1.0", validRanges);
    }

    @Override
    public List<Event> filterEvents(List<Event> events) {
        // A new list is built on each call. It keeps the input order, and the input list is only
        // read.
        List<Event> result = new ArrayList<>();
        for (Event event : events) {
            // Only these four types have range checks. Each reads its typed extras and keeps the
            // event only if they pass.
            switch (event.type) {
                case BLOOD_GLUCOSE:
                    BgEventParam bgParams = event.getExtras(BgEventParam.class);
                    if (isBgInRange(bgParams)) {
                        result.add(event);
                    }
                    break;
                case MEAL:
                    MealEventParam mealParams = event.getExtras(MealEventParam.class);
                    if (isMealInRange(mealParams)) {
                        result.add(event);
                    }
                    break;
                case BOLUS:
                    BolusEventParam bolusParams = event.getExtras(BolusEventParam.class);
                    if (isBolusInRange(bolusParams)) {
                        result.add(event);
                    }
                    break;
                case CALIBRATION:
                    CalibrationEventParam calibrationParams = event.getExtras(CalibrationEventParam.class);
                    if (isCalibrationInRange(calibrationParams)) {
                        result.add(event);
                    }
                    break;
                // Events of any other type are kept without checks.
                default:
                    result.add(event);
            }
        }
        return result;
    }

    @Override
    public List<GlucoseRecord> filterGlucoseRecords(List<GlucoseRecord> glucoseRecords) {
        List<GlucoseRecord> result = new ArrayList<>();
        for (GlucoseRecord record : glucoseRecords) {
            // A record whose status is not SENSOR_SG_AVAILABLE is kept without looking at sgValue.
            // Only records that report an available value are tested against the IDS_SG range.
            if (record.sensorStatus != SENSOR_SG_AVAILABLE || isValidParameter(IDS_SG, record.sgValue)) {
                result.add(record);
            }
        }
        return result;
    }

    @Override
    public boolean isValidCgmSessionStartTime(CgmSessionStartTime cgmSessionStartTime) {
        // All three checks run even when an earlier one fails. A null time zone or DST offset
        // counts as valid.
        boolean validDateTime = isValidDateTime(cgmSessionStartTime.getBaseDateTime());
        boolean validTimeZone = isTimeZoneOffsetValid(cgmSessionStartTime.getTimeZoneOffset());
        boolean validDstOffset = isDstOffsetValid(cgmSessionStartTime.getDstOffset());
        return validDateTime && validTimeZone && validDstOffset;
    }

    @Override
    public boolean isValidParameterPair(ParameterId target, double targetValue, ParameterId dependency, Double dependencyValue) {
        // The dependency becomes a one-entry map. A conditional can match only if each of its
        // conditions names this dependency, and a null dependencyValue never satisfies a
        // condition.
        Map<String, Double> dependencyValues = singleValueMap(dependency, dependencyValue);
        return isValueWithin(target.nameString, targetValue, dependencyValues);
    }

    @Override
    public boolean isValidDateTime(DateTime dateTime) {
        // Year, month and day may be null and then count as valid. Hours, minutes and seconds are
        // checked unconditionally.
        boolean yearValid = ((dateTime.getYear() == null) || isValidParameter(DATE_YEAR, dateTime.getYear()));
        boolean monthValid = ((dateTime.getMonth() == null) || isValidParameter(DATE_MONTH, dateTime.getMonth()));
        boolean dayValid = ((dateTime.getDay() == null) || isValidParameter(DATE_DAY, dateTime.getDay()));
        boolean hoursValid = isValidParameter(TIME_HOURS, dateTime.getHours());
        boolean minutesValid = isValidParameter(TIME_MINUTES, dateTime.getMinutes());
        boolean secondsValid = isValidParameter(TIME_SECONDS, dateTime.getSeconds());
        return yearValid && monthValid && dayValid && hoursValid && minutesValid && secondsValid;
    }

    @Override
    public boolean isValidParameter(ParameterId parameterId, double value) {
        // With an empty dependency map, no conditional that has at least one condition can match.
        // The item's own interval and value set therefore decide the result, unless a conditional
        // with no conditions comes first.
        return isValueWithin(parameterId.nameString, value, Collections.emptyMap());
    }

    /**
     * Core check shared by every public method. Unknown item names use DEFAULT_DATA_ITEM, so their
     * result depends on that item's interval and set.
     */
    boolean isValueWithin(String item, double value, Map<String, Double> dependencies) {
        DataItem dataItem = itemOrDefault(item, rangesByItem);
        Rule rule = matchingRule(dataItem, dependencies);
        return isWithin(rule, value);
    }

    /**
     * A HashMap accepts a null value. Such an entry makes every condition on this item fail in
     * ruleIfConditionsMet.
     */
    private static Map<String, Double> singleValueMap(ParameterId target, Double targetValue) {
        Map<String, Double> dependencyValues = new HashMap<>();
        dependencyValues.put(target.nameString, targetValue);
        return dependencyValues;
    }

    /**
     * Rounds the value and each candidate to scale places with HALF_UP, then compares them. For
     * example, a float 0.1f widened to double is 0.10000000149011612, which rounds to 0.10000 and
     * matches a set entry of 0.1. An empty set gives false, and a NaN or infinite value makes
     * BigDecimal.valueOf throw NumberFormatException.
     */
    private static boolean containsRounded(Set<Double> validValues, double value, int scale) {
        BigDecimal targetValue = BigDecimal.valueOf(value).setScale(scale, defaultRoundingMode);
        for (double validValue : validValues) {
            BigDecimal roundedValidValue = BigDecimal.valueOf(validValue).setScale(scale, defaultRoundingMode);
            if (roundedValidValue.compareTo(targetValue) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A name that is not in the map falls back to DEFAULT_DATA_ITEM.
     */
    private static DataItem itemOrDefault(String item, Map<String, DataItem> rangeItems) {
        return rangeItems.containsKey(item) ? rangeItems.get(item) : DEFAULT_DATA_ITEM;
    }

    /**
     * Returns the data items of the first descriptor whose interface version contains the target
     * and ignores any later matches. With no match, or with an empty list, the result is the
     * immutable empty map.
     */
    private static Map<String, DataItem> findDataItems(String targetInterfaceVersion, List<ValidRanges> validRanges) {
        Map<String, DataItem> result = Collections.emptyMap();
        for (ValidRanges valRange : validRanges) {
            if (valRange.getInterfaceVersion().contains(targetInterfaceVersion)) {
                result = valRange.getDataItems();
                break;
            }
        }
        return result;
    }

    /**
     * Conditionals are tried in list order and the first match wins, so their order in the
     * descriptor sets their priority. When none matches, the item's own interval and value set
     * form the rule.
     */
    private static Rule matchingRule(DataItem dataItem, Map<String, Double> dependencies) {
        Rule matchingRule = null;
        for (Conditional cond : dataItem.getConditionals()) {
            matchingRule = ruleIfConditionsMet(cond, dependencies);
            if (matchingRule != null) {
                break;
            }
        }
        if (matchingRule == null) {
            matchingRule = new Rule(dataItem.getValidValuesInterval(), dataItem.getValidValuesSet());
        }

        return matchingRule;
    }

    /**
     * Conditions are combined with AND. Each must name an item present in dependencies whose
     * value, rounded to 5 places, appears in the condition's set. An empty conditions list matches
     * any dependencies. Returns null on the first failure so that matchingRule moves on to the
     * next conditional.
     */
    private static Rule ruleIfConditionsMet(Conditional cond, Map<String, Double> dependencies) {
        boolean allConditionsMatch = true;
        for (Condition condition : cond.getConditionsCombinedByAnd()) {
            String conditionItem = condition.getItem();
            Set<Double> conditionSet = condition.getValuesSet();
            Double value = dependencies.get(conditionItem);
            if (value == null || !containsRounded(conditionSet, value, 5)) {
                allConditionsMatch = false;
                break;
            }
        }
        return allConditionsMatch ? new Rule(cond.getValidValuesInterval(), cond.getValidValuesSet()) : null;
    }

    /**
     * A value passes in three cases: the rule has no constraints at all (the EmptyValuesInterval
     * singleton, compared by identity, together with an empty set), the interval's contains check
     * accepts the value, or the value equals a set entry after rounding.
     */
    private static boolean isWithin(Rule rule, double value) {
        ValuesInterval interval = rule.interval;
        Set<Double> validValues = rule.validValues;
        return (interval == EmptyValuesInterval.INSTANCE && validValues.isEmpty())
                || interval.contains(value, 5) || containsRounded(validValues, value, 5);
    }

    private boolean isBgInRange(BgEventParam bgParams) {
        // The event value goes through convertMgDlToKgL before it is tested against the
        // BG_KG_PER_L range.
        BigDecimal bgKgll = TypeConversionUtilities.convertMgDlToKgL(new BigDecimal(bgParams.getBgValue()));
        return isValidParameter(BG_KG_PER_L, bgKgll.doubleValue());
    }

    private boolean isCalibrationInRange(CalibrationEventParam calibrationParams) {
        // Converted the same way as a BG event, but checked against the separate
        // CALIBRATION_BG_KG_PER_L range.
        BigDecimal bgKgll = TypeConversionUtilities.convertMgDlToKgL(new BigDecimal(calibrationParams.getBgValue()));
        return isValidParameter(CALIBRATION_BG_KG_PER_L, bgKgll.doubleValue());
    }

    private boolean isMealInRange(MealEventParam mealParams) {
        return isValidParameter(FOOD_AMOUNT, mealParams.getFoodAmount());
    }

    private boolean isBolusInRange(BolusEventParam bolusEvent) {
        BolusType bolusType = bolusEvent.getType();
        // An UNDETERMINED type rejects the event before any range lookup.
        if (bolusType == BolusType.UNDETERMINED) {
            return false;
        }
        boolean isDeliveredType = bolusEvent.getDelivered();
        // The bolus type's numeric value is the only dependency for every check that follows.
        // Conditionals on IDS_BOLUS_TYPE can therefore give each type its own ranges.
        Map<String, Double> typeValues = singleValueMap(IDS_BOLUS_TYPE, (double) bolusType.getValue());
        // The bolus id must be in range for this type before any amount is checked.
        if (!isValueWithin(BOLUS_ID.nameString, bolusEvent.getId(), typeValues)) {
            return false;
        }

        // Delivered boluses are checked on their delivered amounts and effective duration as well
        // as their programmed values.
        return isDeliveredType ? isDeliveredBolusValid(bolusEvent, typeValues) : isProgrammedBolusValid(bolusEvent, typeValues);
    }

    private boolean isProgrammedBolusValid(BolusEventParam bolusEvent, Map<String, Double> typeValues) {
        // These float values widen to double when they are passed on. The 5-place rounding in set
        // matches absorbs the extra digits this adds.
        float fastAmountProgrammed = bolusEvent.getFastBolusAmountProgrammed();
        float extendedAmountProgrammed = bolusEvent.getExtendedBolusAmountProgrammed();
        float durationProgrammed = bolusEvent.getProgrammedBolusDuration();
        // Evaluation stops at the first failing check.
        return isValueWithin(PROGRAMMED_FAST_BOLUS_AMOUNT.nameString, fastAmountProgrammed, typeValues)
                && isValueWithin(PROGRAMMED_EXTENDED_BOLUS_AMOUNT.nameString, extendedAmountProgrammed, typeValues)
                && isValueWithin(PROGRAMMED_BOLUS_DURATION.nameString, durationProgrammed, typeValues);
    }

    private boolean isDeliveredBolusValid(BolusEventParam bolusEvent, Map<String, Double> typeValues) {
        float fastAmountDelivered = bolusEvent.getFastBolusAmountDelivered();
        float extendedAmountDelivered = bolusEvent.getExtendedBolusAmountDelivered();
        float fastAmountProgrammed = bolusEvent.getFastBolusAmountProgrammed();
        float xtendedAmountProgrammed = bolusEvent.getExtendedBolusAmountProgrammed();
        float durationProgrammed = bolusEvent.getProgrammedBolusDuration();
        float effectiveDuration = bolusEvent.getEffectiveBolusDuration();
        return isValueWithin(DELIVERED_FAST_BOLUS_AMOUNT.nameString, fastAmountDelivered, typeValues)
                && isValueWithin(DELIVERED_EXTENDED_BOLUS_AMOUNT.nameString, extendedAmountDelivered, typeValues)
                && isValueWithin(PROGRAMMED_FAST_BOLUS_AMOUNT.nameString, fastAmountProgrammed, typeValues)
                && isValueWithin(PROGRAMMED_EXTENDED_BOLUS_AMOUNT.nameString, xtendedAmountProgrammed, typeValues)
                && isValueWithin(PROGRAMMED_BOLUS_DURATION.nameString, durationProgrammed, typeValues)
                && isValueWithin(EFFECTIVE_BOLUS_DURATION.nameString, effectiveDuration, typeValues);
    }

    /**
     * A missing offset counts as valid.
     */
    private boolean isTimeZoneOffsetValid(Integer timeZoneOffset) {
        return (timeZoneOffset == null) || isValidParameter(DATE_TIMEZONE_SHIFT, timeZoneOffset);
    }

    private boolean isDstOffsetValid(Integer dstOffset) {
        return (dstOffset == null) || isValidParameter(DATE_DST_SHIFT, dstOffset);
    }

    /**
     * Holds the interval and value set chosen for one check, taken either from a matching
     * Conditional or from the DataItem's defaults.
     */
    private static class Rule {
        final ValuesInterval interval;
        final Set<Double> validValues;

        Rule(ValuesInterval valuesInterval, Set<Double> validValuesSet) {
            interval = valuesInterval;
            validValues = validValuesSet;
        }
    }
}
