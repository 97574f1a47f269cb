package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus
import app.association.PumpInfo
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.Optional

/**
 * Defines the CRUD operations for the pump persistent context. The implementation of this interface is responsible
 * on storing the context in a persistent medium.
 */
interface PersistentContext {

    /**
     * The data class represents the context bundle that defines all persistent context values.
     *
     * @param communicationStatus the communication status
     * @param associatedPumpInfo the associated [PumpInfo] if any, null otherwise
     * @param sake2Passkey the SAKE 2.0 passkey if any, null otherwise
     */
    @Identity(uuid = "5096d1d5-2349-4bad-b796-902125390c20")
    data class Bundle(
        val communicationStatus: CommunicationStatus,
        val associatedPumpInfo: PumpInfo?,
        val sake2Passkey: Long?
    ) {
        /**
         * DEFAULT is the starting bundle: communication status STARTED, no associated pump and no
         * stored SAKE 2.0 passkey. A null associatedPumpInfo means no pump is associated, and a
         * null sake2Passkey means no passkey has been saved through saveSake2Passkey.
         */
        companion object {
            @JvmField
            val DEFAULT = Bundle(CommunicationStatus.STARTED, null, null)
        }
    }

    /**
     * Observes changes on [PumpInfo] being associated.
     *
     * @return a source that emits the [PumpInfo] when attached to persistent context.
     */
    fun getPairedPumpInfo(): Maybe<PumpInfo>

    /**
     * Observes changes on [CommunicationStatus].
     *
     * @return a source that emits the observed [CommunicationStatus].
     */
    fun getCommunicationStatus(): Single<CommunicationStatus>

    /**
     * Provides the passkey used in the SAKE 2.0.
     *
     * @return a source that emits the passkey, if any
     */
    fun getSake2Passkey(): Single<Optional<Long>>

    /**
     * Sets the [CommunicationStatus] for the next pump connection attempt. The implementation of this method should
     * persist the [CommunicationStatus] in the persistent context.
     *
     * @param communicationStatus for the next pump connection attempt
     * @return the completion of the operation
     */
    fun setCommunicationStatus(communicationStatus: CommunicationStatus): Completable

    /**
     * Sets the passkey to use for the next SAKE handshake.
     *
     * @param passkey to use for the next SAKE handshake
     * @return the completion of the operation
     */
    fun saveSake2Passkey(passkey: Long): Completable

    /**
     * Loads the context into a bundle.
     *
     * @return a source that emits the loaded persistent context when ready
     */
    fun observeBundle(): Observable<Bundle>

    /**
     * Persists the given pumpInfo in the persistent context that will be available through:
     * - [getPairedPumpInfo]
     * - [observeBundle]
     * @param pumpInfo of the pump to associate.
     * @return the completion of the operation
     */
    fun associatePump(pumpInfo: PumpInfo): Completable

    /**
     * Disassociates the pump from the persistent context.
     *
     * @return the completion of the operation
     */
    fun disassociatePump(): Completable

    /**
     * Resets the persistent context to its initial state.
     *
     * @return the completion of the operation
     */
    fun reset(): Completable
}
