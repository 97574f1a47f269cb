/*
 * Chooses the next update-flow step by running a fixed chain of Single checks and stopping at the
 * first one that matches. The order is: the revisit flag leads to POST_UPDATE_FLOW, a download in
 * progress to DOWNLOAD_UPDATE_FLOW, a valid download with no completed install to PRE_UPDATE_FLOW,
 * and a check in progress to UPDATE_CHECK_OPERATION. If none match, the stored flow type decides.
 * A check runs only if every earlier check returned false. Any error in the chain is logged and
 * becomes CHECK_PUMP_UPDATE_FLOW.
 */
package app.session

import com.pririrex.minimed.fota.bl.checkforupdate.checkforupdateflowtype.CheckForUpdateFlowType
import com.pririrex.minimed.fota.bl.checkforupdate.checkforupdateflowtype.CheckForUpdateFlowType.RESTARTED_MANUALLY
import com.pririrex.minimed.fota.bl.checkforupdate.checkforupdateflowtype.CheckForUpdateFlowType.SEQUENTIAL
import app.data.GetCheckForUpdateFlowTypeUseCase
import app.devices.DataResult
import app.di.factories.CheckForUpdateRevisitingUseCase
import app.di.factories.GetCheckForUpdateCompletedFlagUseCase
import app.di.factories.IsUpdateCheckInProgressUseCase
import app.di.factories2.IsDownloadingInProgressUseCase
import app.di.factories2.IsFirmwareUpdateDownloadedValid
import app.di.repository.IsInstallUpdateCompletedUseCase
import app.session.UpdateFlowStep.CHECK_PUMP_UPDATE_FLOW
import app.session.UpdateFlowStep.DOWNLOAD_UPDATE_FLOW
import app.session.UpdateFlowStep.POST_UPDATE_FLOW
import app.session.UpdateFlowStep.UPDATE_CHECK_OPERATION
import io.reactivex.Single
import org.slf4j.LoggerFactory

class EvreBexGateway(
        private val isDownloadingInProgressUseCase: IsDownloadingInProgressUseCase,
        private val isUpdateCheckInProgressUseCase: IsUpdateCheckInProgressUseCase,
        private val getCheckForUpdateFlowTypeUseCase: GetCheckForUpdateFlowTypeUseCase,
        private val isFirmwareUpdateDownloadedValid: IsFirmwareUpdateDownloadedValid,
        private val getCheckForUpdateCompletedFlagUseCase: GetCheckForUpdateCompletedFlagUseCase,
        private val isInstallUpdateCompletedUseCase: IsInstallUpdateCompletedUseCase,
        private val updateCheckRevisitingUseCase: CheckForUpdateRevisitingUseCase,
) {

    private fun downloadingToPumpStream(): Single<UpdateFlowStep> {
        // While a download is in progress, none of the later checks are queried.
        return isDownloadingInProgressUseCase.isDownloadingInProgress().flatMap { isDownloadingToPumpInProgress ->
            if (isDownloadingToPumpInProgress) {
                Single.just(DOWNLOAD_UPDATE_FLOW)
            } else {
                firmwareDownloadedStream()
            }
        }
    }

    private fun firmwareDownloadedStream(): Single<UpdateFlowStep> {

        // Both queries run before the decision, so the install query is made even when there is no
        // valid download. For example, a valid download with a completed install does not give
        // PRE_UPDATE_FLOW and falls through to the update-check stream.
        return isFirmwareUpdateDownloadedValid.isDownloadedAndValid().flatMap { isFirmwareUpdateDownloadedLessThanDayAgo ->
            isInstallUpdateCompletedUseCase.isCompleted().flatMap { isInstallUpdateCompleted ->
                if (isFirmwareUpdateDownloadedLessThanDayAgo && !isInstallUpdateCompleted) {
                    Single.just(UpdateFlowStep.PRE_UPDATE_FLOW)
                } else {
                    updateCheckInProgressStream()
                }
            }
        }
    }

    private fun updateCheckInProgressStream(): Single<UpdateFlowStep> {
        return isUpdateCheckInProgressUseCase.isUpdateCheckInProgress().flatMap { isUpdateCheckInProgress ->
            if (isUpdateCheckInProgress) {
                Single.just(UPDATE_CHECK_OPERATION)
            } else {
                // Any result other than Success is treated as SEQUENTIAL, so a failed fetch of the
                // flow type leads to CHECK_PUMP_UPDATE_FLOW instead of an error.
                getCheckForUpdateFlowTypeUseCase.fetchFlowType().flatMap { resultType ->
                    when (resultType) {
                        is DataResult.Success -> streamForFlowType(resultType.data)
                        else -> streamForFlowType(SEQUENTIAL)
                    }
                }
            }
        }
    }

    private fun redirectedToPostUpdateStream(): Single<UpdateFlowStep> {
        // This is the head of the chain, so POST_UPDATE_FLOW wins even when a download is also in
        // progress.
        return updateCheckRevisitingUseCase.revisitCheckForUpdate().flatMap { redirectToPostUpdate ->
            if (redirectToPostUpdate) {
                Single.just(POST_UPDATE_FLOW)
            } else {
                downloadingToPumpStream()
            }
        }
    }

    /**
     * This when is an expression with no else branch, so it compiles only while these two cases
     * cover CheckForUpdateFlowType; any new value needs a branch here.
     */
    private fun streamForFlowType(type: CheckForUpdateFlowType): Single<UpdateFlowStep> = when (type) {
        SEQUENTIAL -> Single.just(CHECK_PUMP_UPDATE_FLOW)
        RESTARTED_MANUALLY -> restartedManuallyStream()
    }

    private fun restartedManuallyStream(): Single<UpdateFlowStep> {
        // On a manual restart, a completed check leads to UPDATE_CHECK_OPERATION and an incomplete
        // one to CHECK_PUMP_UPDATE_FLOW.
        return getCheckForUpdateCompletedFlagUseCase.getCheckForUpdateCompletedFlag().map(UpdateCheckStateMapper)
    }

    fun updateFlow(): Single<UpdateFlowStep> {
        val isFirstLaunchAfterUpdate = redirectedToPostUpdateStream()
        // doOnError sits before onErrorReturnItem, so a failure at any step is logged before it is
        // replaced. In the reverse order the error would be swallowed unlogged. Either way,
        // subscribers never receive an error from this Single.
        return isFirstLaunchAfterUpdate.doOnError(ErrorLogger)
            .onErrorReturnItem(CHECK_PUMP_UPDATE_FLOW)
    }

    private object UpdateCheckStateMapper : (Boolean) -> UpdateFlowStep {

        override fun invoke(isCheckForUpdateCompleted: Boolean): UpdateFlowStep {
            return if (isCheckForUpdateCompleted) {
                UPDATE_CHECK_OPERATION
            } else {
                CHECK_PUMP_UPDATE_FLOW
            }
        }
    }

    private object ErrorLogger : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            LOGGER.warn("Failed to check the pump update gateway redirection: ", e)
        }
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger("EvreBexGatewayUseCase")
    }
}
