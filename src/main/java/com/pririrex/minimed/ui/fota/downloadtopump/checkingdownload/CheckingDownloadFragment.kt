/*
 * Shows the checking-download screen of the pump exchange flow. The exchange-procedure base
 * supplies the behaviour, and this class provides only its layout, success screen ID and view
 * binding. The base calls createContentBinding with the inflated view, and the binding is stored
 * here as well as returned.
 */
package com.pririrex.minimed.ui.fota.downloadtopump.checkingdownload

import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.fota3.FirmwareUpdatePresenter
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.ReadyForDownloadScreenBinding
import com.pririrex.minimed.ui.fota.common.exchangeprocedure.ExchangeProcedureFragment

class CheckingDownloadFragment : ExchangeProcedureFragment() {

    override val viewModel by viewModels<FirmwareUpdatePresenter>()
    private var binding: ReadyForDownloadScreenBinding? = null

    override val layoutResId = R.layout.fragment_checking_download

    override val successScreenId = "31.2.2.0-CheckingPumpDownloadScreen"

    override fun createContentBinding(view: View): ViewBinding {
        val viewBinding = ReadyForDownloadScreenBinding.bind(view)
        binding = viewBinding
        return viewBinding
    }

    companion object
}
