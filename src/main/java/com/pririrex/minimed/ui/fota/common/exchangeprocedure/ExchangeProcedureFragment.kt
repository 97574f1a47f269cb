/*
 * Places a layout supplied by a subclass inside a stateful container and drives it from a
 * PumpAssociationViewModel during a reconnection flow. onViewCreated inflates that layout into a
 * view stub and restores the pending-navigation flag. initFromBundle puts the container into its
 * loading state and wires the retry and cancel buttons to the view model. onPostInit subscribes to
 * the view model's Wi-Fi, Bluetooth and screen-state LiveData, and to the container's displayed
 * state for screen tracking. The pending-navigation flag is written to the saved state so that it
 * survives recreation.
 */
package com.pririrex.minimed.ui.fota.common.exchangeprocedure

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentExchangeProcedureBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.StatefulContainer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.dialog.PumpAssociationViewModel

abstract class ExchangeProcedureFragment : BaseFragment(R.layout.fragment_exchange_procedure) {

    private class ExchangeBindingDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Fragment, FragmentExchangeProcedureBinding> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): FragmentExchangeProcedureBinding {
            // Uses the same tag cache as the message fragment's delegate: it reuses the binding
            // stored under the hash of the property name, or else binds the root view and stores
            // the new binding.
            return (
                fragment.requireView().getTag(property.name.hashCode()) as? FragmentExchangeProcedureBinding
                    ?: FragmentExchangeProcedureBinding.bind(fragment.requireView())
                        .also { fragment.requireView().setTag(property.name.hashCode(), it) }
                )
        }
    }

    private val binding: FragmentExchangeProcedureBinding by ExchangeBindingDelegate(this)
    /**
     * Holds the binding of the content inflated from the stub. It is nulled in onDestroyView so
     * that it does not outlive the view.
     */
    private var contentBinding: ViewBinding? = null

    companion object {
        private const val SHALL_START_EXCHANGE_PROCEDURE_KEY = "SHALL_START_EXCHANGE_PROCEDURE_KEY"
    }

    open val successScreenId: String?
        get() = null

    @get:LayoutRes
    abstract val layoutResId: Int

    internal abstract val viewModel: PumpAssociationViewModel

    /**
     * Creates the binding for the content inflated into the fragment's view stub.
     */
    abstract fun createContentBinding(inflatedView: View): ViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentStub.also {
            // The layout resource must be set before inflate(). A ViewStub can be inflated only
            // once, and this happens once per view creation.
            it.layoutResource = layoutResId
            contentBinding = createContentBinding(it.inflate())
        }

        // Only a restored state overwrites the flag. On a fresh creation, the view model keeps
        // whatever value it already holds.
        savedInstanceState?.let {
            viewModel.isPendingNavigation = it.getBoolean(SHALL_START_EXCHANGE_PROCEDURE_KEY)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // These two calls run on every resume, including a return from the background, not just
        // once per flow.
        viewModel.onAssociationFlowStarted()
        viewModel.onRequiredPermissionsGranted()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The value is read back in onViewCreated when the fragment is recreated.
        outState.putBoolean(SHALL_START_EXCHANGE_PROCEDURE_KEY, viewModel.isPendingNavigation)
    }

    override fun initFromBundle(savedInstanceState: Bundle?) {
        with(binding.container) {
            setupLoadingToolbar(true, R.string.FOTA_TITLE_RECONNECTING)
            setupTextViewLoadingStateTitle(R.string.FOTA_MESSAGE_RECONNECTING_TO_PUMP)
            setStateAnimated(StatefulContainer.STATE_LOADING, true)
            setRetryButton { viewModel.onTransferRetry() }
            setCancelButton {
                // The flag is set before onRetryClicked, so it is already true when the view model
                // handles the cancel.
                viewModel.isPendingNavigation = true
                viewModel.onRetryClicked()
            }
        }
        viewModel.onPendingRetry()
    }

    override fun onPostInit() {
        observeDisplayedState()

        with(viewModel) {
            // All observers are bound to viewLifecycleOwner and skip null values. Each screenState
            // value is assigned directly to the container's state.
            wifiState.observe(viewLifecycleOwner, Observer { it?.let { state -> onWifiStateChanged(state) } })
            bluetoothState.observe(viewLifecycleOwner, Observer { it?.let { state -> onBluetoothStateChanged(state) } })
            screenState.observe(
                viewLifecycleOwner,
                Observer { it?.let { state -> binding.container.state = state } }
            )
        }
    }

    private fun observeDisplayedState() {
        binding.container.displayedState.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // Maps the container's displayed state to the screen id to track
                    when (it) {
                        2 -> successScreenId
                        0 -> "31.4.8.0-ReconnectionToPumpScreen"
                        1 -> "31.1.5.0-SomethingWentWrongErrorScreen"
                        else -> null
                    }.also { id -> trackScreenEvent(id) }
                }
            }
        )
    }
}
