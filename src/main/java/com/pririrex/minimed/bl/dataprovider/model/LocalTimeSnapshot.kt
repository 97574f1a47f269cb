/*
 * Bundles three Long time readings so they travel as one value.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class LocalTimeSnapshot(
        val epochUtcTimeMillis: Long,
        val timeZoneOffsetMillis: Long,
        val elapsedRealTimeMillis: Long
)
