package app.state2

import app.devices.DataResult
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import firmwareupdate2.GetFirmwareUpdateMetadataUseCase
import fota.viewmodel.DisposingViewModel

/**
 * View model class for checklist.
 *
 * @param navigator The navigator to be used to navigate between the views
 * @param getFirmwareUpdateMetadataUseCase The use case that provides the firmware update metadata
 */
class ChecklistViewModel(
    private val navigator: ChecklistNavigator,
    private val getFirmwareUpdateMetadataUseCase: GetFirmwareUpdateMetadataUseCase
) : DisposingViewModel() {

    /**
     * Callback handler for onBackClicked interaction.
     *
     */
    fun onBackClicked() {
        navigator.navigateBack()
    }

    /**
     * Callback handler for onInstructionClicked interaction.
     */
    fun onInstructionClicked() {
        navigator.navigateToInstruction()
    }

    /**
     * Load firmware update metadata.
     */
    fun loadMetadata() {
        // A Failure result sends the user to the training checklist, the same place as when the
        // target requires training.
        subscribeSingle(
            observable = getFirmwareUpdateMetadataUseCase.getMetadata(),
            onSuccess = { metadataResult ->
                when (metadataResult) {
                    is DataResult.Success -> {
                        handleMetadata(metadataResult.data)
                    }
                    is DataResult.Failure -> {
                        navigator.navigateToTraining()
                    }
                }
            }
        )
    }

    /**
     * Handle the [FirmwareUpdateMetadata].
     *
     * @param metadata The retrieved [FirmwareUpdateMetadata]
     */
    private fun handleMetadata(metadata: FirmwareUpdateMetadata) {
        // The update target's flag alone decides between training and the pre-update checklist.
        val trainingRequired = metadata.updatePathDescriptor.properties.trainingRequired
        // The two branches cover both Boolean values, so exactly one navigation happens per
        // successful load.
        when {
            trainingRequired -> navigator.navigateToTraining()
            !trainingRequired -> navigator.navigateToPreUpdate()
        }
    }

    fun onDialogClicked() {
        navigator.navigateWithDialog()
    }
}
