/*
 * Ready-for-install screen that binds its layout lazily and routes the toolbar right action and
 * two buttons to CheckingPumpViewModel calls. When the base runs initFromBundle, it wires the
 * click listeners and then calls onDismiss on the view model. The binding can only be reached
 * while the fragment has a view.
 */
package com.pririrex.minimed.ui.fota.installonpump.install

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentInstallOnPumpBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import pump.navigation.CheckingPumpViewModel
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

/**
 * Fragment representing the Install on Pump screen.
 */
class InstallOnPumpFragment : BaseFragment(R.layout.fragment_install_on_pump) {

    private val viewModel: CheckingPumpViewModel by createViewModelLazy(
        CheckingPumpViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this),
    )
    private val binding: FragmentInstallOnPumpBinding by object :
        ReadOnlyProperty<Fragment, FragmentInstallOnPumpBinding> {
        // Looks up a binding stored on the root view under the hash of the property name. The
        // first read binds and stores it, and later reads return that same object. A newly created
        // view has no tag, so it is bound again. requireView throws if this runs outside the
        // view's lifetime.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentInstallOnPumpBinding {
            // The binding is cached as a tag on the fragment's root view.
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentInstallOnPumpBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val newBinding = FragmentInstallOnPumpBinding.bind(view)
            requireView().setTag(property.name.hashCode(), newBinding)
            return newBinding
        }
    }

    override fun initFromBundle(bundle: Bundle?) {
        // The mapping is: right toolbar action to onInstructions, exit button to onBack, and next
        // button to onExit.
        binding.toolbar.setRightAction(::onInstallRightActionClick)
        binding.exitButton.setOnClickListener(::onInstallSecondaryClick)
        binding.nextButton.setOnClickListener(::onInstallTertiaryClick)
        viewModel.onDismiss()
    }

    override fun getScreenId() = "31.3.5.0-ReadyForInstallScreen"

    private fun onInstallRightActionClick(v: View) {
        viewModel.onInstructions()
    }

    private fun onInstallSecondaryClick(v: View) {
        viewModel.onBack()
    }

    private fun onInstallTertiaryClick(v: View) {
        viewModel.onExit()
    }

    companion object
}
