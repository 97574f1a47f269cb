/*
 * Resolves a pump history event type to the converter for its payload in two steps: from event
 * type to data class, then from data class to converter instance. Both maps are filled only in the
 * constructor and are not written afterwards, so every lookup reads fixed state. The constructor
 * ends by checking that every event type except UNDEFINED has a data class and that each such
 * class has a converter, and it throws ConverterNotFoundException otherwise, so a gap fails at
 * construction instead of at lookup. Each data class has one converter instance, so event types
 * that share a class share that converter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConverterNotFoundException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.Converter;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.AnnunciationClearedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BgReadingData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusDeliveredEventPart2Data;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusEventPart1Data;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusProgrammedEventPart2Data;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CalibrationEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.CgmAnalyticsData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.Cl1TransitionEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.DeliveredBasalRateChangedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryRestartedEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.InsulinDeliveryStoppedEventData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxAutoBasalRateChangedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxBolusAmountChangedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MealData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MicroBolusData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.NgpReferenceTimeData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.ReferenceTimeData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.SgMeasurementData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateEndedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateStartedData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import converter2.ByteArrayConverter;
import converter2.StringConverter;
import converter2.VoidConverter;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HistoryEventDataConvertersFactory {

    /**
     * Keyed by the exact data class, so a lookup does not walk superclasses and a subclass of a
     * registered type finds nothing.
     */
    private final Map<Class<?>, Converter> instanceMap = new HashMap<>();
    /**
     * EnumMap keyed by event type, where several keys may point to the same data class.
     */
    private final Map<HistoryEventType, Class<?>> eventTypesMap = new EnumMap<>(HistoryEventType.class);

    HistoryEventDataConvertersFactory() {
        // One DateTimeConverter is both the converter registered for DateTime and the date helper
        // given to the two reference-time converters.
        DateTimeConverter dateTimeConverter = new DateTimeConverter();

        // No event type maps to Void, String or byte[], so these converters are reachable only
        // through getConverter by class; the data-type check allows such extra entries.
        registerConverter(Void.class, new VoidConverter());
        registerConverter(String.class, new StringConverter());
        registerConverter(byte[].class, new ByteArrayConverter());

        registerConverter(DateTime.class, dateTimeConverter);
        registerConverter(ReferenceTimeData.class, new ReferenceTimeDataConverter(dateTimeConverter));
        registerConverter(NgpReferenceTimeData.class, new NgpReferenceTimeDataConverter(dateTimeConverter));
        registerConverter(SgMeasurementData.class, new SgMeasurementDataConverter());
        registerConverter(BgReadingData.class, new BgReadingDataConverter());
        registerConverter(MealData.class, new MealDataConverter());
        registerConverter(TherapyContextData.class, new TherapyContextDataConverter());
        registerConverter(CalibrationEventData.class, new CalibrationEventDataConverter());
        registerConverter(MicroBolusData.class, new MicroBolusDataConverter());
        registerConverter(DeliveredBasalRateChangedData.class, new DeliveredBasalRateChangedDataConverter());
        registerConverter(BolusEventPart1Data.class, new BolusEventPart1DataConverter());
        registerConverter(Cl1TransitionEventData.class, new Cl1TransitionEventDataConverter());
        registerConverter(InsulinDeliveryStoppedEventData.class, new InsulinDeliveryStoppedEventDataConverter());
        registerConverter(InsulinDeliveryRestartedEventData.class, new InsulinDeliveryRestartedEventDataConverter());
        registerConverter(TempBasalRateStartedData.class, new TempBasalRateStartedDataConverter());
        registerConverter(TempBasalRateEndedData.class, new TempBasalRateEndedDataConverter());
        registerConverter(AnnunciationClearedData.class, new AnnunciationClearedConverter());
        registerConverter(PumpAnnunciation.class, new AnnunciationEventConverter());
        registerConverter(CgmAnalyticsData.class, new CgmAnalyticsDataConverter());
        registerConverter(MaxAutoBasalRateChangedData.class, new MaxAutoBasalRateChangedDataConverter());
        registerConverter(MaxBolusAmountChangedData.class, new MaxBolusAmountChangedDataConverter());
        registerConverter(BolusProgrammedEventPart2Data.class, new BolusProgrammedEventPart2DataConverter());
        registerConverter(BolusDeliveredEventPart2Data.class, new BolusDeliveredEventPart2DataConverter());

        // The order of these puts does not matter, but a later put for the same event type would
        // replace an earlier one without notice.
        eventTypesMap.put(HistoryEventType.REFERENCE_TIME, ReferenceTimeData.class);
        eventTypesMap.put(HistoryEventType.NGP_REFERENCE_TIME, NgpReferenceTimeData.class);
        eventTypesMap.put(HistoryEventType.SG_MEASUREMENT, SgMeasurementData.class);
        eventTypesMap.put(HistoryEventType.BG_READING, BgReadingData.class);
        eventTypesMap.put(HistoryEventType.MEAL, MealData.class);
        eventTypesMap.put(HistoryEventType.THERAPY_CONTEXT_EVENT, TherapyContextData.class);
        // Both calibration outcomes share CalibrationEventData and therefore the same converter
        // instance.
        eventTypesMap.put(HistoryEventType.CALIBRATION_COMPLETE, CalibrationEventData.class);
        eventTypesMap.put(HistoryEventType.CALIBRATION_REJECTED, CalibrationEventData.class);
        eventTypesMap.put(HistoryEventType.AUTO_BASAL_DELIVERY_EVENT, MicroBolusData.class);
        eventTypesMap.put(HistoryEventType.DELIVERED_BASAL_RATE_CHANGED, DeliveredBasalRateChangedData.class);
        // The first parts of programmed and delivered boluses both map to BolusEventPart1Data,
        // while their second parts have separate classes.
        eventTypesMap.put(HistoryEventType.BOLUS_PROGRAMMED_P1, BolusEventPart1Data.class);
        eventTypesMap.put(HistoryEventType.BOLUS_PROGRAMMED_P2, BolusProgrammedEventPart2Data.class);
        eventTypesMap.put(HistoryEventType.BOLUS_DELIVERED_P1, BolusEventPart1Data.class);
        eventTypesMap.put(HistoryEventType.BOLUS_DELIVERED_P2, BolusDeliveredEventPart2Data.class);
        eventTypesMap.put(HistoryEventType.CL1_TRANSITION_EVENT, Cl1TransitionEventData.class);
        eventTypesMap.put(HistoryEventType.INSULIN_DELIVERY_STOPPED_EVENT, InsulinDeliveryStoppedEventData.class);
        eventTypesMap.put(HistoryEventType.INSULIN_DELIVERY_RESTARTED_EVENT, InsulinDeliveryRestartedEventData.class);
        eventTypesMap.put(HistoryEventType.TEMP_BASAL_RATE_STARTED, TempBasalRateStartedData.class);
        eventTypesMap.put(HistoryEventType.TEMP_BASAL_RATE_ENDED, TempBasalRateEndedData.class);
        eventTypesMap.put(HistoryEventType.ANNUNCIATION_CLEARED_EVENT, AnnunciationClearedData.class);
        // Consolidated annunciations decode straight into the PumpAnnunciation model from the
        // exchange package.
        eventTypesMap.put(HistoryEventType.ANNUNCIATION_CONSOLIDATED_EVENT, PumpAnnunciation.class);
        eventTypesMap.put(HistoryEventType.CGM_ANALYTICS_DATA_BACKFILL, CgmAnalyticsData.class);
        eventTypesMap.put(HistoryEventType.MAX_AUTO_BASAL_RATE_CHANGED, MaxAutoBasalRateChangedData.class);
        eventTypesMap.put(HistoryEventType.MAX_BOLUS_AMOUNT_CHANGED, MaxBolusAmountChangedData.class);

        // Both checks must run after every register and put call above. Adding a HistoryEventType
        // constant without a put here, or mapping a class that has no registered converter, makes
        // the constructor throw.
        checkForUnmappedEventTypes();
        checkForUnmappedDataTypes();
    }

    private void checkForUnmappedDataTypes() {
        // Copies the values first, because removeAll on the map's own values view would delete the
        // map's entries.
        Set<Class<?>> unmapped = new HashSet<>(eventTypesMap.values());
        unmapped.removeAll(instanceMap.keySet());
        if (!unmapped.isEmpty()) {
            throw new ConverterNotFoundException("No converters mapped for data types: " + unmapped);
        }
    }

    private void checkForUnmappedEventTypes() {
        // Starts from every constant and drops UNDEFINED, the one type allowed to have no data
        // class; an enum constant added later and left out of the puts ends up in the error
        // message.
        Set<HistoryEventType> unmapped = EnumSet.allOf(HistoryEventType.class);
        unmapped.remove(HistoryEventType.UNDEFINED);
        unmapped.removeAll(eventTypesMap.keySet());
        if (!unmapped.isEmpty()) {
            throw new ConverterNotFoundException("No data types mapped for history event types: " + unmapped);
        }
    }

    /**
     * The type parameter ties each class to a converter of the same type at compile time; a second
     * call for the same class replaces the first.
     */
    private <T> void registerConverter(Class<T> converterType, Converter<T> converter) {
        instanceMap.put(converterType, converter);
    }

    /**
     * Get converter by the data type it handles.
     *
     * @param converterType data type
     * @param <T>           data type handled by the converter
     * @return converter instance
     */
    @SuppressWarnings("unchecked")
    public <T> Converter<T> getConverter(Class<? extends T> converterType) {
        // Exact-class lookup. The unchecked cast relies on registerConverter having paired each
        // class with a matching converter.
        Converter result = instanceMap.get(converterType);
        if (result == null) {
            throw new ConverterNotFoundException(converterType);
        }
        return result;
    }

    /**
     * Get converter by history event type.
     *
     * @param eventType history event type
     * @return converter instance
     */
    public Converter getConverterForEventType(HistoryEventType eventType) {
        // UNDEFINED has no entry, and EnumMap.get also returns null for a null key, so both cases
        // end in the exception below.
        Class<?> converterType = eventTypesMap.get(eventType);
        if (converterType == null) {
            throw new ConverterNotFoundException("Converter not found for history event of '" + eventType + "' type");
        }
        // Once the constructor checks have passed, this class lookup finds a converter for every
        // mapped class.
        return getConverter(converterType);
    }

    /**
     * True for every constant except UNDEFINED once construction succeeds, and false for null;
     * callers can test this before getConverterForEventType to avoid its exception.
     */
    public boolean isSupportedEventType(HistoryEventType eventType) {
        return eventTypesMap.keySet().contains(eventType);
    }
}
