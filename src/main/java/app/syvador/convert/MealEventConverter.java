/*
 * Produces a MealEvent from a MEAL-type history Event, taking its time and the food amount from
 * the MealEventParam extras. Since recordClass is Event, the exact-class check in the base apply
 * accepts all Events. The type check here throws IllegalArgumentException for the rest.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.MealEventParam;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.syvador.model.MealEvent;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model's meal event into a SyvaDor MealEvent.
 */
public final class MealEventConverter extends HistoryEventConverter<Event, MealEvent> {

    @Override
    protected Class<Event> recordClass() {
        return Event.class;
    }

    @Override
    protected MealEvent createEvent(Event historyEvent) {
        Event.EventType historyEventType = historyEvent.type;

        if (historyEventType == Event.EventType.MEAL) {
            MealEventParam mealEventParam = historyEvent.getExtras(MealEventParam.class);
            MealEvent mealEvent = new MealEvent();
            mealEvent.setType(EventType.MEAL);
            mealEvent.setDateTime(DateTimeUtils.formatIsoSeconds(historyEvent.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
            // The food amount is passed through as MealEventParam reports it, with no conversion
            // here.
            mealEvent.setAmount(mealEventParam.getFoodAmount());
            return mealEvent;
        }

        throw new IllegalArgumentException(String.format("Cannot convert event of type %s to the %s type.", historyEvent.type, EventType.MEAL));
    }
}
