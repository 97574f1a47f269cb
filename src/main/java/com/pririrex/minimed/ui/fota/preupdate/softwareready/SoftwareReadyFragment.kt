/*
 * Shows the software-ready screen before an update, routing the toolbar's right action, the next
 * button and the exit button to onInstructionClicked, loadMetadata and onBackClicked on the view
 * model. When the view is initialized, it also calls onDialogClicked right away, without any user
 * click. The binding comes from a delegate that calls requireView(), so it is valid only while the
 * view exists.
 */
package com.pririrex.minimed.ui.fota.preupdate.softwareready

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentPreUpdateSoftwareReadyBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.state2.ChecklistViewModel

class SoftwareReadyFragment : BaseFragment(R.layout.fragment_pre_update_software_ready) {

    private val bindingDelegate = SoftwareReadyBindingDelegate(this)
    private val binding: FragmentPreUpdateSoftwareReadyBinding by bindingDelegate
    private val viewModel: ChecklistViewModel by viewModels()

    override fun initFromBundle(savedInstanceState: Bundle?) {
        binding.toolbar.setRightAction { viewModel.onInstructionClicked() }
        binding.nextButton.setOnClickListener { viewModel.loadMetadata() }
        binding.exitButton.setOnClickListener { viewModel.onBackClicked() }
        viewModel.onDialogClicked()
    }

    override fun getScreenId(): String = "31.3.1.0-SoftwareIsReadyScreen"

    // Keeps the binding as a tag on the fragment's view so it is bound only once per view.
    private class SoftwareReadyBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentPreUpdateSoftwareReadyBinding> {

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): FragmentPreUpdateSoftwareReadyBinding {
            // The as? cast turns a missing or differently typed tag into null, which sends the
            // lookup to bind and stores the new binding for the next read.
            return fragment.requireView().getTag(property.name.hashCode()) as? FragmentPreUpdateSoftwareReadyBinding
                ?: FragmentPreUpdateSoftwareReadyBinding
                    .bind(fragment.requireView())
                    .also { fragment.requireView().setTag(property.name.hashCode(), it) }
        }
    }

    companion object
}
