package app.syvador.analytics

import app.analytics3.AppAnalyticsData
import app.analytics5.AppAnalyticsClient
import app.analytics5.AppAnalyticsUploadingData
import org.slf4j.LoggerFactory
import io.reactivex.functions.BiFunction
import com.pririrex.minimed.bl.backend.BackendApi2
import com.pririrex.minimed.bl.misc.AppInstanceId
import com.pririrex.minimed.data.syvador.model.User
import syvador.user.GetUserUseCase
import appinstance.GetAppInstanceIdUseCase

/**
 * Network layer for the analytics service, which is used to upload records to the backend.
 *
 * @property backend the backend api.
 * @property getUserUseCase the use case to load user.
 * @property getAppInstanceIdUseCase the use case to obtain the app instance.
 */
internal class AnalyticsNetworkClient(
    private val backend: BackendApi2,
    private val getUserUseCase: GetUserUseCase,
    private val getAppInstanceIdUseCase: GetAppInstanceIdUseCase,
) : AppAnalyticsClient {

    /**
     * Sends the app instance id and the loaded user's id along with the upload time, data and part
     * number taken from analyticsData.
     */
    override fun upload(analyticsData: AppAnalyticsUploadingData) {
        getAppInstanceIdUseCase.getAppInstanceId()
            .toSingle()
            .zipWith(getUserUseCase.loadUser(), BiFunction(::zip))
            .flatMapCompletable { (appInstanceId, userId) ->
                backend.sendAnalyticsData(
                    userId,
                    appInstanceId,
                    AppAnalyticsData(
                        analyticsData.uploadingTime,
                        analyticsData.data,
                        analyticsData.partNumber,
                    ),
                )
            }.doOnError(AnalyticsErrorHandler::invoke)
            .blockingAwait()
    }

    /**
     * The pair order must match the (appInstanceId, userId) destructuring in upload. Swapping it
     * would pass each id in the other's argument.
     */
    private fun zip(appInstanceId: AppInstanceId, user: User) = Pair(appInstanceId.data, user.id)

    /**
     * Logs only the throwable's message, without the stack trace, and does not rethrow.
     */
    private object AnalyticsErrorHandler {
        operator fun invoke(throwable: Throwable) {
            logger.error("Cannot load the Analytics to Syvador: {}", throwable.message)
        }
    }

    private companion object {
        val logger = LoggerFactory.getLogger("SyvadorAnalyticsNetworkClient")
    }
}
