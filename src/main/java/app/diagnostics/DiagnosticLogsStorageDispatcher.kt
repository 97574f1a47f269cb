package app.diagnostics

import appinstance.GetAppInstanceIdUseCase
import com.pririrex.applogs.AppLogsData
import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.minimed.bl.misc.AppInstanceId
import com.pririrex.minimed.data.syvador.model.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import diagnostics.DiagnosticLogData
import app.di6.LogExporter
import syvador.user.GetUserUseCase

class DiagnosticLogsStorageDispatcher(
    private val diagnosticLogsInternalStorage: LogExporter,
    private val getUserUseCase: GetUserUseCase,
    private val getAppInstanceIdUseCase: GetAppInstanceIdUseCase,
) : DispatchingClient {

    override fun invoke(appLogsData: AppLogsData) {
        // Emits once both sources have a value: the first app instance id, and a user id that
        // falls back to "" on failure. If the instance id stream completes without emitting,
        // toSingle fails instead.
        Single.zip(
            getAppInstanceIdUseCase.getAppInstanceId().toSingle(),
            getUserIdOrEmpty(),
            BiFunction(::combineUserIdAndInstanceId),
        )
            .flatMapCompletable {
                Completable.fromAction {
                    // The pair holds (instance id, user id), so second is the user id. Export
                    // still runs when the user id is empty.
                    diagnosticLogsInternalStorage.export(
                        it.second,
                        it.first,
                        DiagnosticLogData(
                            appLogsData.appLogs,
                            appLogsData.timeOfFirstRecord,
                            appLogsData.dispatchStartingTime,
                        )
                    )
                }
            }
            .onErrorComplete()
            .subscribe()
    }

    // Falls back to an empty user id when the user cannot be loaded.
    private fun getUserIdOrEmpty(): Single<String> {
        return getUserUseCase.loadUser()
            .map(User::getId)
            .onErrorReturn { "" }
    }

    /**
     * Parameter order follows the zip sources, and the pair order (instance id, user id) is what
     * the consumers index by.
     */
    private fun combineUserIdAndInstanceId(appInstanceId: AppInstanceId, userId: String) =
        Pair(appInstanceId.data, userId)
}
