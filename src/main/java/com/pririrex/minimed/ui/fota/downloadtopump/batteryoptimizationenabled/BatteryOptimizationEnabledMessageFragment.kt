/*
 * Shows a message screen asking for the app to be allowed to run in the background during the pump
 * download stage. Tapping Next hands the launcher to the view model, which starts the settings
 * screen. When that activity returns, the view model is told to handle the outcome. The view
 * model's battery optimization check also runs whenever the screen is initialised from its
 * arguments.
 */
package com.pririrex.minimed.ui.fota.downloadtopump.batteryoptimizationenabled

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import batteryoptimization.BatteryOptimizationEnabledViewModel
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.common.BaseMessageFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import com.pririrex.minimed.ui.fota.widget.FotaToolbar

class BatteryOptimizationEnabledMessageFragment : BaseMessageFragment() {

    private val viewModel by viewModels<BatteryOptimizationEnabledViewModel>()

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being created. The Activity Result API requires this before the fragment reaches STARTED,
     * and registering later, for example inside the click handler, would throw.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBatteryOptimizationResult(it)
        }

    override fun getScreenId(): String = "31.1.7.0-AllowAppToRunInBackground"

    override val iconResId: Int? = null

    override val toolbarTitleResId: Int = R.string.FOTA_TITLE_DOWNLOAD

    override val messageResId: Int = R.string.FOTA_ERROR_TITLE_BATTERY_OPTIMIZATION_NEED

    override val detailResId: Int? = R.string.FOTA_ERROR_BATTERY_OPTIMIZATION_NEED

    override val tryAgainTextResId: Int? = R.string.FOTA_BUTTON_NEXT

    /**
     * The Next button retries nothing itself; it forwards to the view model, which opens settings
     * through the launcher above.
     */
    override val tryAgainClickListener: View.OnClickListener = View.OnClickListener { onNextClicked(it) }

    companion object

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.launchBatteryOptimizationSettings(activityResultLauncher)
    }

    override fun initFromBundle(bundle: Bundle?) {
        super.initFromBundle(bundle)

        // Runs after the base setup, so the check happens each time the screen is initialised and
        // not only when the settings activity returns.
        viewModel.checkBatteryOptimization()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBatteryOptimizationResult(result: ActivityResult) {
        viewModel.handleBatteryOptimizationResult()
    }

    override fun onToolbarConfigured(toolbar: FotaToolbar) {
        // Both toolbar sides are cleared so no toolbar actions are offered; only the progress
        // stage indicator is set.
        toolbar.clearLeft()
        toolbar.clearRight()
        toolbar.setProgressStage(FotaProgressStage.DOWNLOADING_TO_PUMP)
    }
}
