/*
 * Gives the app an instance id only when none is stored yet, by combining the get, generate and
 * store use cases.
 */
package appinstance

import io.reactivex.Completable
import org.slf4j.LoggerFactory

class InitializeAppInstanceIdOnFirstLaunchUseCase(
    private val getAppInstanceIdUseCase: GetAppInstanceIdUseCase,
    private val generateAppInstanceIdUseCase: GenerateAppInstanceIdUseCase,
    private val storeAppInstanceIdUseCase: StoreAppInstanceIdUseCase
) {

    /**
     * Completes without writing when an id exists, because the filter drops a false result. An id
     * is generated only inside flatMapCompletable, so only when none is stored.
     */
    fun execute(): Completable =
        getAppInstanceIdUseCase
            .getAppInstanceId()
            .isEmpty()
            .doOnSuccess { logger.debug("isAppInstanceEmpty: {}", it) }
            .filter { isEmpty -> isEmpty }
            .flatMapCompletable {
                storeAppInstanceIdUseCase
                    .storeAppInstanceId(generateAppInstanceIdUseCase.generateAppInstanceId())
            }

    companion object {
        private val logger = LoggerFactory.getLogger("InitializeAppInstanceIdOnFirstLaunchUseCase")
    }
}
