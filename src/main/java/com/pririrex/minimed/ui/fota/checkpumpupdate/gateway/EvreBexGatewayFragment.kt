/*
 * A screen with no content of its own. It starts PumpUpdateGatewayViewModel each time it attaches,
 * and it needs no setup from its arguments.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.gateway

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.pririrex.minimed.ui.fota.base.BaseFragment
import gateway.PumpUpdateGatewayViewModel

class EvreBexGatewayFragment : BaseFragment() {

    private val viewModel: PumpUpdateGatewayViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach. If the fragment attaches again, start is called again on the
        // fragment-scoped view model.
        viewModel.start()
    }

    override fun initFromBundle(bundle: Bundle?) {
        // No-op
    }
}
