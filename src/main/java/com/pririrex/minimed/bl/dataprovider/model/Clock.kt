/*
 * Pump clock settings: 12- or 24-hour format, time info and the pump's serial number.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class Clock(
    val format: ClockFormat,
    val timeInfo: TimeInfo,
    val pumpSerialNumber: String
) {

    enum class ClockFormat {
        FORMAT_12,
        FORMAT_24
    }
}
