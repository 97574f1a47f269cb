package brilavio

import fota.viewmodel.DisposingViewModel

/**
 * The pump rolled the update back: retry starts the update over from the check, exit leaves the
 * flow.
 */
class RollbackUpdateViewModel(private val alarmHandler: AlarmHandler) : DisposingViewModel() {

    fun onInit() {
        alarmHandler.exitOnBack()
    }

    fun retry() {
        alarmHandler.showCheckForUpdate()
    }

    fun exit() {
        alarmHandler.goHome()
    }
}
