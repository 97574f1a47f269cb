package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

/**
 * The CGM Record Access Control Point (RACP) response.
 *
 * @property opCode Operation Code.
 * @property operator The operator which is associated with request.
 * @property requestOpCode Request Op Code.
 * @property responseCode Response Code.
 * @property numberOfRecords Number of Records.
 */
data class CgmRacpResponse(
    val opCode: CgmRacpOpCode,
    val operator: CgmRacpOperator,
    val requestOpCode: CgmRacpOpCode?,
    val responseCode: CgmRacpResponseCode?,
    val numberOfRecords: Int?
)
