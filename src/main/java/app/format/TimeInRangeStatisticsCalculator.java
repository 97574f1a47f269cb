/*
 * Computes time-in-range percentages and the mean sensor glucose from pump glucose records.
 * getAdjustedSgValues keeps records within a day of the pump's current time that carry a usable
 * sensor status, and clamps out-of-range readings to fixed numbers. calculate then counts readings
 * above 180 and below 70 and averages all values. The list returned by getAdjustedSgValues has the
 * form calculate expects.
 */
package app.format;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.SensorStatus;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TimeInRangeStatisticsCalculator {

    private static final Logger logger = LoggerFactory.getLogger(TimeInRangeStatisticsCalculator.class.getSimpleName());

    private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    /**
     * Only these four statuses pass the filter; a record with any other status is dropped.
     */
    private static final List<SensorStatus> VALID_SENSOR_STATUSES = Arrays.asList(SensorStatus.SENSOR_SG_AVAILABLE,
            SensorStatus.SENSOR_VALUE_BELOW_40, SensorStatus.SENSOR_VALUE_BELOW_BOTTOM,
            SensorStatus.SENSOR_VALUE_ABOVE_400);

    /**
     * Calculates TIR Statistics
     *
     * @param sgHexValues sg values, below 40 = 40, below bottom 50 = 50, above 400 = 400
     */
    public static TimeInRangeStatistics calculate(final List<Integer> sgHexValues) {

        if (logger.isDebugEnabled()) {
            logger.debug("Calculating TIR statistics, valid SG values available {}, values = {}",
                    sgHexValues.size(), Arrays.toString(sgHexValues.toArray()));
        }
        int low = 0;
        int high = 0;
        int sum = 0;
        final int size = sgHexValues.size();
        // An empty list skips the loop and returns EMPTY, which also avoids dividing by zero.
        TimeInRangeStatistics timeInRangeStatistics = TimeInRangeStatistics.EMPTY;
        if (!sgHexValues.isEmpty()) {
            for (int value : sgHexValues) {
                // Values of exactly 180 or 70 count as in range.
                if (Float.valueOf(value) > 180) {
                    high++;
                } else if (Float.valueOf(value) < 70) {
                    low++;
                }
                sum += value;
            }

            // Math.round rounds halves up, so 37.5 becomes 38.
            int highPct = Math.round(((float) high * 100 / size));
            final int lowPct = Math.round(((float) low * 100 / size));
            // Rounding may push the total above 100 %; take the excess from the high share.
            if (highPct + lowPct > 100) {
                // With 8 values, 3 high and 5 low round to 38 and 63; the total of 101 makes
                // highPct 37 and targetPct 0.
                highPct = 100 - lowPct;
            }
            int targetPct = 100 - highPct - lowPct;

            // The mean is a float over every value, including clamped ones such as 40, 50 or 400.
            timeInRangeStatistics = new TimeInRangeStatistics(targetPct, highPct, lowPct, (float) sum / size);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Calculated TIR statistics = {}", timeInRangeStatistics);
        }
        return timeInRangeStatistics;
    }

    private static boolean isValidRecord(PumpTime currentPumpTime, GlucoseRecord record) {
        // A null pump time rejects every record. Otherwise a record passes when pump time minus
        // its inferred time (seconds converted to milliseconds) is at most 24 hours, so records
        // dated after the pump time give a negative difference and also pass.
        return currentPumpTime != null &&
                currentPumpTime.getPumpTimeMillis() - TimeUnit.SECONDS.toMillis(record.timeInfo.getInferredTime()) <= ONE_DAY_MILLIS &&
                VALID_SENSOR_STATUSES.contains(record.sensorStatus);
    }

    public static List<Integer> getAdjustedSgValues(List<GlucoseRecord> last24HoursRecords, PumpTime currentPumpTime,
                                                    SolvaVo solvaVo) {

        // A null pump time is not logged but still reaches the loop, where isValidRecord drops
        // every record and the result is an empty list.
        if (currentPumpTime != null && logger.isDebugEnabled()) {
            logger.debug("Current pump time: {}", DateTimeUtils.formatTimestamp(currentPumpTime.getPumpTimeMillis()));
        }
        List<Integer> sgValues = new ArrayList<>();
        for (GlucoseRecord record : last24HoursRecords) {
            if (isValidRecord(currentPumpTime, record)) {
                int sgValue = record.sgValue;
                // A below-40 reading becomes 40 on older versions and 50 when isAhclOrNewer holds;
                // below-bottom always becomes 50 and above-400 becomes 400.
                if (record.sensorStatus == SensorStatus.SENSOR_VALUE_BELOW_40) {
                    if (!SolvaVo.isAhclOrNewer(solvaVo)) {
                        sgValue = 40;
                    } else {
                        sgValue = 50;
                    }
                } else if (record.sensorStatus == SensorStatus.SENSOR_VALUE_BELOW_BOTTOM) {
                    sgValue = 50;
                } else if (record.sensorStatus == SensorStatus.SENSOR_VALUE_ABOVE_400) {
                    sgValue = 400;
                } else if (SolvaVo.isAhclOrNewer(solvaVo) && sgValue < 50) {
                    sgValue = 50;
                }
                sgValues.add(sgValue);
            }
        }
        return sgValues;
    }

}
