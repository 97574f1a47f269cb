package graph.overlay;

import app.chart.TimeLabelFormatter;

import java.util.Date;

/**
 * The time axis label cache: "Hour", "Time" and "AM/PM" texts of a timestamp.
 */
public class SeriesState extends DayLabelCache<Long> {
    private final TimeLabelFormatter formatter;

    public SeriesState(TimeLabelFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    protected String formatValue(Long value, String format, long durationUntilNow) {
        Date date = new Date(value);
        switch (format) {
            case "Hour":
                return formatter.formatHour(date);
            case "Time":
                return formatter.formatHourMinute(date);
            case "AM/PM":
                return formatter.formatAmPm(date);
            default:
                return "";
        }
    }
}
