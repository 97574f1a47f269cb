package app.connectivity

import app.di.controller.StateProvider
import app.di.factories2.ConnectivityReadinessUseCase
import state.HandlerState
import org.slf4j.LoggerFactory

class ConnectivityStateProvider(private val checkConnectivityStateUseCase: Lazy<ConnectivityReadinessUseCase>) :
    StateProvider {

    /**
     * Nothing is taken from the Lazy until getState is first called, so building this provider
     * never creates the use case.
     */
    override fun getState() = checkConnectivityStateUseCase.value.observeConnectivity()
        .u(::logState)
        .s(::logError)

    private fun logState(state: HandlerState) =
        logger.debug("Current state: $state")

    private fun logError(e: Throwable?) {
        logger.error("Failed to get state: ", e)
    }

    private companion object {
        val logger = LoggerFactory.getLogger("CheckConnectionBeforeStartCheckTransferredPackagesPackagesHandlerImpl")
    }
}
