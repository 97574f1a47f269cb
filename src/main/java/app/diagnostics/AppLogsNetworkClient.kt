/*
 * Sends collected app logs to the backend, tagged with the app instance id and the current user's
 * id. The two ids are loaded together and paired, and the request is made only when a user id is
 * known. Each dispatch is fire-and-forget: errors are logged and then swallowed by the empty error
 * handler, so nothing reaches the caller.
 */
package app.diagnostics

import appinstance.GetAppInstanceIdUseCase
import com.pririrex.applogs.AppLogsData
import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.minimed.bl.backend.BackendApi
import com.pririrex.minimed.bl.misc.AppInstanceId
import com.pririrex.minimed.data.syvador.model.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import diagnostics.DiagnosticLogData
import org.slf4j.LoggerFactory
import syvador.user.GetUserUseCase

class AppLogsNetworkClient(
    private val backend: BackendApi,
    private val getAppInstanceIdUseCase: GetAppInstanceIdUseCase,
    private val getUserUseCase: GetUserUseCase,
) : DispatchingClient {

    override fun invoke(appLogsData: AppLogsData) {
        // zip emits only after both sources succeed. The user id source cannot fail, because it
        // falls back to "", so any error here comes from loading the instance id and skips the
        // send.
        Single.zip(
            getAppInstanceIdUseCase.getAppInstanceId().toSingle(),
            getUserIdOrEmpty(),
            BiFunction(::combineUserIdAndInstanceId)
        )
            .flatMapCompletable {
                // Logs are only sent when a user id is known.
                if (it.second != "") {
                    // The pair holds the instance id first and the user id second, so the
                    // arguments are swapped here to match the user-then-instance order.
                    sendDiagnosticLogsRequest(it.second, it.first, appLogsData)
                } else {
                    Completable.complete()
                }
            }
            .doOnError { logger.error("Cannot send diagnostic logs: ", it) }
            .subscribe({}, {})
    }

    // Falls back to an empty user id when the user cannot be loaded.
    private fun getUserIdOrEmpty(): Single<String> {
        return getUserUseCase.loadUser()
            .map(User::getId)
            .onErrorReturn { "" }
    }

    /**
     * The order of this pair fixes how invoke indexes it: first is the instance id, second is the
     * user id.
     */
    private fun combineUserIdAndInstanceId(appInstanceId: AppInstanceId, userId: String) =
        Pair(appInstanceId.data, userId)

    /**
     * The backend call must return a Completable, because flatMapCompletable uses it directly as
     * the upload step.
     */
    private fun sendDiagnosticLogsRequest(
        userId: String,
        appInstanceId: String,
        appLogsData: AppLogsData
    ) = backend.sendDiagnosticLogs(
        userId,
        appInstanceId,
        DiagnosticLogData(
            appLogsData.appLogs,
            appLogsData.timeOfFirstRecord,
            appLogsData.dispatchStartingTime
        )
    )

    companion object {
        private val logger = LoggerFactory.getLogger("AppLogsNetworkClient")
    }
}
