/*
 * Shows the screen that follows a successful software update, wiring the next button to the view
 * model's continue step and then starting the view model. The layout binding comes from a delegate
 * that calls requireView(), so the binding and anything using it may only be touched while the
 * fragment has a view.
 */
package com.pririrex.minimed.ui.fota.postupdate.success

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentSoftwareUpdateSuccessfulBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import updatesuccess.SoftwareUpdateSuccessfulViewModel

class SoftwareUpdateSuccessfulFragment :
    BaseFragment(R.layout.fragment_software_update_successful) {

    private val viewModel: SoftwareUpdateSuccessfulViewModel by viewModels()

    private val bindingDelegate = SoftwareUpdateSuccessBindingDelegate(this)
    private val binding: FragmentSoftwareUpdateSuccessfulBinding by bindingDelegate

    override fun initFromBundle(savedInstanceState: Bundle?) {
        binding.nextButton.setOnClickListener { viewModel.continueToNext() }
        viewModel.start()
    }

    override fun getScreenId(): String = "31.5.3.0-SoftwareUpdateSuccessfulScreen"

    // Keeps the binding as a tag on the fragment's view so it is bound only once per view.
    private class SoftwareUpdateSuccessBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentSoftwareUpdateSuccessfulBinding> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSoftwareUpdateSuccessfulBinding {
            // The tag is keyed by the hash of the property name, so a newly created view carries
            // no tag yet and bind runs again instead of returning a binding that belongs to an
            // earlier view.
            return fragment.requireView().getTag(property.name.hashCode()) as? FragmentSoftwareUpdateSuccessfulBinding
                ?: FragmentSoftwareUpdateSuccessfulBinding
                    .bind(fragment.requireView())
                    .also { fragment.requireView().setTag(property.name.hashCode(), it) }
        }
    }

    companion object
}
