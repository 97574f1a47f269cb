/*
 * Wraps remaining sensor life in milliseconds; by data-class equality, INVALID equals any instance
 * holding zero.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class SensorLife(val lifeTimeRemainingMs: Long = 0L) {

    companion object {
        @JvmField
        val INVALID = SensorLife()
    }
}
