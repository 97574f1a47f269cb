/*
 * Holds two calibration times in milliseconds; isValid compares structurally, so any instance with
 * both fields at -1 counts as not valid.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class SensorCalibrationTime(
    val nextCalibrationTimeMs: Long = -1,
    val timeUntilCalibrationDueMs: Long = -1) {
    val isValid: Boolean
        get() = this != EMPTY && this != INVALID

    companion object {
        @JvmField
        val EMPTY = SensorCalibrationTime()
        @JvmField
        val INVALID = SensorCalibrationTime()
    }
}
