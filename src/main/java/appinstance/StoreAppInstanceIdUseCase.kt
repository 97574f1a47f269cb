/*
 * Saves an app instance id in the identity repository and reports only completion or failure.
 */
package appinstance

import com.pririrex.minimed.bl.misc.AppInstanceId
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Completable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StoreAppInstanceIdUseCase(private val identityRepository: TypedRepository) {

    /**
     * Errors are logged and passed on, and ignoreElement drops the value the repository returns.
     */
    fun storeAppInstanceId(id: AppInstanceId): Completable =
        identityRepository
            .add(id)
            .doOnError { exception ->
                logger.error("Cannot store an App Instance Identifier: ", exception)
            }
            .ignoreElement()

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("StoreAppInstanceIdUseCase")
    }
}
