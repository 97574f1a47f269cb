/*
 * Drives the pump pairing screen from PairingViewModel. initFromBundle sets up the toolbar and the
 * error container, gives the view model a callback that launches the system permission request,
 * and calls onLoad. onPostInit observes three streams. pairingItems rebuilds the instruction list.
 * viewState switches the container and logs a screen event. associationInProgress toggles
 * keep-screen-on. On the lifecycle side, onResume resumes pairing, onStop cancels the association,
 * and onDestroyView always clears keep-screen-on.
 */
package com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.databinding.FragmentPairingInstructionsBinding
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.StatefulContainer
import app.fota2.FotaStageTitle
import instructions.InstructionItem
import instructions.InstructionAdapter as InstructionsAdapter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.pairing2.PairingScreenType
import app.pairing2.PairingViewModel

class PairingInstructionsFragment : BaseFragment(R.layout.fragment_pairing_instructions) {

    private val viewModel: PairingViewModel by viewModels()

    // The binding is cached as a tag on the fragment's view, keyed by the property name
    private val binding: FragmentPairingInstructionsBinding by object :
        ReadOnlyProperty<Fragment, FragmentPairingInstructionsBinding> {
        // The binding is only usable between view creation and destruction, because requireView
        // throws outside that window. It is tied to one view instance.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentPairingInstructionsBinding {
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentPairingInstructionsBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = FragmentPairingInstructionsBinding.bind(view)
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    /**
     * A new adapter replaces this one on each pairingItems emission.
     */
    private lateinit var adapter: InstructionsAdapter

    /**
     * This is read in initFromBundle and setupErrorState, so it must be assigned before those run,
     * or lateinit access throws.
     */
    lateinit var pairDeviceFlowStateProvider: FotaStageTitle

    /**
     * This is the last screen whose event resolved to a non-null id, and null before any. It stops
     * the same state from being logged twice in a row.
     */
    private var trackedScreen: PairingScreenType? = null

    /**
     * setHasFixedSize(false) lets the RecyclerView resize when its content changes.
     */
    private fun setInstructions(list: List<InstructionItem>) {
        adapter = InstructionsAdapter(list)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.adapter = adapter
    }

    /**
     * For example, a PUMP_PAIRING state that arrives twice logs only once. A CONTENT state that
     * arrives while selectedSolvaVo is neither AHCL nor PRE_AHCL resolves to a null id.
     */
    private fun trackScreen(screen: PairingScreenType) {
        if (screen != trackedScreen) {
            val screenId = when (screen) {
                PairingScreenType.SAKE_RETRIEVE_ERROR -> SOMETHING_WENT_WRONG_ERROR_SCREEN
                PairingScreenType.PUMP_PAIRING -> PAIRING_PUMP_SCREEN
                PairingScreenType.CONTENT -> {
                    when (viewModel.selectedSolvaVo.value) {
                        SelectedSolvaVo.AHCL -> PAIR_DEVICE_780G_SCREEN
                        SelectedSolvaVo.PRE_AHCL -> PAIR_DEVICE_OLDER_PUMPS_SCREEN
                        else -> null
                    }
                }
            }
            // Only a resolved id marks the screen as tracked. An unresolved CONTENT state is
            // therefore evaluated again on its next emission.
            if (screenId != null) {
                trackedScreen = screen
            }
            trackScreenEvent(screenId)
        }
    }

    /**
     * The container starts in its loading state with the flow's title. Retry restarts device
     * pairing and cancel exits pairing.
     */
    private fun setupErrorState() {
        binding.statefulContainerPairingInstructionsScreen.run {
            setStateAnimated(StatefulContainer.STATE_LOADING, true)
            setupTextViewErrorStateTitle(R.string.FOTA_ERROR_TITLE_SOMETHING_WENT_WRONG)
            setupTextViewErrorStateBody(R.string.FOTA_ERROR_COMMUNICATING_PROBLEM_TRY_AGAIN)
            setRetryButton { onErrorPrimaryClick(it) }
            setCancelButton { onErrorSecondaryClick(it) }
            showLoading(true, pairDeviceFlowStateProvider.getTitleRes())
        }
    }

    private fun onErrorPrimaryClick(view: View) {
        viewModel.startDevicePairing()
    }

    private fun onErrorSecondaryClick(view: View) {
        viewModel.onExitPairing()
    }

    private fun onLeftClick(view: View) {
        viewModel.onBackPressedCancelAssociation()
    }

    private fun onRightClick(view: View) {
        viewModel.onShowInstructions(InstructionPage.PAIR_DEVICE)
    }

    private fun showScreenState(state: PairingScreenType) {
        // Order: the title or animation is set, then the container switches, and tracking comes
        // last. The view model holds the state already: it is what it published.
        when (state) {
            PairingScreenType.PUMP_PAIRING -> showPairingTitle()
            PairingScreenType.SAKE_RETRIEVE_ERROR -> showErrorLoadingState()
            // CONTENT needs no preparation before the container switches.
            PairingScreenType.CONTENT -> Unit
        }
        updateContainerState(state)
        trackScreen(state)
    }

    private fun showPairingTitle() {
        binding.statefulContainerPairingInstructionsScreen.setupTextViewLoadingStateTitle(R.string.FOTA_MESSAGE_PAIRING)
    }

    private fun showErrorLoadingState() {
        binding.statefulContainerPairingInstructionsScreen.setStateAnimated(StatefulContainer.STATE_LOADING, true)
    }

    /**
     * The when has no else branch, so any new PairingScreenType must be mapped here before the
     * code compiles.
     */
    private fun updateContainerState(state: PairingScreenType) {
        val newState = when (state) {
            PairingScreenType.PUMP_PAIRING -> 0
            PairingScreenType.SAKE_RETRIEVE_ERROR -> 1
            PairingScreenType.CONTENT -> 2
        }
        binding.statefulContainerPairingInstructionsScreen.state = newState
    }

    /**
     * Registering in a property initializer happens during construction, which satisfies the rule
     * that registration precede the fragment's creation. The individual grant results are ignored;
     * the view model is only told that the check finished.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    private fun onPermissionsResult(permissionResults: Map<String, Boolean>) {
        viewModel.onPermissionsChecked()
    }

    override fun initFromBundle(bundle: Bundle?) {
        binding.run {
            toolbar.setLeftAction { onLeftClick(it) }
            toolbar.setRightAction { onRightClick(it) }
            toolbar.setProgressStage(pairDeviceFlowStateProvider.fotaProgressStage)
            toolbar.setTitle(pairDeviceFlowStateProvider.getTitleRes())
            setupErrorState()
            // The view model calls this with the permission names it needs, and the outcome comes
            // back through onPermissionsResult.
            viewModel.requestPermissions = { permissionsLauncher.launch(it) }
            viewModel.onLoad()
        }
    }

    override fun onPostInit() {
        super.onPostInit()
        // The observers are bound to viewLifecycleOwner, so they stop at onDestroyView. Null
        // emissions are ignored.
        viewModel.pairingItems.observe(viewLifecycleOwner) { if (it != null) setInstructions(it) }
        viewModel.viewState.observe(viewLifecycleOwner) { if (it != null) showScreenState(it) }
        viewModel.associationInProgress.observe(viewLifecycleOwner) { if (it != null) keepScreenOn(it) }
    }

    private fun keepScreenOn(keep: Boolean) {
        val window = requireActivity().window
        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Clearing the flag here stops the activity window from staying on after this view goes away
     * mid-association.
     */
    override fun onDestroyView() {
        keepScreenOn(false)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumePairing()
        viewModel.onPermissionsRequested()
    }

    /**
     * Every stop, including backgrounding, cancels the association. onResume then calls
     * onResumePairing.
     */
    override fun onStop() {
        viewModel.onCancelAssociation()
        super.onStop()
    }

    /**
     * These screen ids are passed to trackScreenEvent by trackScreen.
     */
    companion object {
        private const val PAIRING_PUMP_SCREEN = "31.4.6.1-PairingPumpScreen"
        private const val SOMETHING_WENT_WRONG_ERROR_SCREEN = "31.1.5.0-SomethingWentWrongErrorScreen"
        private const val PAIR_DEVICE_780G_SCREEN = "31.4.5.1-PairDevice780GScreen"
        private const val PAIR_DEVICE_OLDER_PUMPS_SCREEN = "31.4.5.0-PairDeviceOlderPumpsScreen"
    }
}
