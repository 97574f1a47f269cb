/*
 * Couples an integer glucose level limit with its TimeInfo.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class GlucoseLimit(val glucoseLevelLimit: Int, val timeInfo: TimeInfo)
