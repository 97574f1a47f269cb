/*
 * Removes the stored InstallUpdateState entry from the typed repository. A failed deletion is
 * logged and then turned into normal completion, so a caller sees success either way.
 */
package app.firmwareupdate2

import org.slf4j.LoggerFactory
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import io.reactivex.Completable

class DeleteInstallUpdateStateUseCase(
    private val identityRepository: TypedRepository,
) {

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteInstallUpdateStateUseCase")
    }

    fun deleteInstallUpdateState(): Completable {
        // The entry to remove is chosen by its class alone, so no state instance is needed to
        // delete it.
        return identityRepository.delete(InstallUpdateState::class.java)
            .doOnError { exc ->
                logger.error("Error on deleting the install update state: ", exc)
            }
            .onErrorComplete()
    }
}
