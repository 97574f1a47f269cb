/*
 * Converts BOLUS-type history Events into InsulinEvents, copying the id, completion state,
 * programmed and delivered fast and extended amounts, and durations from the BolusEventParam
 * extras. Bolus type and activation type are translated through helpers. The bolus type is matched
 * by constant name, and the activation type goes through an explicit switch with a null fallback.
 * An unsupported type, or a non-BOLUS event, ends in IllegalArgumentException, so callers get
 * either a filled event or an exception.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.syvador.model.InsulinEvent;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model bolus event into a SyvaDor InsulinEvent.
 */
public final class InsulinEventConverter extends HistoryEventConverter<Event, InsulinEvent> {

    /**
     * Maps each pump activation constant to its SyvaDor counterpart, with COMMANDED_BOLUS becoming
     * AUTOCORRECTION rather than a same-named value. A null argument would throw
     * NullPointerException at the switch, which is why resolveActivationType checks for null
     * first.
     */
    private static InsulinEvent.ActivationTypeEnum toActivationType(BolusActivationType activationType) {
        switch (activationType) {
            case UNDETERMINED:
                return InsulinEvent.ActivationTypeEnum.UNDETERMINED;
            case MANUAL_BOLUS:
                return InsulinEvent.ActivationTypeEnum.MANUAL;
            case RECOMMENDED_BOLUS:
                return InsulinEvent.ActivationTypeEnum.RECOMMENDED;
            case MANUALLY_CHANGED_RECOMMENDED_BOLUS:
                return InsulinEvent.ActivationTypeEnum.MANUALLY_CHANGED_RECOMMENDED;
            case COMMANDED_BOLUS:
                return InsulinEvent.ActivationTypeEnum.AUTOCORRECTION;
        }

        // Reached only for constants the switch does not list, so a BolusActivationType value
        // outside the five cases fails here.
        throw new IllegalArgumentException(String.format("Bolus activation type is not supported by the SyvaDor spec: %s", activationType));
    }

    private static InsulinEvent.ActivationTypeEnum resolveActivationType(BolusEventParam bolusEventParam) {
        BolusActivationType activationType = bolusEventParam.getBolusActivationType();

        // In case the activation type could not be determined, return the UNDETERMINED type.
        return activationType == null ? InsulinEvent.ActivationTypeEnum.UNDETERMINED : toActivationType(activationType);
    }

    /**
     * Maps by constant name, so the pump and SyvaDor names must match exactly. A null bolus type
     * throws NullPointerException at name().
     */
    private static InsulinEvent.BolusTypeEnum toBolusType(BolusType bolusType) {
        InsulinEvent.BolusTypeEnum syvadorBolusType = InsulinEvent.BolusTypeEnum.fromValue(bolusType.name());

        // A null from fromValue means no SyvaDor value matches the name. It is turned into an
        // exception, so no InsulinEvent is built with a missing bolus type.
        if (syvadorBolusType == null) {
            throw new IllegalArgumentException(String.format("Bolus type is not supported by the SyvaDor spec: %s", bolusType));
        }

        return syvadorBolusType;
    }

    @Override
    protected Class<Event> recordClass() {
        return Event.class;
    }

    @Override
    protected InsulinEvent createEvent(Event historyEvent) {
        Event.EventType historyEventType = historyEvent.type;

        if (historyEventType == Event.EventType.BOLUS) {
            BolusEventParam bolusEventParam = historyEvent.getExtras(BolusEventParam.class);
            InsulinEvent insulinEvent = new InsulinEvent();
            insulinEvent.setDateTime(DateTimeUtils.formatIsoSeconds(historyEvent.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
            insulinEvent.setType(EventType.INSULIN);
            insulinEvent.setId(bolusEventParam.getId());
            insulinEvent.setCompleted(bolusEventParam.getDelivered());
            // Throws for bolus types that SyvaDor cannot represent.
            insulinEvent.setBolusType(toBolusType(bolusEventParam.getType()));
            // Programmed and delivered values are copied as matching pairs of fast amount,
            // extended amount and duration, so the event holds both what was set up and what was
            // given.
            insulinEvent.setProgrammedFastAmount(bolusEventParam.getFastBolusAmountProgrammed());
            insulinEvent.setProgrammedExtendedAmount(bolusEventParam.getExtendedBolusAmountProgrammed());
            insulinEvent.setProgrammedDuration(bolusEventParam.getProgrammedBolusDuration());
            insulinEvent.setDeliveredFastAmount(bolusEventParam.getFastBolusAmountDelivered());
            insulinEvent.setDeliveredExtendedAmount(bolusEventParam.getExtendedBolusAmountDelivered());
            insulinEvent.setEffectiveDuration(bolusEventParam.getEffectiveBolusDuration());
            insulinEvent.setActivationType(resolveActivationType(bolusEventParam));
            insulinEvent.setUnknownIncompletedFlag(bolusEventParam.getUnknownIncompletedFlag());
            return insulinEvent;
        }

        throw new IllegalArgumentException(String.format("Cannot convert event of type %s to the %s type.", historyEvent.type, EventType.INSULIN));
    }
}
