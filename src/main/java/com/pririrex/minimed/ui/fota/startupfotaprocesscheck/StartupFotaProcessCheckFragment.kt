package com.pririrex.minimed.ui.fota.startupfotaprocesscheck

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.evrebex.UpdateFlowPresenter

/**
 * The update flow's start destination: it shows nothing and sends the user on to the stage that
 * the update has reached.
 */
class StartupFotaProcessCheckFragment : BaseFragment() {

    private val viewModel: UpdateFlowPresenter by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.observeUpdateCheckProgress()
    }

    override fun initFromBundle(savedInstanceState: Bundle?) {
        // No-op
    }
}
