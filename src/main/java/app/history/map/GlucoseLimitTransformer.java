/*
 * Expands the sensor glucose limit schedule of one settings type into a list of time-stamped limit
 * points. buildGlucoseLimits walks UTC days from the day of the bundle's time to the day of the
 * pump time. For each day, buildLimitsForType turns the schedule's blocks into points, using
 * findSegment for each block's start minute. Blocks before the bundle's time are folded into one
 * point at that time, and blocks after the pump time are dropped. The points are logged before
 * being emitted.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgSettingsTemplate;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings.SgSettingsType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettingsResponse.Flag;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.reactivestreams.Publisher;

public class GlucoseLimitTransformer
        implements FlowableTransformer<SgSettingsBundle, List<GlucoseLimit>> {

    private static final Logger LOGGER = LoggerFactory.getLogger("GlucoseLimitTransformer");

    GlucoseLimitTransformer() {
    }

    @Override
    public Publisher<List<GlucoseLimit>> apply(Flowable<SgSettingsBundle> upstream) {
        return upstream.map(GlucoseLimitTransformer::buildGlucoseLimits);
    }

    private static List<GlucoseLimit> buildGlucoseLimits(SgSettingsBundle settingsBundle) {
        List<GlucoseLimit> glucoseLimits = new ArrayList<>();

        long dateTime = settingsBundle.timeInfo.inferredTimeMillis();
        long currentPumpTime = settingsBundle.pumpTime.getPumpTimeMillis();

        // Both ends are truncated to UTC midnight, so a bundle time and a pump time on the same
        // UTC day give a single pass.
        dateTime = truncateToDateStart(dateTime);
        long currentDateTime = truncateToDateStart(currentPumpTime);

        Logger logger = LOGGER;

        logger.debug("Start time for limits: {}.", DateTimeUtils.formatTimestamp(settingsBundle.timeInfo.inferredTimeMillis()));
        logger.debug("Today time: {}.", DateTimeUtils.formatTimestamp(settingsBundle.pumpTime.getPumpTimeMillis()));

        // Compares day counts since the epoch, so each UTC day between the two ends, both
        // included, gets one pass; a bundle time after the pump time builds no points.
        while (TimeUnit.MILLISECONDS.toDays(currentDateTime) >= TimeUnit.MILLISECONDS.toDays(dateTime)) {
            glucoseLimits.addAll(buildLimitsForType(settingsBundle.limits,
                    settingsBundle.sgSettingsType,
                    dateTime, settingsBundle.timeInfo.inferredTimeMillis(), settingsBundle.pumpTime.getPumpTimeMillis()));

            dateTime += TimeUnit.DAYS.toMillis(1);
        }

        for (int i = 0; i < glucoseLimits.size(); i++) {
            GlucoseLimit glucoseLimit = glucoseLimits.get(i);
            logger.info("{} limit graph point {}: value = {} startTime = {}", settingsBundle.sgSettingsType,
                    i + 1, glucoseLimit.getGlucoseLevelLimit(), DateTimeUtils.formatSecondsTimestamp(glucoseLimit.getTimeInfo().getUserFacingTime()));
        }

        return glucoseLimits;
    }

    /**
     * Builds the points for one day, with refTime the bundle's start time and todayTime the pump
     * time. Take blocks at minutes 0, 480 and 1200 with levels 180, 250 and 200, and refTime at
     * minute 600 of this day. The first two blocks only update lastFoundLimit. The third adds a
     * point at refTime with level 250 and then its own point at minute 1200.
     */
    private static List<GlucoseLimit> buildLimitsForType(HighLowSgLimits limits, SgSettingsType type,
                                                         long dateTime, long refTime, long todayTime) {
        List<GlucoseLimit> glucoseLimits = new ArrayList<>();

        // -1 means no segment has been seen yet in this call; the value does not carry over from
        // the previous day.
        int lastFoundLimit = -1;

        int blockNumber = countBlocks(limits, type);

        for (int j = 1; j <= blockNumber; j++) {
            LimitSegment limitSegment = findSegment(limits, type, j);
            if (limitSegment == null) {
                break;
            }

            // We are skipping not defined segments
            if (limitSegment.duration <= 0) {
                continue;
            }

            long segmentDateTime = dateTime + TimeUnit.MINUTES.toMillis(limitSegment.startMinute);

            // Blocks before refTime only record the level in force so far.
            if (segmentDateTime < refTime) {
                lastFoundLimit = limitSegment.glucoseLevel;
                continue;
            }

            // Before the first block in range, unless that block starts at midnight, a point at
            // refTime carries the level in force at that time.
            if (glucoseLimits.isEmpty() && limitSegment.startMinute > 0) {
                glucoseLimits.add(new GlucoseLimit(lastFoundLimit, TimeInfo.withTime(refTime)));
            }

            // Blocks later than the pump time end this day's points.
            if (segmentDateTime > todayTime) {
                break;
            }

            GlucoseLimit lastLimit = null;

            if (!glucoseLimits.isEmpty()) {
                lastLimit = glucoseLimits.get(glucoseLimits.size() - 1);
            }

            // getInferredTime is converted from seconds, and a point at exactly this block's time
            // is replaced instead of duplicated.
            if (lastLimit != null && TimeUnit.SECONDS.toMillis(lastLimit.getTimeInfo().getInferredTime()) == segmentDateTime) {
                glucoseLimits.remove(lastLimit);
            }
            glucoseLimits.add(new GlucoseLimit(limitSegment.glucoseLevel, TimeInfo.withTime(segmentDateTime)));
            lastFoundLimit = limitSegment.glucoseLevel;
        }

        // When every block lies before refTime, one point at refTime keeps the last level.
        if (lastFoundLimit != -1 && glucoseLimits.isEmpty()) {
            glucoseLimits.add(new GlucoseLimit(lastFoundLimit, TimeInfo.withTime(refTime)));
        }

        return glucoseLimits;
    }

    /**
     * Numbers the blocks of every template of the given type from 1, in list order: first block,
     * then the second and third when flagged. It returns the choiceNumber-th block, whose start
     * minute is the sum of the durations before it. A template with blocks of 300 and 600 minutes,
     * followed by another template, puts choice 3 at minute 900. Returns null when choiceNumber is
     * past the last block.
     */
    private static LimitSegment findSegment(HighLowSgLimits limits, SgSettingsType type, int choiceNumber) {

        int j = 0;
        int choice = 1;

        for (HighLowSgSettingsTemplate settingsTemplate : limits.getLimits()) {
            if (settingsTemplate.sgSettingsType != type) {
                continue;
            }
            if (choice == choiceNumber) {
                return new LimitSegment(j, settingsTemplate.firstSgLimit, settingsTemplate.firstDuration);
            }
            j += settingsTemplate.firstDuration;
            choice++;
            if (settingsTemplate.flags.contains(Flag.SECOND_TIME_BLOCK_PRESENT)) {
                if (choice == choiceNumber) {
                    return new LimitSegment(j, settingsTemplate.secondSgLimit, settingsTemplate.secondDuration);
                }
                j += settingsTemplate.secondDuration;
                choice++;
            }
            if (settingsTemplate.flags.contains(Flag.THIRD_TIME_BLOCK_PRESENT)) {
                if (choice == choiceNumber) {
                    return new LimitSegment(j, settingsTemplate.thirdSgLimit, settingsTemplate.thirdDuration);
                }
                j += settingsTemplate.thirdDuration;
                choice++;
            }
        }


        return null;
    }

    private static long truncateToDateStart(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        // Uses UTC whatever the device zone is, so every day boundary here is a UTC midnight.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(dateTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Counts blocks in the same way findSegment numbers them, which gives the upper bound for its
     * choiceNumber.
     */
    private static int countBlocks(HighLowSgLimits limits, SgSettingsType type) {
        int blocks = 0;
        for (HighLowSgSettingsTemplate settingsTemplate : limits.getLimits()) {
            if (settingsTemplate.sgSettingsType != type) {
                continue;
            }
            blocks += countTimeBlocks(settingsTemplate);
        }

        return blocks;
    }

    private static int countTimeBlocks(HighLowSgSettingsTemplate settingsTemplate) {
        int blocks = 1; // First is defined always

        if (settingsTemplate.flags.contains(Flag.SECOND_TIME_BLOCK_PRESENT)) {
            blocks++;
        }

        if (settingsTemplate.flags.contains(Flag.THIRD_TIME_BLOCK_PRESENT)) {
            blocks++;
        }

        return blocks;
    }

    /**
     * startMinute is minutes after midnight and duration is in minutes; a duration of zero or less
     * marks a block that buildLimitsForType skips.
     */
    private static class LimitSegment {

        final int startMinute;
        final int glucoseLevel;
        final int duration;

        LimitSegment(int startMinute, int glucoseLevel, int duration) {
            this.startMinute = startMinute;
            this.glucoseLevel = glucoseLevel;
            this.duration = duration;
        }
    }
}
