/*
 * Signals that a session id or block number differs from the expected pair, and builds its message
 * from both pairs.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

import java.util.Locale;

/**
 * Raised when different history traces session or block is used
 */
public class InvalidSessionException extends HatsException {

    /**
     * The four %d placeholders are filled in this order: expected id, expected block number,
     * provided id, provided block number.
     */
    private static final String INVALID_SESSION_MESSAGE =
            "Invalid Repository Session for downloading data. "
                    + "Expected %d id, %d block number, instead got %d id, %d block number.";

    public InvalidSessionException(long expectedHistoryTraceId, int expectedBlockNumber, long providedHistoryTraceId, int providedBlockNumber) {
        // Formatting uses the device default locale, so the digits in the message follow local
        // conventions.
        super(String.format(
                Locale.getDefault(),
                INVALID_SESSION_MESSAGE,
                expectedHistoryTraceId,
                expectedBlockNumber,
                providedHistoryTraceId,
                providedBlockNumber
        ));
    }
}
