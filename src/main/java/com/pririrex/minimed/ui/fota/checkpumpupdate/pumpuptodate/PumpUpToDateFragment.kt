/*
 * Shows the result screen for a pump that is already up to date. initFromBundle removes the left
 * toolbar action, routes the right action to the instruction page and routes the dismiss button to
 * going back, all through InstructionPresenter. It then calls onContinue right away, so the
 * presenter is told to continue as soon as the screen is set up, without waiting for any user
 * input.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.pumpuptodate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import ui.fota.binding.PumpUpToDateScreenBinding
import app.instruction.InstructionPresenter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PumpUpToDateFragment : BaseFragment(R.layout.fragment_pump_up_to_date) {
    companion object {
        const val SCREEN_ID = "31.1.4.1-PumpUpToDateScreen"
    }

    // Binds the view once and keeps the binding as a tag on the fragment's view.
    private val binding by object : ReadOnlyProperty<Fragment, PumpUpToDateScreenBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PumpUpToDateScreenBinding {
            val cached = requireView().getTag(property.name.hashCode()) as? PumpUpToDateScreenBinding
            if (cached != null) {
                return cached
            }
            val created = PumpUpToDateScreenBinding.bind(requireView())
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }
    private val viewModel: InstructionPresenter by viewModels()

    override fun initFromBundle(bundle: Bundle?) {
        with(binding) {
            // Removes the left toolbar action, so the toolbar offers no back action on this
            // screen.
            toolbar.clearLeft()
            toolbar.setRightAction(::onRightActionClick)
            dismissButton.setOnClickListener(::onCheckButtonClick)
        }
        // Called after the listeners are wired, each time initFromBundle runs.
        viewModel.onContinue()
    }

    override fun getScreenId(): String = SCREEN_ID

    private fun onRightActionClick(view: View) {
        viewModel.onInstructionPage()
    }

    /**
     * The handler has the same name as the one on the check screen, but here it calls onBack.
     */
    private fun onCheckButtonClick(view: View) {
        viewModel.onBack()
    }
}
