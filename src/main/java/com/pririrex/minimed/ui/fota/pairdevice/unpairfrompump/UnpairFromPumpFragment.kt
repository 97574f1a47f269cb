/*
 * Shows the instructions for unpairing a device from the pump and reports which pump type's screen
 * was viewed. initFromBundle sets the toolbar state from injected flow state, routes the three
 * clicks to UnpairInstructionsViewModel and starts it. onPostInit then observes two view model
 * streams: instructions, rendered into the RecyclerView, and the selected pump type, used for
 * screen tracking. The binding is cached on the fragment's view by the private delegate, and the
 * adapter field is replaced on every instructions emission.
 */
package com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentUnpairFromPumpBinding
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import com.pririrex.minimed.ui.fota.base.BaseFragment
import instructions.InstructionAdapter
import instructions.InstructionItem
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.fota2.FotaStageTitle
import fota.di.UnpairInstructionsViewModel

class UnpairFromPumpFragment : BaseFragment(R.layout.fragment_unpair_from_pump) {

    companion object

    private val viewModel: UnpairInstructionsViewModel by createViewModelLazy(
        UnpairInstructionsViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val binding by unpairFromPumpScreenBinding()
    /**
     * Assigned only in showItems, so reading it before the first instructions emission throws.
     */
    private lateinit var adapter: InstructionAdapter

    @set:Inject
    lateinit var pairDeviceFlowStateProvider: FotaStageTitle

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setLeftAction(::onLeftActionClicked)
        // The right toolbar action goes to onContinueClicked, which asks the view model for
        // instructions.
        binding.toolbar.setRightAction(::onContinueClicked)
        binding.toolbar.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
        binding.toolbar.setTitle(pairDeviceFlowStateProvider.getTitleRes())
        // The next button goes to onBackClicked, which calls onUnpairFromPhoneClicked on the view
        // model.
        binding.nextButton.setOnClickListener(::onBackClicked)
        viewModel.start()
    }

    override fun onPostInit() {
        // The base class's onPostInit runs before this screen adds its own observers.
        super.onPostInit()
        // Null emissions are skipped; both observers use viewLifecycleOwner, so they are removed
        // along with the view.
        viewModel.instructions.observe(viewLifecycleOwner) {
            it?.let { instructions ->
                showItems(instructions)
            }
        }
        observeSelectedSolvaVo()
    }

    private fun onLeftActionClicked(v: View) = viewModel.onSolvaVoSelectionRequested()

    private fun onContinueClicked(v: View) = viewModel.onInstructionsRequested()

    private fun onBackClicked(v: View) = viewModel.onUnpairFromPhoneClicked()

    private fun showItems(items: List<InstructionItem>) {
        adapter = InstructionAdapter(items)
        // Unlike the phone screen, this list is not marked as fixed size.
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.adapter = adapter
    }

    // Reports the screen id that matches the selected pump type.
    private fun observeSelectedSolvaVo() {
        viewModel.selectedSolvaVo.observe(viewLifecycleOwner) {
            it?.run {
                trackScreenEvent(
                    when (this) {
                        SelectedSolvaVo.PRE_AHCL -> "31.4.2.0-UnpairDeviceOlderPumpsScreen"
                        SelectedSolvaVo.AHCL -> "31.4.2.1-UnpairDevice780GScreen"
                        else -> null
                    }
                )
            }
        }
    }

    // Binds the view once and caches the binding as a tag on the fragment's view.
    private class UnpairFromPumpBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentUnpairFromPumpBinding> {
        /**
         * If the tag is missing or holds another type, the view is bound and the binding stored
         * under the property name's hash; requireView throws when there is no view.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>) =
            fragment.requireView().getTag(property.name.hashCode()) as? FragmentUnpairFromPumpBinding
                ?: FragmentUnpairFromPumpBinding.bind(fragment.requireView()).also {
                    fragment.requireView().setTag(property.name.hashCode(), it)
                }
    }

    private fun unpairFromPumpScreenBinding() = UnpairFromPumpBindingDelegate(this)
}
