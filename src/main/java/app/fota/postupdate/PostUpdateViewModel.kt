/*
 * Drives the post-update checklist screen. loadMetadata fetches firmware update metadata, builds
 * the checklist through ChecklistItemsProvider and publishes it in checklistLiveData, or returns
 * home on failure. completeUpdate records an analytics event, then clears stored update data,
 * passing navigation to the completion screen as that clearing's completion callback. The other
 * handlers forward to PostUpdateNavigator, and subscriptions go through DisposingViewModel
 * helpers.
 */
package app.fota.postupdate

import androidx.lifecycle.MutableLiveData
import app.analytics.usecase.TrackPostUpdateChecklistCompletedUseCase
import app.devices.DataResult
import app.firmware.clear.ClearFirmwareUpdateDataUseCase
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.ui.list.ListItem
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import firmwareupdate2.GetFirmwareUpdateMetadataUseCase
import fota.viewmodel.DisposingViewModel

/**
 * View model for the Post-update screen
 */
class PostUpdateViewModel internal constructor(
    private val navigator: PostUpdateNavigator,
    private val getFirmwareUpdateMetadataUseCase: GetFirmwareUpdateMetadataUseCase,
    private val clearFirmwareUpdateDataUseCase: ClearFirmwareUpdateDataUseCase,
    private val firmwareUpdateServiceWrapper: FirmwareUpdateServiceWrapper,
    private val checklistItemsProvider: ChecklistItemsProvider,
    private val trackPostUpdateChecklistCompletedEventUseCase: TrackPostUpdateChecklistCompletedUseCase
) : DisposingViewModel() {

    /**
     * Holds the header plus checklist rows. It is assigned only in publishChecklist, so it has no
     * value until metadata loads successfully.
     */
    val checklistLiveData = MutableLiveData<List<ListItem>>()

    /**
     * Load metadata required for the screen from [GetFirmwareUpdateMetadataUseCase]
     */
    fun loadMetadata() {
        // Only Success and Failure are handled. A failure sends the user home rather than showing
        // an error on this screen.
        subscribeResult(getFirmwareUpdateMetadataUseCase.getMetadata(), { resultType ->
            when (resultType) {
                is DataResult.Success -> publishChecklist(resultType.data)
                is DataResult.Failure -> navigator.navigateRetry()
            }
        })
    }

    fun completeUpdate() {
        // Tracking is called before clearing starts, so the event is requested even if clearing
        // later fails.
        trackPostUpdateChecklistCompletedEventUseCase.trackPostUpdateChecklistCompleted()

        subscribeCompletion(
            clearFirmwareUpdateDataUseCase.clearFirmwareUpdateData(firmwareUpdateServiceWrapper),
            { navigator.navigateToComplete() }
        )
    }

    /**
     * Screen set up: back is handled through the navigator from here on.
     */
    fun onInit() {
        // onInit and exit both call navigateExit, so each call adds another callback through
        // addCallback.
        navigator.navigateExit()
    }

    /**
     * Handle back button click for toolbar
     */
    fun goBack() {
        navigator.navigateBack()
    }

    /**
     * Show instructions.
     */
    fun showInstructions() {
        navigator.navigateInstructions()
    }

    /**
     * Handle the exit event.
     */
    fun exit() {
        navigator.navigateExit()
    }

    private fun publishChecklist(metadata: FirmwareUpdateMetadata) {
        // The checklist is passed in unchanged; buildChecklist removes duplicates and sets the
        // order.
        val checklist = metadata.updatePathDescriptor.properties.postUpdateChecklist
            .run { checklistItemsProvider.buildChecklist(this) }

        // LiveData setValue must run on the main thread, so this relies on the result callback
        // being delivered there.
        checklistLiveData.value = checklist
    }
}
