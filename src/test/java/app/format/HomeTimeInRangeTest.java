package app.format;

import static org.junit.Assert.assertEquals;

import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;

import java.util.Arrays;

import org.junit.Test;

/**
 * Time in range on the home screen's second page: 70 and 180 are in range, and a rounding excess
 * over 100 % is taken from the high share.
 */
public class HomeTimeInRangeTest {

    @Test
    public void limitsCountAsInRange() {
        TimeInRangeStatistics statistics = TimeInRangeStatisticsCalculator.calculate(Arrays.asList(60, 70, 180, 181));

        assertEquals(50, statistics.getSgInRangePercent());
        assertEquals(25, statistics.getSgAbovePercent());
        assertEquals(25, statistics.getSgBelowPercent());
        assertEquals(122.75f, statistics.getAverageSgValue(), 0.001f);
    }

    @Test
    public void roundingExcessComesOffTheHighShare() {
        // 3 of 8 high (37.5 -> 38) and 5 of 8 low (62.5 -> 63) would add up to 101.
        TimeInRangeStatistics statistics = TimeInRangeStatisticsCalculator.calculate(
                Arrays.asList(200, 200, 200, 60, 60, 60, 60, 60));

        assertEquals(37, statistics.getSgAbovePercent());
        assertEquals(63, statistics.getSgBelowPercent());
        assertEquals(0, statistics.getSgInRangePercent());
    }
}
