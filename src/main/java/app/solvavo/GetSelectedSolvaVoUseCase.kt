/*
 * Reads the stored SelectedSolvaVo from the repository and logs the outcome. It returns the value
 * wrapped in a DataResult, with errors translated by the ThrowableMapper.
 */
package app.solvavo

import app.devices.DataResult
import app.devices.toResultSingle
import app.errors.ThrowableMapper
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetSelectedSolvaVoUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper
) {

    fun fetchSelectedSolvaVo(): Single<DataResult<SelectedSolvaVo>> {
        // An empty repository result becomes SelectedSolvaVo.NONE through toSingle's default
        // value. Errors are logged and still passed on to toResultSingle to be mapped.
        return identityRepository.get(SelectedSolvaVo::class.java)
            .doOnSuccess { selectedSolvaVo ->
                logger.debug("The selected pump type is = {}", selectedSolvaVo)
            }
            .doOnError { exception ->
                logger.error("The selected pump type is not presented:", exception)
            }
            .toSingle(SelectedSolvaVo.NONE).toResultSingle(throwableMapper)
    }

    private companion object {
        private val logger = LoggerFactory.getLogger("GetSelectedSolvaVoUseCase")
    }
}
