/*
 * Backs the pre-update checklist screen. loadMetadata fetches firmware update metadata. On success
 * it fills checklistItems, and on failure it sends the user home. The list stays empty until
 * loadMetadata is called. Acknowledging the checklist records an analytics event and then opens
 * the install-on-pump screen.
 */
package app.install.checklist

import androidx.lifecycle.MutableLiveData
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import app.analytics.usecase.TrackPreUpdateChecklistCompletedUseCase
import app.devices.DataResult
import firmwareupdate2.GetFirmwareUpdateMetadataUseCase
import app.ui.list.ListItem
import fota.viewmodel.DisposingViewModel

/**
 *
 * Purpose: Provide and transform data for View that displays the pre
 *          update checklist.
 *
 **/
class PreUpdateChecklistViewModel(
    private val navigator: FirmwareUpdateNavigator,
    private val getFirmwareUpdateMetadataUseCase: GetFirmwareUpdateMetadataUseCase,
    private val checklistItemsProvider: ChecklistItemsProvider,
    private val trackPreUpdateChecklistCompletedEventUseCase: TrackPreUpdateChecklistCompletedUseCase
): DisposingViewModel() {

    val checklistItems: MutableLiveData<List<ListItem>> = MutableLiveData()

    private fun buildChecklist(metadata: FirmwareUpdateMetadata)  {
        val checklist = metadata.updatePathDescriptor.properties.preUpdateChecklist
        // LiveData.setValue must run on the main thread, so this path needs the metadata result to
        // be delivered there.
        checklistItems.value = checklistItemsProvider.getChecklistItems(checklist)
    }

    fun openInstallOnPumpFlow() {
        navigator.openChecklistDetails()
    }

    fun showConfirmation() {
        navigator.confirmInstall()
    }

    /**
     * JvmName keeps this method from clashing on the JVM with the getter generated for the
     * checklistItems property.
     */
    @JvmName("checklistItemsLiveData")
    fun getChecklistItems(): MutableLiveData<List<ListItem>> {
        return checklistItems
    }

    fun openInstructionsScreen() {
        navigator.openInstructions()
    }

    fun loadMetadata() {
        subscribeSingle(getFirmwareUpdateMetadataUseCase.getMetadata()) { metadataResult ->
            if (metadataResult is DataResult.Success) {
                buildChecklist(metadataResult.data)
            } else if (metadataResult is DataResult.Failure) {
                navigator.showError()
            }
        }
    }

    fun onChecklistAcknowledged() {
        trackPreUpdateChecklistCompletedEventUseCase.trackPreUpdateChecklistCompleted()
        navigator.openInstallOnPump()
    }

}
