/*
 * Sets up the post-installation pump-check screen on top of the exchange-procedure base class. The
 * base class asks for a content binding, which is kept here, and later initialisation puts the
 * stateful container into its loading state with a checking-pump title. Because the binding is
 * lateinit, createContentBinding must run before initFromBundle, or reading it throws.
 */
package com.pririrex.minimed.ui.fota.postupdate.evrebex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentPostEvreBexBinding
import com.pririrex.minimed.ui.fota.common.exchangeprocedure.ExchangeProcedureFragment
import fota.ui.FirmwareUpdateViewModel

/**
 * Screen shown while the pump software version is checked after installation.
 */
class PostEvreBexFragment : ExchangeProcedureFragment() {

    override val viewModel: FirmwareUpdateViewModel by createViewModelLazy(
        FirmwareUpdateViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private lateinit var binding: FragmentPostEvreBexBinding

    override val layoutResId = R.layout.fragment_post_pump_update

    override val successScreenId = "31.3.16.6-CheckingPumpSoftwareVersionPostInstallScreen"

    override fun initFromBundle(savedInstanceState: Bundle?) {
        super.initFromBundle(savedInstanceState)
        binding.statefulContainerPostEvreBexScreen.showLoading(true, R.string.FOTA_TITLE_CHECKING_PUMP)
    }

    /**
     * Stores the bound view for later use and also returns it to the base class.
     */
    override fun createContentBinding(view: View): ViewBinding = FragmentPostEvreBexBinding.bind(view).also {
        binding = it
    }

    companion object
}
