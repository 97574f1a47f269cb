/*
 * Reads the stored PumpAssociationFlowResultType from the typed repository and yields NONE when
 * nothing is stored or the read fails, so the Single never errors.
 */
package app.history.factory

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetPumpAssociationFlowResultTypeUseCase(private val identityRepository: TypedRepository) {

    fun getPumpAssociationFlowResultType(): Single<PumpAssociationFlowResultType> {
        // toSingle supplies NONE when no value is emitted, and onErrorReturnItem replaces any
        // error logged above with NONE.
        return identityRepository.get(PumpAssociationFlowResultType::class.java)
            .doOnError { e -> log.warn("Failed to get the pump association flow result type: ", e) }
            .toSingle(PumpAssociationFlowResultType.NONE)
            .onErrorReturnItem(PumpAssociationFlowResultType.NONE)
    }

    companion object {
        private val log = LoggerFactory.getLogger("GetPumpAssociationFlowResultTypeUseCase")
    }
}
