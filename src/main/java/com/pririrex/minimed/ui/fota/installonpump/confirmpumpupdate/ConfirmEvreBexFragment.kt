/*
 * Shows the pump update confirmation step. initFromBundle sets the toolbar's left and right
 * actions, marks the progress indicator at the install-on-pump stage and connects the next button.
 * Each handler drops its View and calls the matching view model method. This screen sends the view
 * model no shown or initialized event.
 */
package com.pririrex.minimed.ui.fota.installonpump.confirmpumpupdate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentConfirmEvreBexBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import confirmupdate.ConfirmPumpUpdateViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

class ConfirmEvreBexFragment : BaseFragment(R.layout.fragment_confirm_pump_update) {
    private val vm: ConfirmPumpUpdateViewModel by createViewModelLazy(
        ConfirmPumpUpdateViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this)
    )

    // The binding is cached on the root view as a tag keyed by the property name.
    private val binding by object : ReadOnlyProperty<Fragment, FragmentConfirmEvreBexBinding> {
        // Reads the tag first and binds only when no binding is stored, so the repeated binding
        // reads in initView reuse one binding. A new root view has no tag and is bound again.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentConfirmEvreBexBinding {
            (requireView().getTag(property.name.hashCode()) as? FragmentConfirmEvreBexBinding)?.let { return it }
            return FragmentConfirmEvreBexBinding.bind(requireView()).also {
                requireView().setTag(property.name.hashCode(), it)
            }
        }
    }

    private fun initView() {
        // The with block targets the toolbar, so the three calls inside it configure that one
        // widget. The next button is reached through binding outside the block.
        with(binding.toolbar) {
            setLeftAction(::onLeftActionClick)
            setRightAction(::onRightActionClick)
            setProgressStage(FotaProgressStage.INSTALL_ON_PUMP)
        }
        binding.nextButton.setOnClickListener(::onButtonClick)
    }

    private fun onLeftActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        vm.onLeftActionClicked()
    }

    private fun onRightActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        vm.onRightActionClicked()
    }

    private fun onButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        vm.onNextClicked()
    }

    override fun initFromBundle(bundle: Bundle?) {
        initView()
    }

    override fun getScreenId(): String = "31.3.15.0-ConfirmEvreBexScreen"

    companion object
}
