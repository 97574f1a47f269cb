/*
 * Carries one SOCP response: opCode is required, and every other field defaults to null, so
 * building it with only some named arguments leaves the rest null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

data class CgmSocpResponse(
    val opCode: CgmSocpOpCode,
    val requestOpCode: CgmSocpOpCode? = null,
    val responseCode: CgmSocpResponseCode? = null,
    val calibrationDataRecord: CalibrationDataRecord? = null,
    val calibrationContext: CalibrationContext? = null,
    val mdtSessionStartTime: MdtSessionStartTime? = null,
    val mdtCurrentSessionId: Int? = null,
    val sensorDetails: SensorDetails? = null
)
