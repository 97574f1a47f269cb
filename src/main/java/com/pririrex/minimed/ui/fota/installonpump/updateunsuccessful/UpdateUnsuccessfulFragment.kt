/*
 * Shows the screen for an update that did not install and sends its two actions to
 * PostUpdateViewModel. The toolbar's left action calls goHome and the button calls installUpdate.
 * Every initialisation also calls dismissAfterInstall. The binding is built lazily from the
 * fragment's view.
 */
package com.pririrex.minimed.ui.fota.installonpump.updateunsuccessful

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentUpdateUnsuccessfulBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import postupdate.PostUpdateViewModel

class UpdateUnsuccessfulFragment : BaseFragment(R.layout.fragment_update_unsuccessful) {

    private val viewModel: PostUpdateViewModel by viewModels()

    // The binding is cached as a tag on the fragment's view, keyed by the property name
    private val binding: FragmentUpdateUnsuccessfulBinding by object :
        ReadOnlyProperty<Fragment, FragmentUpdateUnsuccessfulBinding> {
        // requireView throws before the view exists and after it is destroyed, so the binding can
        // only be read while the view is alive. A recreated view carries no tag, so it gets a
        // fresh binding instead of one tied to the old view.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentUpdateUnsuccessfulBinding {
            val cached = requireView().getTag(property.name.hashCode()) as? FragmentUpdateUnsuccessfulBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = FragmentUpdateUnsuccessfulBinding.bind(view)
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    override fun getScreenId() = "31.3.16.4-HelpUpdateUnsuccessfulScreen"

    private fun onLeftClick(v: View) = viewModel.goHome()

    private fun onInstallClick(view: View) = viewModel.installUpdate()

    /**
     * The listeners are attached before dismissAfterInstall is called, and both calls repeat each
     * time the view is initialised.
     */
    override fun initFromBundle(bundle: Bundle?) {
        binding.run {
            toolbar.setLeftAction { onLeftClick(it) }
            startDiagnosticsButton.setOnClickListener { onInstallClick(it) }
        }
        viewModel.dismissAfterInstall()
    }

    companion object
}
