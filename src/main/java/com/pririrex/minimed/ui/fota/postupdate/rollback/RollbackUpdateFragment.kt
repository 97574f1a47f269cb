/*
 * Shows the update-failed help screen and connects its try-again and cancel buttons to the view
 * model's retry and exit. The try-again label is set in code, and the view model's onInit is
 * called only after both buttons are wired. The binding comes from a delegate that caches it on
 * the root view, so it is only usable while the view exists.
 */
package com.pririrex.minimed.ui.fota.postupdate.rollback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentRollbackUpdateBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import brilavio.RollbackUpdateViewModel

class RollbackUpdateFragment : BaseFragment(R.layout.fragment_rollback_update) {

    /**
     * Each access needs a live view, since the delegate calls requireView.
     */
    private val binding by RollbackBindingDelegate(this)

    private val viewModel: RollbackUpdateViewModel by createViewModelLazy(
        RollbackUpdateViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun initFromBundle(savedInstanceState: Bundle?) {
        binding.btnTryAgain.apply {
            text = getString(R.string.FOTA_BUTTON_TRY_AGAIN)
            setOnClickListener {
                onTryAgainClicked()
            }
        }
        binding.btnCancel.setOnClickListener {
            onExitClicked()
        }
        viewModel.onInit()
    }

    override fun getScreenId() = "31.4.11.1-HelpUpdateFailedScreen"

    private fun onTryAgainClicked() {
        viewModel.retry()
    }

    private fun onExitClicked() {
        viewModel.exit()
    }

    companion object
}

/**
 * Works like the checklist delegate: the first read binds the root view and stores the binding as
 * a tag, and later reads cast that tag back. If the tag holds some other type, a fresh bind
 * replaces it.
 */
class RollbackBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, FragmentRollbackUpdateBinding> {

    // The binding is cached as a tag on the fragment's root view, keyed by the property name.
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentRollbackUpdateBinding {
        val tag = fragment.requireView().getTag(property.name.hashCode())
        (tag as? FragmentRollbackUpdateBinding)?.let { return it }
        val binding = FragmentRollbackUpdateBinding.bind(fragment.requireView())
        fragment.requireView().setTag(property.name.hashCode(), binding)
        return binding
    }
}
