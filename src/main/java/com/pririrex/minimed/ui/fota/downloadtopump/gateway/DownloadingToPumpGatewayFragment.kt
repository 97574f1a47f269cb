package com.pririrex.minimed.ui.fota.downloadtopump.gateway

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.pririrex.minimed.ui.fota.base.BaseFragment
import di.factories.SoftwareDownloadViewModel

/**
 * Shows no content; asks the view model to run its check once attached.
 */
class DownloadingToPumpGatewayFragment : BaseFragment() {

    private val viewModel by viewModels<SoftwareDownloadViewModel>()

    /**
     * Placed after super.onAttach because the view model store is only reachable once attached.
     * The check repeats on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.checkDownloadingInProgress()
    }

    @Suppress("EmptyFunctionBlock")
    override fun initFromBundle(bundle: Bundle?) {
    }
}
