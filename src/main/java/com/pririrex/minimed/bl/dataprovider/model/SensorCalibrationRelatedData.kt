/*
 * Bundles the CGM calibration data record, session start time, next recommended calibration time,
 * calibration context, sensor details and pump time into one immutable value, so these parts are
 * passed together. Every property has to be supplied, and as a data class two instances are equal
 * only when all six parts are equal.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails

data class SensorCalibrationRelatedData(
        val calibrationDataRecord: CalibrationDataRecord,
        val sessionStartTime: CgmSessionStartTime,
        val nextCalibrationRecommended: CgmTimeOfNextCalibrationRecommended,
        val calibrationContext: CalibrationContext,
        val sensorDetails: SensorDetails,
        val pumpTime: PumpTime
)
