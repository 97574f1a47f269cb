/*
 * Runs the before-you-begin screen by mapping the toolbar's left and right actions and the Next
 * button each to one EvreBexViewModel call, and it notifies the view model once during setup.
 * Views come from a binding that is cached on the fragment's view.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.beforeyoubegin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fota.evrebex.EvreBexViewModel
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment

class BeforeYouBeginFragment : BaseFragment(R.layout.fragment_before_you_begin) {

    /**
     * Internal rather than private, so other code in the same module can reach it.
     */
    internal val viewModel: EvreBexViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    override fun getScreenId(): String =
        "31.1.6.0-BeforeYouBeginScreen"

    override fun initFromBundle(bundle: Bundle?) {
        binding.apply {
            toolbarBeforeYouBeginScreen.setLeftAction { onBackClick(it) }
            toolbarBeforeYouBeginScreen.setRightAction { onRightActionClick(it) }
            buttonBeforeYouBeginScreenNext.setOnClickListener { onNextClick(it) }
        }

        // Runs after the listeners are wired, on every call to initFromBundle.
        viewModel.onStartClick()
    }

    private fun onBackClick(view: View) {
        viewModel.onMainMenuClick()
    }

    private fun onRightActionClick(view: View) {
        viewModel.onInstructionsClick()
    }

    private fun onNextClick(view: View) {
        viewModel.onContinueClick()
    }

    private val binding by BeforeYouBeginBindingDelegate(this)

    companion object
}
