/*
 * Shows a fixed error message for an update that was not confirmed, with try-again and exit
 * buttons whose clicks become retry and exit calls on the view model. The base message fragment
 * reads the resource ids and listeners overridden here. The view model's onInit is called only
 * after the base setup has run.
 */
package com.pririrex.minimed.ui.fota.postupdate.notconfirmed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.common.BaseMessageFragment
import notconfirmed.NotConfirmedViewModel

class UpdateNotConfirmedFragment : BaseMessageFragment() {

    /**
     * Scoped to this fragment's own ViewModelStore, so it lives as long as this fragment and is
     * not shared with other fragments.
     */
    private val viewModel: NotConfirmedViewModel by createViewModelLazy(
        NotConfirmedViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override val toolbarTitleResId = R.string.FOTA_TITLE_ERROR

    override fun initFromBundle(savedInstanceState: Bundle?) {
        super.initFromBundle(savedInstanceState)
        viewModel.onInit()
    }

    override fun getScreenId() = "31.4.11.0-HelpUpdateWasNotConfirmedScreen"

    override val detailResId: Int? = R.string.FOTA_ERROR_UPDATE_IS_NOT_CONFIRMED

    override val messageResId = R.string.FOTA_ERROR_TITLE_UPDATE_IS_NOT_CONFIRMED

    override val tryAgainTextResId: Int? = R.string.FOTA_BUTTON_TRY_AGAIN

    override val tryAgainClickListener: View.OnClickListener = View.OnClickListener { onTryAgainClicked() }

    override val cancelTextResId: Int? = R.string.FOTA_BUTTON_EXIT_AND_COMPLETE_LATER

    override val cancelClickListener: View.OnClickListener = View.OnClickListener { onExitClicked() }

    private fun onTryAgainClicked() {
        viewModel.retry()
    }

    private fun onExitClicked() {
        viewModel.exit()
    }

    companion object
}
