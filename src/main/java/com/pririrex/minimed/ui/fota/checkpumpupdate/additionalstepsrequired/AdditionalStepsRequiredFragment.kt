/*
 * Sets up the additional-steps screen by wiring the toolbar's right action and the dismiss button
 * to InstructionViewModel calls, reporting a screen id, and reading views through a tag-cached
 * binding delegate.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.additionalstepsrequired

import app.settings.InstructionViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment

class AdditionalStepsRequiredFragment : BaseFragment(R.layout.fragment_additional_steps_required) {

    private val viewModel: InstructionViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    override fun getScreenId(): String =
        "31.1.4.2-AdditionalStepsRequiredForUpdateScreen"

    override fun initFromBundle(bundle: Bundle?) {

        binding.apply {
            toolbar.clearLeft()

            toolbar.setRightAction { onBackClick(it) }
            dismissButton.setOnClickListener { onContinueClick(it) }
        }
        // Runs once each time initFromBundle is called, after the listeners are attached.
        viewModel.onDialogClicked()
    }

    /**
     * The dismiss button ends here and forwards to the view model's onBackClicked; the view
     * argument is unused.
     */
    private fun onContinueClick(view: View) {
        viewModel.onBackClicked()
    }

    private fun onBackClick(view: View) {
        viewModel.onInstructionClicked()
    }

    private val binding by AdditionalStepsRequiredBindingDelegate(this)

    companion object
}
