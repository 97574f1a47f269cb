/*
 * Shows the opening instructions screen of the pump pairing flow. It copies the progress stage
 * from its navigation arguments into the injected flow-state provider and builds the toolbar from
 * that provider. It routes the instructions action and the begin button to
 * PairingToPumpInstructionsViewModel, then tells the view model the screen is ready.
 */
package com.pririrex.minimed.ui.fota.pairdevice.pairingtopumpinstructions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import ui.fota.binding.PairingToPumpInstructionsBinding
import app.fota2.FotaStageTitle as DevicePairingFlowStateProvider
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import pumpinstructions.PairingToPumpInstructionsArgs
import pumpinstructions.PairingToPumpInstructionsViewModel

internal class PairingToPumpInitialInstructionsFragment :
    BaseFragment(layoutId = R.layout.fragment_pairing_to_pump_in_fota_instructions) {

    private val viewModel: PairingToPumpInstructionsViewModel by viewModels()
    private val binding by object : ReadOnlyProperty<Fragment, PairingToPumpInstructionsBinding> {
        // Uses the same view-tag caching as the other pairing screens, and requireView makes any
        // access outside the view's lifetime throw.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PairingToPumpInstructionsBinding {
            // The binding is cached in a view tag keyed by the property name.
            val cached = requireView().getTag(property.name.hashCode()) as? PairingToPumpInstructionsBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = PairingToPumpInstructionsBinding.bind(view)
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }
    private val args: PairingToPumpInstructionsArgs by navArgs()

    @Inject
    internal lateinit var pairDeviceFlowStateProvider: DevicePairingFlowStateProvider

    override fun getScreenId(): String =
        "31.4.0.0-UnpairAndPairPumpScreen"

    override fun initFromBundle(bundle: Bundle?) {
        // The stage must be stored before the toolbar reads it below. The provider is injected
        // rather than owned here, so anything holding the same instance also sees this value. The
        // success and pump-type screens read fotaProgressStage from their injected provider in the
        // same way.
        pairDeviceFlowStateProvider.fotaProgressStage = args.fotaProgressStage

        binding.toolbarPairingToPumpInFotaInstructionsScreen.setRightAction { viewModel.onInstructionsRequested() }
        binding.toolbarPairingToPumpInFotaInstructionsScreen.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
        binding.toolbarPairingToPumpInFotaInstructionsScreen.setTitle(pairDeviceFlowStateProvider.getTitleRes())
        binding.buttonPairPumpNavigationWidgetBegin.setOnClickListener { viewModel.onContinueClicked() }

        // Called only after the toolbar and button are wired, so the view model is told the screen
        // is ready once its controls are in place.
        viewModel.onScreenReady()
    }

    companion object
}
