/*
 * Adds time-in-range metrics to the periodic payload from statistics read by blocking on
 * TimeInRangeDataProvider. The payload is ensured before the check, and the metrics block is
 * attached only when the statistics are not empty, so an empty result leaves the metrics unset.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;
import com.pririrex.minimed.data.syvador.model.TimeInRangeMetrics;

import periodic.PeriodicAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeInRangePackager extends BasePackager {

    private final static Logger LOG = LoggerFactory.getLogger("TimeInRangePackager");

    private TimeInRangeDataProvider statisticsProvider;

    TimeInRangePackager(TimeInRangeDataProvider statisticsProvider) {
        this.statisticsProvider = statisticsProvider;
    }

    @Override
    public void pack(BleNgpPeriodic blePeriodic) {
        LOG.debug("Collecting Time in range statistics...");
        logPeriodicDateTime(LOG, blePeriodic);

        // Blocks the calling thread until the statistics arrive, and an error from the source is
        // rethrown from pack.
        TimeInRangeStatistics timeInRangeStatistics = statisticsProvider.getTimeInRangeSingle().blockingGet();

        PeriodicPayload payload = PeriodicAccessor.ensurePayload(blePeriodic);
        if (!timeInRangeStatistics.isEmpty()) {// Avoid adding empty time in range stats
            // The average is sent twice: rounded to the nearest whole number (142.6 becomes 143)
            // and unrounded as averageSGFloat.
            payload.timeInRangeMetrics(new TimeInRangeMetrics()
                    .timeInRange(timeInRangeStatistics.getSgInRangePercent())
                    .aboveHyperLimit(timeInRangeStatistics.getSgAbovePercent())
                    .belowHypoLimit(timeInRangeStatistics.getSgBelowPercent())
                    .averageSG(Math.round(timeInRangeStatistics.getAverageSgValue()))
                    .averageSGFloat(timeInRangeStatistics.getAverageSgValue()));
        }
        LOG.debug("Collecting Time in rage completed.");
    }
}
