/*
 * Wraps one integer bgValue as event data with value-based equality.
 */
package com.pririrex.minimed.bl.dataprovider.model.event

data class BgEventParam(
    val bgValue: Int
)
