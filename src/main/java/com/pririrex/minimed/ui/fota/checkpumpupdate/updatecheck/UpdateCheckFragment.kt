/*
 * Shows a three-stage checklist while the update check runs inside ExchangeProcedureFragment with
 * FotaViewModel. createContentBinding stores the binding, and onPostInit then observes two
 * LiveData streams. The first, progressStageLiveData, maps each firmware-update event type to the
 * states of the three stage icons. The second, transferErrorLiveData, halts any in-progress stage
 * by making it inactive.
 */
package com.pririrex.minimed.ui.fota.checkpumpupdate.updatecheck

import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.base.BaseFragment.FunctionObserver
import com.pririrex.minimed.ui.fota.common.exchangeprocedure.ExchangeProcedureFragment
import ui.fota.binding.UpdateCheckScreenBinding
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent.EventType as EventType2
import fota.FotaViewModel

class UpdateCheckFragment : ExchangeProcedureFragment() {

    companion object {
        const val SCREEN_ID = "31.1.2.0-EvreBexCheckScreen"
    }

    /**
     * Reports this screen's own id as the success screen id.
     */
    override val successScreenId: String = SCREEN_ID

    override val layoutResId: Int
        get() = R.layout.fragment_update_check

    /**
     * lateinit: it must be set by createContentBinding before any observer fires, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UpdateCheckScreenBinding

    override val viewModel: FotaViewModel by viewModels()

    override fun createContentBinding(view: View): ViewBinding {
        binding = UpdateCheckScreenBinding.bind(view)
        return binding
    }

    override fun onPostInit() {
        super.onPostInit()
        with(viewModel) {
            // Null events are ignored. The observers are tied to viewLifecycleOwner, so they stop
            // when the view is destroyed.
            progressStageLiveData.observe(viewLifecycleOwner, FunctionObserver { it?.let { applyState(it) } })
            // Only true changes the icons. False or null leave them as they are.
            transferErrorLiveData.observe(viewLifecycleOwner, FunctionObserver { if (it == true) updateStepIcons() })
        }
    }

    private fun showCompletedState() {
        with(binding) {
            updateCheckStepCheckboxStage1.setFinished()
            updateCheckStepCheckboxStage2.setFinished()
            updateCheckStepCheckboxStage3.setFinished()
        }
    }

    /**
     * Finished stages stay finished. For example, an error during VERIFYING leaves stages 1 and 2
     * finished and turns stage 3 from in progress to inactive.
     */
    private fun updateStepIcons() {
        with(binding) {
            if (updateCheckStepCheckboxStage1.isInProgress())
                updateCheckStepCheckboxStage1.setInactive()
            if (updateCheckStepCheckboxStage2.isInProgress())
                updateCheckStepCheckboxStage2.setInactive()
            if (updateCheckStepCheckboxStage3.isInProgress())
                updateCheckStepCheckboxStage3.setInactive()
        }
    }

    private fun applyState(state: EventType2) {
        // Each state sets all three icons, so a skipped event still yields a consistent checklist.
        // Any other event type leaves the icons unchanged.
        when (state) {
            EventType2.CHECKING_AVAILABILITY -> {
                showCheckingAvailability()
            }
            EventType2.CHECKING_UPDATE_STATUS -> {
                showCheckingUpdateStatus()
            }
            EventType2.VERIFYING -> {
                showVerifying()
            }
            EventType2.COMPLETED -> {
                showCompletedState()
            }
            else -> {}
        }
    }

    private fun showVerifying() {
        with(binding) {
            updateCheckStepCheckboxStage1.setFinished()
            updateCheckStepCheckboxStage2.setFinished()
            updateCheckStepCheckboxStage3.setInProgress()
        }
    }

    private fun showCheckingUpdateStatus() {
        with(binding) {
            updateCheckStepCheckboxStage1.setFinished()
            updateCheckStepCheckboxStage2.setInProgress()
            updateCheckStepCheckboxStage3.setInactive()
        }
    }

    private fun showCheckingAvailability() {
        with(binding) {
            updateCheckStepCheckboxStage1.setInProgress()
            updateCheckStepCheckboxStage2.setInactive()
            updateCheckStepCheckboxStage3.setInactive()
        }
    }

}
