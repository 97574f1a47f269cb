/*
 * Immutable data class of active insulin values with no extra behavior.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class ActiveInsulin(
    val timeInfo: Long,
    val value: Float,
    val remainingDuration: Int,
    val iobPartialStatusDuration: Int,
    val iobPartialStatusRemaining: Int
) {

}
