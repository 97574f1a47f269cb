/*
 * Decides where the firmware-update flow goes after an update by chaining asynchronous checks,
 * where each result picks the next check or a page. loadAssociationFlowResult starts it: a stored
 * association result is read and reset to NONE, SUCCESS or FAILURE navigates directly, and NONE
 * leads into the pump connection check. A connected pump goes to the update-completed check, while
 * a disconnected one goes through the association-loss and association checks. Failures along the
 * way fall back to fixed answers rather than stopping the flow.
 */
package app.fota4

import app.devices.DataResult
import app.firmwareupdate2.IsUpdateCompletedUseCase
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.CheckConnectionWithPumpUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.IsPumpAssociationExpectedToBeLostAfterUpdate
import app.injection.factories.WaitForPumpConnectionUseCase
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import fota.viewmodel.DisposingViewModel

class FotaFlowViewModel internal constructor(
    private val navigator: FotaNavigator,
    private val checkConnectionWithPumpUseCase: CheckConnectionWithPumpUseCase,
    private val isPumpAssociationExpectedToBeLostAfterUpdateUseCase: IsPumpAssociationExpectedToBeLostAfterUpdate,
    private val isPumpAssociatedUseCase: IsPumpAssociatedUseCase,
    private val waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    private val isInstalledUpdateConfirmedUseCase: IsUpdateCompletedUseCase,
    private val getPumpAssociationFlowResultTypeUseCase: GetPumpAssociationFlowResultTypeUseCase,
    private val setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase
) : DisposingViewModel() {

    /**
     * A failed connection check is handled exactly as a DISCONNECTED state.
     */
    private fun observeConnectionState() = handleAsyncResult(
        checkConnectionWithPumpUseCase.checkConnection(),
        ::handleConnectionState,
        { handleConnectionState(ConnectionState.DISCONNECTED) }
    )

    /**
     * States other than CONNECTED and DISCONNECTED end the flow here with no navigation.
     */
    private fun handleConnectionState(connectionState: ConnectionState) = when (connectionState) {
        ConnectionState.CONNECTED -> checkUpdateInstalledAndNotConfirmed()
        ConnectionState.DISCONNECTED -> checkAssociationExpectedToBeLost()
        else -> Unit
    }

    private fun checkUpdateInstalledAndNotConfirmed() = handleObservableResult(
        isInstalledUpdateConfirmedUseCase.isUpdateCompleted(),
        ::handleUpdateInstalledAndNotConfirmed
    )

    /**
     * true (update completed) opens the post-update checklist; false opens the EvreBex page.
     */
    private fun handleUpdateInstalledAndNotConfirmed(result: Boolean) = if (result) {
        navigator.showPostUpdateCheckList()
    } else {
        navigator.showEvreBex()
    }

    private fun checkAssociationExpectedToBeLost() = handleObservableResult(
        isPumpAssociationExpectedToBeLostAfterUpdateUseCase.isAssociationExpectedToBeLost(),
        {
            // A Failure counts as association expected to be lost, which sends the user to the
            // progress page.
            if (it is DataResult.Success) {
                handleAssociationExpectedToBeLost(it.data)
            } else if(it is DataResult.Failure){
                handleAssociationExpectedToBeLost(true)
            }
        }
    )

    private fun handleAssociationExpectedToBeLost(result: Boolean) {
        if (result) {
            navigator.showPostUpdateCompletion()
        } else if(result == false) {
            checkPumpAssociated()
        }
    }

    /**
     * A failed association lookup is treated as not associated, so the flow ends on the progress
     * page.
     */
    private fun checkPumpAssociated() = handleObservableResult(
        isPumpAssociatedUseCase.isPumpAssociated()
    ) { result ->
        if (result is DataResult.Success) {
            handlePumpConnectionCheck(result.data)
        } else {
            handlePumpConnectionCheck((false))
        }
    }


    /**
     * When associated, this waits for the pump to connect and then re-runs the update-completed
     * check; an error during the wait ends on the progress page.
     */
    private fun handlePumpConnectionCheck(pumpConnected: Boolean) =
        if (pumpConnected) {
            handleCompletableResult(
                waitForPumpConnectionUseCase.waitForConnection(),
                ::checkUpdateInstalledAndNotConfirmed,
                { navigator.showPostUpdateCompletion() }
            )
        } else {
            navigator.showPostUpdateCompletion()
        }

    fun loadAssociationFlowResult() {
        handleObservableResult(
            getPumpAssociationFlowResultTypeUseCase.getPumpAssociationFlowResultType(),
            ::setAssociationFlowResult
        )
    }

    /**
     * The stored type is reset to NONE before branching, so a SUCCESS or FAILURE is acted on once.
     * The branch uses the value loaded earlier, not the one just written, and runs only when the
     * reset emits.
     */
    private fun setAssociationFlowResult(pumpAssociationFlowResultType: PumpAssociationFlowResultType) =
        handleObservableResult(
            setPumpAssociationFlowResultTypeUseCase
                .setPumpAssociationFlowResultType(PumpAssociationFlowResultType.NONE), {
                when (pumpAssociationFlowResultType) {
                    PumpAssociationFlowResultType.SUCCESS -> navigator.showEvreBex()
                    PumpAssociationFlowResultType.FAILURE -> navigator.showUpdateNotConfirmed()
                    PumpAssociationFlowResultType.NONE -> observeConnectionState()
                    else -> Unit
                }
            })

    /**
     * Registers the navigator's back-step callback rather than opening any page.
     */
    fun showInstructions() {
        navigator.retryLater()
    }
}
