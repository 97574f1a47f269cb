/*
 * Shows a loading state for reconnecting to the pump after an update and asks FotaFlowViewModel to
 * carry on. initFromBundle puts the binding's container into loading with a reconnecting title and
 * message, then calls showInstructions and loadAssociationFlowResult in that order. The binding
 * comes from a delegate that caches it as a tag on the fragment's view.
 */
package com.pririrex.minimed.ui.fota.postupdate.gateway

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentRestoringConnectionBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.fota4.FotaFlowViewModel

class RestoringConnectionGatewayFragment : BaseFragment(R.layout.fragment_restoring_connection) {

    companion object

    private val viewModel: FotaFlowViewModel by createViewModelLazy(
        FotaFlowViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    private val binding by restoringConnectionBinding()

    override fun initFromBundle(bundle: Bundle?) {
        // The loading title and message are set before the view model is asked for anything.
        binding.container.apply {
            showLoading(true, R.string.FOTA_TITLE_RECONNECTING)
            setupTextViewLoadingStateTitle(R.string.FOTA_MESSAGE_RECONNECTING_TO_PUMP)
        }
        viewModel.showInstructions()
        viewModel.loadAssociationFlowResult()
    }

    override fun getScreenId() = "31.4.8.0-ReconnectionToPumpScreen"

    // Binds the view once and caches the binding as a tag on the fragment's view.
    private class RestoringConnectionBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentRestoringConnectionBinding> {
        /**
         * Looks up the binding stored under the property name's hash; when the tag is absent or of
         * another type, it binds the view and stores the result, and requireView throws if the
         * fragment has no view.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>) =
            fragment.requireView().getTag(property.name.hashCode()) as? FragmentRestoringConnectionBinding
                ?: FragmentRestoringConnectionBinding.bind(fragment.requireView()).also {
                    fragment.requireView().setTag(property.name.hashCode(), it)
                }
    }

    private fun restoringConnectionBinding() = RestoringConnectionBindingDelegate(this)
}
