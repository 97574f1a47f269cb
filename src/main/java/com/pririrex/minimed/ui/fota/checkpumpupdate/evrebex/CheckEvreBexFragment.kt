/*
 * Shows the first screen of the pump update flow: four numbered step labels, a toolbar and a next
 * button. initFromBundle fills the labels through formatStepTitle and wires the toolbar actions
 * and the button to UpdateCheckViewModel, which handles all navigation. The binding delegate reads
 * the fragment's view, so it can only be used while that view exists.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.evrebex

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import ui.fota.binding.CheckEvreBexScreenBinding
import updatecheck.UpdateCheckViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CheckEvreBexFragment : BaseFragment(R.layout.fragment_check_pump_update) {
    companion object {
        const val SCREEN_ID = "31.1.1.0-EvreBexProcessScreen"
    }

    // Binds the view once and keeps the binding as a tag on the fragment's view.
    private val binding by object : ReadOnlyProperty<Fragment, CheckEvreBexScreenBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): CheckEvreBexScreenBinding {
            // The tag key is the property name's hash. requireView throws IllegalStateException
            // when the fragment has no view, so the binding cannot be read before the view is
            // created or after it is destroyed. A recreated view has no tag, so it gets a new
            // binding.
            val cached = requireView().getTag(property.name.hashCode()) as? CheckEvreBexScreenBinding
            if (cached != null) {
                return cached
            }
            val created = CheckEvreBexScreenBinding.bind(requireView())
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }
    /**
     * viewModels() scopes the view model to this fragment, so all three click handlers act on the
     * same instance.
     */
    private val viewModel: UpdateCheckViewModel by viewModels()

    override fun initFromBundle(bundle: Bundle?) {
        with(binding.toolbarCheckEvreBexScreen) {
            setLeftAction(::onLeftActionClick)
            setRightAction(::onRightActionClick)
        }
        with(binding) {
            // Each label gets its position in the flow and a localized title, so the order of
            // these calls fixes the numbering shown.
            textViewCheckEvreBexScreenSection1.text = formatStepTitle(1, R.string.FOTA_BUTTON_CHECK_FOR_UPDATE)
            textViewCheckEvreBexScreenSection2.text = formatStepTitle(2, R.string.FOTA_TITLE_DOWNLOAD)
            textViewCheckEvreBexScreenSection3.text = formatStepTitle(3, R.string.FOTA_TITLE_INSTALL)
            textViewCheckEvreBexScreenSection4.text = formatStepTitle(4, R.string.FOTA_TITLE_POST_INSTALL)
            buttonCheckEvreBexScreenNext.setOnClickListener(::onCheckButtonClick)
        }
    }

    override fun getScreenId(): String = SCREEN_ID

    /**
     * Builds the index, a period and a space, then the resolved string. For example, index 3 with
     * FOTA_TITLE_INSTALL gives "3. " followed by that string's text in the current locale.
     */
    private fun formatStepTitle(index: Int, @StringRes titleRes: Int): String =
        StringBuilder()
            .append(index)
            .append(". ")
            .append(requireContext().getString(titleRes))
            .toString()

    private fun onLeftActionClick(view: View) {
        viewModel.goHome()
    }

    private fun onRightActionClick(view: View) {
        viewModel.openInstructions()
    }

    private fun onCheckButtonClick(view: View) {
        viewModel.openUpdateCheck()
    }
}
