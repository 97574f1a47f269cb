/*
 * Shows the screen for removing the pump from the phone's Bluetooth. It points the toolbar's
 * progress stage and title at injected flow state and forwards each button press to
 * UnpairFromPhoneViewModel. initFromBundle wires the clicks and calls start on the view model, and
 * onPostInit observes the view model's item list and renders it as instructions in a RecyclerView.
 * The binding is cached on the fragment's view, so both methods need that view to exist when they
 * touch it.
 */
package com.pririrex.minimed.ui.fota.pairdevice.unpairfromphone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentUnpairFromPhoneBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import instructions.InstructionAdapter
import instructions.InstructionItem
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.fota2.FotaStageTitle
import phoneunpair.UnpairFromPhoneViewModel

class UnpairFromPhoneFragment : BaseFragment(R.layout.fragment_unpair_from_phone) {

    companion object

    private val viewModel: UnpairFromPhoneViewModel by createViewModelLazy(
        UnpairFromPhoneViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Injected through its setter and must be set before initFromBundle reads fotaProgressStage
     * and getTitleRes, otherwise the lateinit access throws.
     */
    @set:Inject
    lateinit var pairDeviceFlowStateProvider: FotaStageTitle

    /**
     * Each read goes through the delegate below, which calls requireView, so reading it while the
     * fragment has no view throws.
     */
    private val binding by unpairFromPhoneScreenBinding()

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setLeftAction(::onLeftActionClicked)
        binding.toolbar.setRightAction(::onRightActionClicked)
        binding.toolbar.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
        binding.toolbar.setTitle(pairDeviceFlowStateProvider.getTitleRes())
        binding.nextButton.setOnClickListener(::onContinueClicked)
        viewModel.start()
    }

    /**
     * A fixed id for this screen, whereas UnpairFromPumpFragment reports an id chosen by pump
     * type.
     */
    override fun getScreenId(): String = "31.4.3.0-RemovePumpFromBluetooth780GScreen"

    override fun onPostInit() = with(viewModel) {
        // Tied to viewLifecycleOwner, so observation ends with the view; null emissions are
        // ignored, and each non-null list replaces the adapter.
        items.observe(viewLifecycleOwner) { items -> items?.run { showItems(this) } }
    }

    private fun onLeftActionClicked(v: View) = viewModel.onLeftActionClicked()
    private fun onRightActionClicked(v: View) = viewModel.onRightActionClicked()
    private fun onContinueClicked(v: View) = viewModel.onContinueClicked()

    /**
     * A new InstructionAdapter is built for each list rather than the existing one being updated;
     * setHasFixedSize(true) tells the RecyclerView its size does not depend on the adapter
     * contents.
     */
    private fun showItems(items: List<InstructionItem>) {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = InstructionAdapter(items)
        }
    }

    // Binds the view once and caches the binding as a tag on the fragment's view.
    private class UnpairFromPhoneBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentUnpairFromPhoneBinding> {
        /**
         * The tag key is the hash of the property name, so the property named binding always uses
         * the same int. The as? cast yields null when no tag or a different type is stored, and
         * only then is the view bound and the result stored for later reads. A newly created view
         * carries no tag, so it gets a fresh binding.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>) =
            fragment.requireView().getTag(property.name.hashCode()) as? FragmentUnpairFromPhoneBinding
                ?: FragmentUnpairFromPhoneBinding.bind(fragment.requireView()).also {
                    fragment.requireView().setTag(property.name.hashCode(), it)
                }
    }

    private fun unpairFromPhoneScreenBinding() = UnpairFromPhoneBindingDelegate(this)
}
