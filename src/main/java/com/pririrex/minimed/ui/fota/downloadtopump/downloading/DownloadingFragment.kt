/*
 * Shows download progress to the pump on top of the exchange-procedure base, which gets the
 * binding through createContentBinding. After setup it observes the view model's percentage and
 * remaining-time text and renders them, and the toolbar's right action cancels the download
 * through the view model. Because the binding is lateinit, createContentBinding must run before
 * onPostInit and initFromBundle touch it; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.pririrex.minimed.ui.fota.downloadtopump.downloading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.DownloadUpdateScreenBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment.FunctionObserver
import com.pririrex.minimed.ui.fota.common.exchangeprocedure.ExchangeProcedureFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import app.di.factory.FotaUpdateViewModel

class DownloadingFragment : ExchangeProcedureFragment() {

    override val viewModel by viewModels<FotaUpdateViewModel>()
    private lateinit var binding: DownloadUpdateScreenBinding

    override val layoutResId = R.layout.fragment_downloading

    override val successScreenId = "31.2.1.1-SoftwareDownloadInProgressScreen"

    override fun onPostInit() {
        super.onPostInit()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. Null
        // emissions are skipped, and non-null ones animate the bar to the new value.
        viewModel.progressPercent.observe(viewLifecycleOwner,
            FunctionObserver {
                it?.let { binding.progressBar.setProgress(it, true) }
            })

        viewModel.timeRemainingText.observe(viewLifecycleOwner,
            FunctionObserver {
                // The text view becomes visible on the first non-null text and is never hidden
                // again here, so a later null leaves the last text showing.
                it?.let {
                    binding.progressText.visibility = View.VISIBLE
                    binding.progressText.text = it
                }
            }
        )
    }

    override fun initFromBundle(bundle: Bundle?) {
        super.initFromBundle(bundle)
        binding.toolbar.apply {
            setRightAction { onCancelClicked(it) }
            setProgressStage(FotaProgressStage.DOWNLOADING_TO_PUMP)
        }
    }

    private fun onCancelClicked(view: View) = viewModel.cancelDownload()

    /**
     * Stores the binding before returning it, so the lateinit field is ready for the observers and
     * the toolbar setup.
     */
    override fun createContentBinding(view: View): ViewBinding =
        DownloadUpdateScreenBinding.bind(view).also {
            binding = it
        }

    companion object
}
