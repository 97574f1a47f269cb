/*
 * Shows the pre-download screen for the pump update and wires its toolbar and two buttons to the
 * battery optimization view model. The binding comes from a property delegate that binds the
 * existing view on first read and reuses it afterwards. Initialisation sets the click handlers,
 * marks the progress stage and asks the view model to rerun its battery check.
 */
package com.pririrex.minimed.ui.fota.downloadtopump.readyfordownload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentReadyForDownloadBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.battery.BatteryOptimizationViewModel

class ReadyForDownloadFragment : BaseFragment(R.layout.fragment_ready_for_download) {

    private val viewModel by viewModels<BatteryOptimizationViewModel>()
    /**
     * Read only while the fragment has a view: the delegate calls requireView, which throws before
     * the view is created or after it is destroyed.
     */
    private val binding by DownloadUpdateExplanationScreenBinding()

    override fun getScreenId(): String = "31.2.1.0-SoftwareDownloadScreen"

    override fun initFromBundle(bundle: Bundle?) {
        // The toolbar's right action calls openInstructions; it does not start a download.
        binding.toolbar.apply {
            setRightAction { onStartDownloadClicked(it) }
            setProgressStage(FotaProgressStage.DOWNLOADING_TO_PUMP)
        }

        // The download button calls continueAfterBatteryCheck, and the exit button calls
        // skipBatteryOptimization.
        binding.downloadButton.setOnClickListener { onSkipClicked(it) }
        binding.exitButton.setOnClickListener { onLaterClicked(it) }

        // Runs on every initialisation, so the battery state is evaluated again each time the
        // screen is set up.
        viewModel.retryBatteryCheck()
    }

    private fun onStartDownloadClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.openInstructions()
    }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.continueAfterBatteryCheck()
    }

    private fun onLaterClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.skipBatteryOptimization()
    }

    /**
     * Binds the fragment's view once and caches the binding as a tag on that view.
     */
    private class DownloadUpdateExplanationScreenBinding(
    ) : ReadOnlyProperty<Fragment, FragmentReadyForDownloadBinding> {

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): FragmentReadyForDownloadBinding {
            // The tag key is the hash of the property name, giving each delegated property its own
            // slot on the view. Repeated reads on the same view reuse the cached binding, while a
            // recreated view has no tag yet and is bound afresh.
            return (thisRef.requireView().getTag(property.name.hashCode())
                as? FragmentReadyForDownloadBinding)
                ?: FragmentReadyForDownloadBinding.bind(thisRef.requireView())
                    .also { thisRef.requireView().setTag(property.name.hashCode(), it) }
        }
    }

    companion object
}
