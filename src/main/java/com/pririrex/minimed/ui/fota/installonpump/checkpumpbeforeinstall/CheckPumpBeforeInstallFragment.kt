/*
 * Supplies the parts that ExchangeProcedureFragment needs for the pre-install pump check: the
 * presenter, the layout, the content binding and the success screen id. After the base setup it
 * adds a loading toolbar with the install title.
 */
package com.pririrex.minimed.ui.fota.installonpump.checkpumpbeforeinstall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.service.providers.FirmwareConfirmPresenter
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.FragmentCheckPumpBeforeInstallBinding
import com.pririrex.minimed.ui.fota.common.exchangeprocedure.ExchangeProcedureFragment
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

class CheckPumpBeforeInstallFragment : ExchangeProcedureFragment() {
    private val vm: FirmwareConfirmPresenter by createViewModelLazy(
        FirmwareConfirmPresenter::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this)
    )

    /**
     * Returns the same lazily created presenter, so the base class and this fragment share one
     * instance.
     */
    override val viewModel: FirmwareConfirmPresenter
        get() = vm

    override val layoutResId = R.layout.fragment_check_pump_before_install

    private lateinit var binding: FragmentCheckPumpBeforeInstallBinding

    override val successScreenId: String = "31.3.7.0-CheckingPumpInstallScreen"

    /**
     * Stores the binding before returning it. initFromBundle reads this lateinit field, so this
     * method must run first or that read throws.
     */
    override fun createContentBinding(view: View): ViewBinding {
        binding = FragmentCheckPumpBeforeInstallBinding.bind(view)
        return binding
    }

    override fun initFromBundle(bundle: Bundle?) {
        // The base setup runs first, and the toolbar is configured after it.
        super.initFromBundle(bundle)
        with(binding) {
            container.setupLoadingToolbar(true, R.string.FOTA_TITLE_INSTALL)
        }
    }

    companion object
}
