/*
 * Saves a SelectedSolvaVo through the repository and reports only whether the save worked. The
 * result is a Single of DataResult<Unit>, with failures logged and mapped by the ThrowableMapper.
 */
package app.solvavo

import app.devices.DataResult
import app.devices.toResultCompletable
import app.errors.ThrowableMapper
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import io.reactivex.Single
import org.slf4j.LoggerFactory

class SetSelectedSolvaVoUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper
) {
    fun setSelectedSolvaVo(selectedSolvaVo: SelectedSolvaVo): Single<DataResult<Unit>> {
        // The value emitted by add is dropped by ignoreElement. Only completion or failure reaches
        // toResultCompletable, which turns it into a Single result.
        return identityRepository.add(selectedSolvaVo)
            .doOnError { exception ->
                logger.error("Failed to set selected pump type. Reason: ", exception)
            }
            .ignoreElement()
            .toResultCompletable(throwableMapper)
    }

    private companion object {
        private val logger = LoggerFactory.getLogger("SetSelectedSolvaVoUseCase")
    }
}
