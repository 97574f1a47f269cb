/*
 * Backs the download-available screen by loading version info to fill the body text and passing
 * button clicks to the navigator. Subscriptions go through the DisposingViewModel helpers. Storing
 * the check-for-update flag has to finish before the downloading screen opens.
 */
package app.firmware.download

import androidx.lifecycle.MutableLiveData
import app.devices.DataResult
import app.di.factories.StoreCheckForUpdateCompletedFlagUseCase
import firmwareupdate2.GetFirmwareUpdateVersionsInfoUseCase
import fota.viewmodel.DisposingViewModel

class DownloadAvailableViewModel(
    private val navigator: FirmwareUpdateNavigator,
    private val getFirmwareUpdateVersionsInfoUseCase: GetFirmwareUpdateVersionsInfoUseCase,
    private val storeCheckForUpdateCompletedFlagUseCase: StoreCheckForUpdateCompletedFlagUseCase,
    private val downloadAvailableBodyProvider: DownloadAvailableBodyProvider
) : DisposingViewModel() {
    val downloadAvailableBody: MutableLiveData<CharSequence> = MutableLiveData()

    fun loadFirmwareUpdateVersions() {
        // A Success fills the body and a Failure sends the user home. Any other result leaves the
        // body unset.
        subscribeSingle(getFirmwareUpdateVersionsInfoUseCase.getVersionsInfo()) {
            if (it is DataResult.Success) {
                downloadAvailableBody.setValue(
                    downloadAvailableBodyProvider.buildDownloadAvailableBody(firmwareVersion=it.data.firmwareVersion)
                )
            } else if (it is DataResult.Failure) {
                navigator.goHome()
            }
        }
    }

    fun onInstructionsClicked() {
        navigator.showInstructions()
    }

    fun onDownloadClicked() {
        // Navigation happens only in the completion callback, so it waits for the flag write to
        // finish.
        subscribeCompletable(storeCheckForUpdateCompletedFlagUseCase.storeCheckForUpdateCompletedFlag(true)) {
            navigator.showDownloadingToPump() }
    }

    fun onCancelClicked() {
        navigator.showRetryPrompt()
    }
}
