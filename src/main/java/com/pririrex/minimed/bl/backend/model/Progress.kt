/*
 * Holds a total count and a done count.
 */
package com.pririrex.minimed.bl.backend.model

data class Progress(val size: Long = 0, val current: Long = 0) {
    /**
     * Float division, so 50 of 200 gives 0.25, and a size of 0 gives NaN or Infinity instead of
     * throwing.
     */
    fun getRate() = current * 1.0F / size
}
