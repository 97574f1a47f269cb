/*
 * Connects the gateway screen to an InstallInProgressViewModel obtained through the fragment-based
 * store and factory providers. It passes no layout to its base and ignores its bundle, so its only
 * work is to start that view model's observation when the fragment attaches.
 */
package com.pririrex.minimed.ui.fota.installonpump.gateway

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.install.navigation.InstallInProgressViewModel
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

/**
 * Fragment representing the FOTA gateway screen for installing the update on the pump.
 */
class InstallOnPumpGatewayFragment : BaseFragment() {

    private val viewModel: InstallInProgressViewModel by createViewModelLazy(
        InstallInProgressViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this),
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This is the first use of the lazy delegate, so the view model is created here during
        // attach.
        viewModel.observeInstallInProgress()
    }

    override fun initFromBundle(bundle: Bundle?) {
    }
}
