/*
 * History record of a change to the maximum bolus amount, storing the old and new amount next to
 * the inherited time info and sequence number. The companion keeps the default maximum of 10.0.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.common.repository.Identity
import java.util.Objects

@Identity(uuid = "dbe592bc-086d-49fb-9239-4a2c4f58e8e4")
class MaxBolusAmountChangedRecord(
    timeInfo: TimeInfo,
    sequenceNumber: Long,
    val oldAmount: Float,
    val newAmount: Float,
) : HistoryRecord(timeInfo, sequenceNumber) {

    companion object {
        const val MAX_BOLUS_AMOUNT_DEFAULT = 10.0f
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The inherited fields are compared before the amounts, so a match needs the same event
        // and not just the same numbers.
        if (!super.equals(other)) return false

        other as MaxBolusAmountChangedRecord

        if (oldAmount != other.oldAmount) return false
        return newAmount == other.newAmount
    }

    override fun hashCode(): Int {
        // The hash is built from the same four fields that equals compares, so equal records
        // always get equal hashes.
        return Objects.hash(timeInfo, sequenceNumber, oldAmount, newAmount)
    }

    override fun toString(): String {
        return "MaxBolusAmountChangedRecord{" +
            "timeInfo= $timeInfo" +
            ", sequenceNumber= $sequenceNumber" +
            ", oldAmount = $oldAmount" +
            ", newAmount = $newAmount" +
            '}'
    }

}
