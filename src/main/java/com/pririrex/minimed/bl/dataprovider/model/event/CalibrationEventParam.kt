/*
 * Pairs a bgValue with its CalibrationStatus as value-compared event data.
 */
package com.pririrex.minimed.bl.dataprovider.model.event

import com.pririrex.minimed.bl.dataprovider.model.CalibrationStatus

data class CalibrationEventParam(
    val bgValue: Int,
    val calibrationStatus: CalibrationStatus
)
