/*
 * States for whether the power save mode dialog should be shown, or never shown again.
 */
package com.pririrex.minimed.data.utilities

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "d6b6aa87-0e8c-4cd8-8953-50f086138300")
enum class PowerSaveModeDialogShownStatus {
    DIALOG_NO_NEED_TO_SHOW,
    DIALOG_NEED_TO_SHOW,
    DIALOG_DO_NOT_SHOW_AGAIN
}
