/*
 * Setup wires the toolbar's right action and the next button to DownloadAvailableViewModel calls,
 * then calls onCancelClicked and starts loadFirmwareUpdateVersions. onPostInit observes the view
 * model's body text and shows each non-null value in bodyText.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.downloadavailable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.firmware.download.DownloadAvailableViewModel

class DownloadAvailableFragment : BaseFragment(R.layout.fragment_download_available) {

    private val viewModel: DownloadAvailableViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    override fun getScreenId(): String =
        "31.1.4.0-EvreBexAvailableScreen"

    override fun initFromBundle(bundle: Bundle?) {

        binding.apply {

            toolbar.clearLeft()
            toolbar.setRightAction { onPrimaryClick(it) }
            nextButton.setOnClickListener { onSecondaryClick(it) }
        }

        viewModel.onCancelClicked()
        viewModel.loadFirmwareUpdateVersions()
    }

    override fun onPostInit() {
        // With viewLifecycleOwner, updates arrive only while the view's lifecycle is at least
        // started, so the binding lookup inside always finds a view.
        viewModel.downloadAvailableBody.observe(viewLifecycleOwner) { body ->
            body?.let {
                binding.bodyText.setText(it)
            }
        }
    }

    private fun onPrimaryClick(view: View) {
        viewModel.onInstructionsClicked()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.onDownloadClicked()
    }

    private val binding by DownloadAvailableBindingDelegate(this)

    companion object
}
