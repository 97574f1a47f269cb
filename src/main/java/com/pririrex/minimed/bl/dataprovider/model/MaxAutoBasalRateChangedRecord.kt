/*
 * History record of a change to the maximum automatic basal rate, carrying the old and new rate on
 * top of the inherited time info and sequence number. Equality and hashing use all four values, so
 * two records match only when both the event and the rates agree.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.common.repository.Identity
import java.util.Objects
import java.util.concurrent.TimeUnit

@Identity(uuid = "1b35c946-6401-48ff-8dcb-213a731b8c60")
class MaxAutoBasalRateChangedRecord(
    timeInfo: TimeInfo,
    sequenceNumber: Long,
    val oldRate: Float,
    val newRate: Float,
) : HistoryRecord(timeInfo, sequenceNumber) {

    companion object {
        const val MAX_AUTO_BASAL_RATE_DEFAULT = 2.0f
        const val MICRO_BOLUS_WIDTH_MINUTES = 5
        @JvmField
        val EVENTS_PER_HOUR = TimeUnit.HOURS.toMinutes(1) / MICRO_BOLUS_WIDTH_MINUTES
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base-class check runs first, so records with equal rates but different time or
        // sequence never compare equal.
        if (!super.equals(other)) return false

        other as MaxAutoBasalRateChangedRecord

        if (oldRate != other.oldRate) return false
        return newRate == other.newRate
    }

    override fun hashCode(): Int {
        return Objects.hash(timeInfo, sequenceNumber, oldRate, newRate)
    }

    override fun toString(): String {
        return "MaxAutoBasalRateChangedRecord{" +
            "timeInfo= $timeInfo" +
            ", sequenceNumber= $sequenceNumber" +
            ", oldRate = $oldRate" +
            ", newRate = $newRate" +
            '}'
    }

}
