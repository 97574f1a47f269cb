/*
 * Holds the failure type chosen on the pump-error selection screen and turns it into a call on
 * SelectPumpErrorNavigator. goBack delegates straight to navigator.back.
 */
package com.pririrex.minimed.ui.fota.installonpump.selectpumperror

import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.PUMP_UPDATE_ERROR
import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.PUMP_UPDATE_WAS_CANCELED
import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.UPDATE_UNSUCCESSFUL
import navigation.SelectPumpErrorNavigator
import fota.viewmodel.DisposingViewModel

internal class SelectObteTorViewModel(
    private val navigator: SelectPumpErrorNavigator,
) : DisposingViewModel() {

    /**
     * Represents type of failed update message.
     */
    enum class FailedUpdateType {
        /**
         * Update was unsuccessful.
         */
        UPDATE_UNSUCCESSFUL,

        /**
         * Pump update error.
         */
        PUMP_UPDATE_ERROR,

        /**
         * Pump update was canceled
         */
        PUMP_UPDATE_WAS_CANCELED
    }

    /**
     * Set by the fragment's checked-change listener; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var failedUpdateMessageType: FailedUpdateType

    fun goBack() {
        navigator.back()
    }

    /**
     * Each enum value maps to exactly one navigator call, for example PUMP_UPDATE_WAS_CANCELED to
     * navigateToEvreBexWasCanceled. The when is exhaustive, so any new value must be handled here.
     */
    fun navigateByFailedUpdateType() {
        when (failedUpdateMessageType) {
            UPDATE_UNSUCCESSFUL -> navigator.navigateToUpdateUnsuccessful()
            PUMP_UPDATE_ERROR -> navigator.navigateToEvreBexError()
            PUMP_UPDATE_WAS_CANCELED -> navigator.navigateToEvreBexWasCanceled()
        }
    }
}
