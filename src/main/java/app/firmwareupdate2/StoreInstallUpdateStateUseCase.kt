/*
 * Saves an InstallUpdateState in the repository and reports only completion. Unlike the delete use
 * cases here, it logs an error and then passes it on to the subscriber.
 */
package app.firmwareupdate2

import org.slf4j.LoggerFactory
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import io.reactivex.Completable

class StoreInstallUpdateStateUseCase(
    private val repository: TypedRepository
) {

    companion object {
        private val logger = LoggerFactory.getLogger("StoreInstallUpdateStateUseCase")
    }

    fun storeInstallUpdateState(state: InstallUpdateState): Completable {
        // ignoreElement drops the value emitted by add, so callers get only completion or the
        // error.
        return repository.add(state)
            .doOnError { logger.error("Error to store install update state:", it) }.ignoreElement()
    }
}
