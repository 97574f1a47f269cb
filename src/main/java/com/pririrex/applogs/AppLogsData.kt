/*
 * Immutable bundle of collected log text plus two time values, all strings.
 */
package com.pririrex.applogs

data class AppLogsData(
    val appLogs: String,
    val timeOfFirstRecord: String,
    val dispatchStartingTime: String,
)
