/*
 * Removes the stored PumpAssociationFlowResultType entry from the typed repository, and treats
 * failure as success so callers never receive an error.
 */
package app.history.factory

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class DeletePumpAssociationFlowResultTypeUseCase(private val identityRepository: TypedRepository) {

    fun deletePairingFlowData(): Completable {
        // The entry is chosen by its class; any error is logged, then dropped by onErrorComplete.
        return identityRepository.delete(PumpAssociationFlowResultType::class.java)
            .doOnError { e -> log.error("Error on deleting the PumpAssociationFlowResultType: ", e) }
            .onErrorComplete()
    }

    companion object {
        private val log = LoggerFactory.getLogger("DeletePairingFlowDataUseCase")
    }
}
