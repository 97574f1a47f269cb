/*
 * Screen shown after a pump update fails with a pump error, backed by ObteTorViewModel. When the
 * base calls initFromBundle, it connects the toolbar left action to onResumeClick and the continue
 * button to onObteTorClick, then calls onDismissClick on the view model. The layout binding is
 * created on first access and cached on the root view.
 */
package com.pririrex.minimed.ui.fota.installonpump.pumpupdateerror

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentEvreBexErrorBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import fota.obtetor.ObteTorViewModel
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

/**
 * Fragment presenting a screen for a case where the pump update failed with a pump error.
 */
internal class EvreBexErrorFragment : BaseFragment(R.layout.fragment_pump_update_error) {

    private val viewModel: ObteTorViewModel by createViewModelLazy(
        ObteTorViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this),
    )
    private val binding: FragmentEvreBexErrorBinding by object :
        ReadOnlyProperty<Fragment, FragmentEvreBexErrorBinding> {
        // The tag key is the hash of the name "binding", so the bind call runs once per root view.
        // If no view exists, requireView throws.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentEvreBexErrorBinding {
            // The binding is cached as a tag on the fragment's root view.
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentEvreBexErrorBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val newBinding = FragmentEvreBexErrorBinding.bind(view)
            requireView().setTag(property.name.hashCode(), newBinding)
            return newBinding
        }
    }

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setLeftAction(::onLeftActionClick)
        binding.continueButton.setOnClickListener(::onRightActionClick)
        // Runs on every initFromBundle call, after both listeners are set.
        viewModel.onDismissClick()
    }

    override fun getScreenId() = "31.3.16.5-HelpObteTorScreen"

    private fun onLeftActionClick(v: View) {
        viewModel.onResumeClick()
    }

    private fun onRightActionClick(v: View) {
        viewModel.onObteTorClick()
    }

    companion object
}
