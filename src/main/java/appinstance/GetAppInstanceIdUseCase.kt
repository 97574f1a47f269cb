/*
 * Reads the app instance id from the identity repository, logging read failures.
 */
package appinstance

import com.pririrex.minimed.bl.misc.AppInstanceId
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Maybe
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GetAppInstanceIdUseCase(private val identityRepository: TypedRepository) {

    /**
     * Errors are logged and then still passed to the subscriber.
     */
    fun getAppInstanceId(): Maybe<AppInstanceId> =
        identityRepository
            .get(AppInstanceId::class.java)
            .doOnError { exception ->
                logger.error("Cannot get an App Instance Id: ", exception)
            }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("GetAppInstanceIdUseCase")
    }
}
