/*
 * Converts a CGM session start time to epoch milliseconds. It starts from the base date-time and
 * adds the time zone and DST offsets, each counted in units of
 * TimeConstants.FIFTEEN_MINUTES_MILLIS.
 */
package com.pririrex.minimed.data.pump.ble.exchange.util;

import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.time.TimeConstants;

/**
 * Offers utility methods for CGM.
 */
public final class CgmUtilities {

    private CgmUtilities() {
        // Throwing here makes even reflective construction fail, so only the static method can be
        // used.
        throw new AssertionError("Can't be instantiated");
    }

    public static long sessionStartTimeAsMillis(CgmSessionStartTime sessionStartTime) {
        long milliseconds = DateTimeUtils.toDate(sessionStartTime.getBaseDateTime()).getTime();

        Integer timeZoneOffset = sessionStartTime.getTimeZoneOffset();
        // A null offset is skipped, so it counts as zero. An offset of -2 subtracts two units from
        // the base time.
        if (timeZoneOffset != null) {
            milliseconds += timeZoneOffset * TimeConstants.FIFTEEN_MINUTES_MILLIS;
        }

        Integer dstOffset = sessionStartTime.getDstOffset();
        if (dstOffset != null) {
            milliseconds += dstOffset * TimeConstants.FIFTEEN_MINUTES_MILLIS;
        }

        return milliseconds;
    }
}
