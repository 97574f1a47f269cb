/*
 * SOCP request made of an op code and two optional arguments, with static builders that fill only
 * the argument each op code uses.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

data class CgmSocpRequest(
    val opCode: CgmSocpOpCode,
    val calibrationDataRecordNumber: Int? = null,
    val mdtSessionId: Int? = null
) {

    companion object {
        /**
         * Named record numbers for the builders below: LATEST is 0xFFFF (65535) and EMPTY is
         * 0x0000.
         */
        const val CALIBRATION_DATA_RECORD_NUMBER_LATEST = 0xFFFF
        const val CALIBRATION_DATA_RECORD_NUMBER_EMPTY = 0x0000

        /**
         * the record number selects which calibration record is requested,
         * see [CalibrationContext]
         */
        @JvmStatic
        fun buildGetCalibrationContextRequest(
            calibrationDataRecordNumber: Int
        ) =
            CgmSocpRequest(
                CgmSocpOpCode.GET_CALIBRATION_CONTEXT,
                calibrationDataRecordNumber
            )

        /**
         * the record number selects which calibration record is requested
         */
        @JvmStatic
        fun buildGetCalibrationValueRequest(
            calibrationDataRecordNumber: Int
        ) =
            CgmSocpRequest(
                CgmSocpOpCode.GET_GLUCOSE_CALIBRATION_VALUE,
                calibrationDataRecordNumber
            )

        /**
         * Uses a named argument so the session id lands in mdtSessionId, while
         * calibrationDataRecordNumber stays null.
         */
        @JvmStatic
        fun buildReadSessionStartTimeRequest(mdtSessionId: Int) =
            CgmSocpRequest(
                CgmSocpOpCode.READ_SESSION_START_TIME,
                mdtSessionId = mdtSessionId
            )

        /**
         * Only the op code is set; both optional arguments stay null.
         */
        @JvmStatic
        fun buildGetSensorDetailsRequest() =
            CgmSocpRequest(
                CgmSocpOpCode.GET_SENSOR_DETAILS
            )

        /**
         * Like buildGetSensorDetailsRequest, this carries no arguments besides the op code.
         */
        @JvmStatic
        fun buildReadCurrentSessionIdRequest() =
            CgmSocpRequest(
                CgmSocpOpCode.READ_CURRENT_SESSION_ID
            )
    }
}
