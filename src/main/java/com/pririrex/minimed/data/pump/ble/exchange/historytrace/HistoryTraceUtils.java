/*
 * Declares a final class with no declared members, so it holds no behavior.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

public final class HistoryTraceUtils {
}
