package app.connectivity

import app.di.controller.StateProvider
import app.di.factories2.ConnectivityReadinessUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConnectivityState
import org.slf4j.LoggerFactory

class ConnectivityStateProvider(private val checkConnectivityStateUseCase: Lazy<ConnectivityReadinessUseCase>) :
    StateProvider {

    /**
     * Nothing is taken from the Lazy until state is first read, so building this provider
     * never creates the use case.
     */
    override val state get() = checkConnectivityStateUseCase.value.observeConnectivity()
        .doOnSuccess(::logState)
        .doOnError(::logError)

    private fun logState(state: ConnectivityState) =
        logger.debug("Current state: $state")

    private fun logError(e: Throwable?) {
        logger.error("Failed to get state: ", e)
    }

    private companion object {
        val logger = LoggerFactory.getLogger("CheckConnectionBeforeStartCheckTransferredPackagesPackagesHandlerImpl")
    }
}
