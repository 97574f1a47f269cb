/*
 * Persists a LastAssociatedPump record through the typed repository as a Completable and discards
 * the add result.
 */
package fota.usecase.pump

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.lastassociatedpump.LastAssociatedPump
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreLastAssociatedPumpUseCase(
    private val identityRepository: TypedRepository
) {

    companion object {
        private val logger = LoggerFactory.getLogger("StoreLastAssociatedPumpUseCase")
    }

    /**
     * A failed add is logged and then turned into completion, so a store failure never stops a
     * chain that continues with andThen.
     */
    fun storeLastAssociatedPump(lastAssociatedPump: LastAssociatedPump): Completable =
        identityRepository.add(lastAssociatedPump)
            .doOnError { logger.error("Failed to store last associated pump: ", it) }
            .ignoreElement()
            .onErrorComplete()

}
