/*
 * Lets the user pick which kind of pump update failure happened, then hands navigation to
 * SelectObteTorViewModel. Setup wires the back action, registers every OptionButton child of the
 * option group with an OptionSelector, and keeps the continue button disabled until an option is
 * checked. Each checked change maps the checked view id to a FailedUpdateType stored on the view
 * model, registers the buttons again and refreshes the button state. Continue then navigates by
 * the stored type.
 */
package com.pririrex.minimed.ui.fota.installonpump.selectpumperror

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentSelectObteTorBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.PUMP_UPDATE_ERROR
import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.PUMP_UPDATE_WAS_CANCELED
import com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.FailedUpdateType.UPDATE_UNSUCCESSFUL
import com.pririrex.minimed.ui.fota.widget.option.OptionButton
import com.pririrex.minimed.ui.fota.widget.option.OptionGroup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import option.OptionSelector
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

/**
 * Fragment representing a screen where the user selects which pump error occurred.
 */
class SelectObteTorFragment : BaseFragment(R.layout.fragment_select_pump_error) {

    private val viewModel: SelectObteTorViewModel by createViewModelLazy(
        SelectObteTorViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this),
    )
    private val binding: FragmentSelectObteTorBinding by object :
        ReadOnlyProperty<Fragment, FragmentSelectObteTorBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSelectObteTorBinding {
            // The binding is cached as a tag on the fragment's root view.
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentSelectObteTorBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val newBinding = FragmentSelectObteTorBinding.bind(view)
            requireView().setTag(property.name.hashCode(), newBinding)
            return newBinding
        }
    }
    /**
     * Created on first use, which is the first bindOptionButtons call during setup.
     */
    private val optionSelector by lazy { OptionSelector() }

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setLeftAction(::onLeftActionClick)
        bindOptionButtons()
        // Runs before any selection, so continue stays off while checkedOptionId is View.NO_ID.
        // navigateByFailedUpdateType reads a lateinit field that only the listener below sets.
        updateContinueEnabled()
        binding.optionGroupSelectObteTorScreen.setOnCheckedChangeListener(object : OptionGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(optionGroup: OptionGroup, checkedId: Int) {
                // An id outside the three listed ones throws IllegalArgumentException, so a new
                // option added to the layout needs a branch here and a FailedUpdateType value.
                viewModel.failedUpdateMessageType = when (checkedId) {
                    R.id.option_button_select_pump_error_screen_update_canceled -> PUMP_UPDATE_WAS_CANCELED
                    R.id.option_layout_select_pump_error_screen_unsuccessful_update -> UPDATE_UNSUCCESSFUL
                    R.id.option_button_select_pump_error_screen_different_pump_error -> PUMP_UPDATE_ERROR
                    else -> throw IllegalArgumentException("Unsupported selection!")
                }

                bindOptionButtons()
                updateContinueEnabled()
            }
        })

        binding.nextButton.setOnClickListener(::onContinueClick)
    }

    override fun getScreenId() = "31.3.16.0-ObteTorSelectionScreen"

    private fun onLeftActionClick(v: View) {
        viewModel.goBack()
    }

    private fun onContinueClick(v: View) {
        viewModel.navigateByFailedUpdateType()
    }

    /**
     * Only direct children that are OptionButton instances are registered; nested views are not
     * visited.
     */
    private fun bindOptionButtons() {
        binding
            .optionGroupSelectObteTorScreen
            .children
            .filterIsInstance<OptionButton>()
            .forEach(optionSelector::addButton)
    }

    private fun updateContinueEnabled() {
        // Example: with nothing checked, checkedOptionId is View.NO_ID (-1), so the button is
        // disabled. Checking the canceled option gives that option's id, so the button is enabled.
        binding.nextButton.isEnabled = binding.optionGroupSelectObteTorScreen.checkedOptionId != View.NO_ID
    }

    companion object
}
