/*
 * Screen telling the user that insulin delivery can be resumed, with its actions handled by a
 * ConfirmPresenter. initFromBundle hooks the toolbar right action to showInstructions and the next
 * button to confirmUpdate, and sets the toolbar progress indicator to the install-on-pump stage.
 * Unlike the neighbouring screens, it makes no view model call during setup.
 */
package com.pririrex.minimed.ui.fota.installonpump.resumeinsulindelivery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentResumeInsulinDeliveryBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.telvomex.ConfirmPresenter
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

/**
 * Fragment showing a screen informing the user that insulin delivery can be resumed.
 */
internal class ResumeInsulinDeliveryFragment : BaseFragment(R.layout.fragment_resume_insulin_delivery) {

    private val viewModel: ConfirmPresenter by createViewModelLazy(
        ConfirmPresenter::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this),
    )
    private val binding: FragmentResumeInsulinDeliveryBinding by object :
        ReadOnlyProperty<Fragment, FragmentResumeInsulinDeliveryBinding> {
        // Reads the binding cached on the root view under the hash of the property name, binding
        // and storing it on first access. It needs a live view, because requireView throws
        // otherwise.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentResumeInsulinDeliveryBinding {
            // The binding is cached as a tag on the fragment's root view.
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentResumeInsulinDeliveryBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val newBinding = FragmentResumeInsulinDeliveryBinding.bind(view)
            requireView().setTag(property.name.hashCode(), newBinding)
            return newBinding
        }
    }

    override fun initFromBundle(bundle: Bundle?) {
        binding.toolbar.setRightAction(::onRightActionClick)
        binding.nextButton.setOnClickListener(::onSecondaryClick)
        // The stage is set each time setup runs, so a recreated view shows the same stage.
        binding.toolbar.setProgressStage(FotaProgressStage.INSTALL_ON_PUMP)
    }

    override fun getScreenId() = "31.3.11.0-ResumeBasalDeliveryScreen"

    /**
     * These expression bodies return the presenter's result, and the click listener discards it.
     */
    private fun onRightActionClick(v: View) = viewModel.showInstructions()

    private fun onSecondaryClick(v: View) = viewModel.confirmUpdate()

    companion object
}
