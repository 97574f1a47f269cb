package com.pririrex.minimed.data.pump.ble.profile.client.ids.model

/**
 * Object holding Insulin Delivery Service Time in range data result operand.
 *
 * @property notEnoughDataFlag How much is the sensor active. It is expressed as a percentage.
 * @property above Number of minutes spent for higher value than time in range upperValue.
 * @property below Number of minutes spent for lower value than time in range.
 * @property inRange Number of minutes spent in time in range.
 * @property smartGuard Number of minutes spent for smart guard.
 * @property isTIRSupported Whether the returned values represent valid Time in Range values.
 */
class TimeInRangeDataResponseOperand(
    val notEnoughDataFlag: Int,
    val above: Int,
    val below: Int,
    val inRange: Int,
    val smartGuard: Int,
    var isTIRSupported: Boolean = true,
)
