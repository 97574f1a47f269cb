/*
 * A gateway screen that passes no layout id to its base and does nothing with the bundle. Its only
 * work is to make the view model start observing install-update progress each time the fragment
 * attaches.
 */
package com.pririrex.minimed.ui.fota.preupdate.gateway

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.fota.install.InstallPresenter

class PreUpdateSafetyChecklistGatewayFragment : BaseFragment() {

    private val viewModel: InstallPresenter by viewModels()

    override fun initFromBundle(savedInstanceState: Bundle?) {
        // Intentionally left empty
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.observeInstallUpdateInProgress()
    }
}
