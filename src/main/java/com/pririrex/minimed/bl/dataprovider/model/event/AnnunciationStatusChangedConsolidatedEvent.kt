/*
 * History record that adds an annunciation to the time info and sequence number passed to
 * HistoryRecord. Equality and hashing combine the superclass results with the annunciation, so two
 * events are equal only when super.equals also holds and their annunciations match.
 */
package com.pririrex.minimed.bl.dataprovider.model.event

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo
import com.pririrex.minimed.common.repository.Identity
import java.util.Objects

@Identity(uuid = "2889f64e-8e3c-4e8a-9042-759ebb2d28fa")
class AnnunciationStatusChangedConsolidatedEvent(
    val annunciation: Annunciation,
    timeInfo: TimeInfo,
    seqNumber: Long
) : HistoryRecord(timeInfo, seqNumber) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using is, so an instance of a subclass never equals
        // one of this type.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AnnunciationStatusChangedConsolidatedEvent

        if (annunciation != other.annunciation) return false

        return true
    }

    override fun hashCode(): Int = Objects.hash(super.hashCode(), annunciation)

    override fun toString(): String =
        "AnnunciationStatusChangeConsolidatedEvent{timeInfo=${timeInfo}, " +
        "seqNumber=$sequenceNumber, annunciation=$annunciation}"
}
