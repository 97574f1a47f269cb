package com.pririrex.minimed.ngpsdk.connect.api

import com.pririrex.minimed.common.repository.Identity

import io.reactivex.ac
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.q

interface PersistentContext {
    fun observeCommunicationStatus(): ac<CommunicationStatus>
    fun setCommunicationStatus(status: CommunicationStatus): Completable
    fun setAssociatedPumpInfo(pumpInfo: PumpInfo): Completable
    fun clear(): Completable
    fun observeAssociatedPumpInfo(): q<PumpInfo>
    fun load(): Flowable<Bundle>

    /**
     * State returned by load(); pump info may be null.
     */
    @Identity("5096d1d5-2349-4bad-b796-902125390c20")
    data class Bundle(
        val communicationStatus: CommunicationStatus,
        val associatedPumpInfo: PumpInfo?
    ) {
        companion object {
            @JvmField
            val DEFAULT = Bundle(CommunicationStatus.STARTED, null)
        }
    }
}
