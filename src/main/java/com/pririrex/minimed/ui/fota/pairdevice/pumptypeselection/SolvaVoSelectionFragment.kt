/*
 * Lets the user pick one of two SolvaVo pump options during pairing. The option group's checked id
 * is mapped to a SelectedSolvaVo value and stored on SolvaVoSelectionViewModel. The next button
 * stays disabled until some option is checked, and after that it calls the view model's confirm
 * step. The toolbar's back, instructions, stage and title come from the view model and the
 * injected flow-state provider, as on the other pairing screens.
 */
package com.pririrex.minimed.ui.fota.pairdevice.pumptypeselection

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.option.OptionGroup
import ui.fota.binding.SolvaVoSelectionScreenBinding
import app.fota2.FotaStageTitle as DevicePairingFlowStateProvider
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.pump.setup.SolvaVoSelectionViewModel

class SolvaVoSelectionFragment : BaseFragment(layoutId = R.layout.fragment_pump_type_selection) {

    private val viewModel: SolvaVoSelectionViewModel by viewModels()
    private val binding by object : ReadOnlyProperty<Fragment, SolvaVoSelectionScreenBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): SolvaVoSelectionScreenBinding {
            // The binding is cached in a view tag keyed by the property name.
            val cached = requireView().getTag(property.name.hashCode()) as? SolvaVoSelectionScreenBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = SolvaVoSelectionScreenBinding.bind(view)
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    @Inject
    internal lateinit var pairDeviceFlowStateProvider: DevicePairingFlowStateProvider

    override fun getScreenId(): String =
        "31.4.1.0-PumpMenuSelectionScreen"

    override fun initFromBundle(bundle: Bundle?) {
        // Runs before the listener is attached so the button starts in the right state. It is
        // disabled if the group opens with nothing checked and enabled if an option is already
        // checked.
        updateContinueButton()

        binding.toolbarSolvaVoSelectionScreen.setLeftAction { viewModel.onBack() }
        binding.toolbarSolvaVoSelectionScreen.setRightAction { viewModel.onInstructions() }
        binding.toolbarSolvaVoSelectionScreen.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
        binding.toolbarSolvaVoSelectionScreen.setTitle(pairDeviceFlowStateProvider.getTitleRes())

        binding.optionGroupSolvaVoSelectionScreen.setOnCheckedChangeListener(object : OptionGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(optionGroup: OptionGroup, checkedId: Int) {
                // Only the 770 and 780 check boxes are mapped, to PRE_AHCL and AHCL. Any other id
                // throws IllegalArgumentException, so an option added to the layout needs a branch
                // here.
                val selectedType = when (checkedId) {
                    R.id.pump_check_box_pump_type_selection_screen_770 -> SelectedSolvaVo.PRE_AHCL
                    R.id.pump_check_box_pump_type_selection_screen_780 -> SelectedSolvaVo.AHCL
                    else -> throw IllegalArgumentException("Unsupported selection!")
                }
                // The selection is stored before the button state is refreshed, so by the time the
                // button becomes clickable the view model already holds the chosen type.
                viewModel.selectedSolvaVo = selectedType
                updateContinueButton()
            }
        })
        binding.buttonPairPumpNavigationWidgetNext.setOnClickListener { viewModel.onConfirm() }
    }

    /**
     * Reads the group's current checked id on each call instead of tracking it, so the result is
     * the same whether this is called at setup or from the change listener.
     */
    private fun updateContinueButton() {
        // -1 means no option is checked
        binding.buttonPairPumpNavigationWidgetNext.isEnabled = binding.optionGroupSolvaVoSelectionScreen.checkedOptionId != -1
    }

    companion object
}
