/*
 * Mutable calibration state in which the actual and recommended calibration times start as
 * SensorCalibrationTime.EMPTY and both flags start false.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class SensorCalibration(
    var sensorCalibrationTime: SensorCalibrationTime = SensorCalibrationTime.EMPTY,
    var sensorCalibrationRecommendedTime: SensorCalibrationTime = SensorCalibrationTime.EMPTY,
    var isCalFree: Boolean = false,
    var isNoFurtherCalibrationRequired: Boolean = false,
)
