package app.fota.dialog

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object DownloadErrorDialog {

    /**
     * Try again runs onTryAgain and later runs onLater. The dialog is returned so the caller can
     * keep or dismiss it.
     */
    fun showDownloadErrorDialog(
        navigable: Navigable,
        onTryAgain: () -> Unit,
        onLater: () -> Unit
    ): AlertDialog {
        return navigable.showSingleAlertDialog(
            R.string.FOTA_POPUP_TITLE_DOWNLOAD_ERROR,
            R.string.FOTA_POPUP_DOWNLOAD_ERROR,
            positiveButtonRes = R.string.FOTA_BUTTON_TRY_AGAIN,
            onPositiveClick = onTryAgain,
            negativeButtonRes = R.string.FOTA_BUTTON_LATER,
            onNegativeClick = onLater,
            contentDescription = "31.2.4.1-DownloadErrorPopup"
        )
    }
}
