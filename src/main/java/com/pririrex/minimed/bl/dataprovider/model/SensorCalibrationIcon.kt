/*
 * Wraps a calibration icon code, which is -1 when no value is given.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class SensorCalibrationIcon(
    val sensorCalibrationIconValue: Int = -1,
)
