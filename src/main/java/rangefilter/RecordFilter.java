package rangefilter;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;

import java.util.List;

import pump.parameter.ParameterPredicates;

/**
 * Filters events and glucose records.
 */
public interface RecordFilter extends ParameterPredicates {

    /**
     * Returns a list of events that satisfy filter constraints.
     */
    List<Event> filterEvents(List<Event> events);

    /**
     * Returns a list of glucose records that satisfy filter constraints.
     */
    List<GlucoseRecord> filterGlucoseRecords(List<GlucoseRecord> glucoseRecords);
}
