/*
 * Groups integer above, below, inRange and smartGuard figures with a not-enough-data flag;
 * isTIRSupported alone is a mutable var, defaulting to true, and still counts in equals and
 * hashCode.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "73126059-7baf-4dc4-aaaa-658706a331d9")
data class TimeInRangeData(
    val notEnoughDataFlag: Int,
    val above: Int,
    val below: Int,
    val inRange: Int,
    val smartGuard: Int,
    var isTIRSupported: Boolean = true)
