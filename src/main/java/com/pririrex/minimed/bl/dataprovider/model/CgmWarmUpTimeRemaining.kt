/*
 * Wraps the remaining CGM warm-up time as one integer.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class CgmWarmUpTimeRemaining(val remainingTime: Int)
