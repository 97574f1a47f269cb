/*
 * Shows the pump-paired-successfully screen. It wires the toolbar and next button to
 * PumpAssociationViewModel and fills the toolbar's progress stage and title from the injected
 * flow-state provider. It then starts the view model's association-result observation and displays
 * the success text that the view model publishes. The binding is built from the fragment's view on
 * first use, so every member that touches it must run while the view exists.
 */
package com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment
import ui.fota.binding.PairSuccessScreenBinding
import app.fota2.FotaStageTitle as DevicePairingFlowStateProvider
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import pairing.PumpAssociationViewModel

class PairingSuccessFragment :
    BaseFragment(layoutId = R.layout.fragment_pairing_success) {
    private val viewModel: PumpAssociationViewModel by viewModels()
    private val binding by object : ReadOnlyProperty<Fragment, PairSuccessScreenBinding> {
        // requireView throws IllegalStateException when the fragment has no view, so reading
        // binding before the view is created or after it is destroyed fails instead of returning a
        // stale binding. A recreated view carries no tag, so it gets a fresh binding.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PairSuccessScreenBinding {
            // The binding is cached in a view tag keyed by the property name.
            val cached = requireView().getTag(property.name.hashCode()) as? PairSuccessScreenBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = PairSuccessScreenBinding.bind(view)
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    @Inject
    internal lateinit var pairDeviceFlowStateProvider: DevicePairingFlowStateProvider

    override fun getScreenId(): String =
        "31.4.7.0-PumpPairedSuccessfullyScreen"

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setRightAction { viewModel.onInstructionsClicked() }
        binding.toolbar.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
        binding.toolbar.setTitle(pairDeviceFlowStateProvider.getTitleRes())
        binding.nextButton.setOnClickListener { viewModel.observeSuccess() }
        // The association result sets the screen's title; there is no other screen state to observe.
        viewModel.observeAssociationResult()
    }

    override fun onPostInit() {
        super.onPostInit()
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. A
        // null value leaves the current text unchanged.
        viewModel.getPairingSuccessTitle().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.text.text = it
            }
        }
    }

    companion object
}
