/*
 * Shows a pre-update checklist whose proceed button is enabled or disabled by the checklist
 * adapter's callback. initFromBundle wires the toolbar and button clicks to the view model, builds
 * the adapter, and then asks the view model to load metadata. onPostInit then feeds the view
 * model's checklist items into that adapter. Because the adapter is lateinit, the observer in
 * onPostInit depends on setUpChecklist having already run.
 */
package com.pririrex.minimed.ui.fota.preupdate.checklist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ui.checklist.ChecklistAdapter
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentPreUpdateChecklistBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.ui.list.DividerItemDecoration
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.install.checklist.PreUpdateChecklistViewModel

class PreUpdateChecklistFragment : BaseFragment(R.layout.fragment_pre_update_checklist) {

    private val viewModel: PreUpdateChecklistViewModel by viewModels()
    /**
     * Assigned only in setUpChecklist, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ChecklistAdapter

    private val bindingDelegate = PreUpdateChecklistBindingDelegate(this)
    private val binding: FragmentPreUpdateChecklistBinding by bindingDelegate

    /**
     * When disabled, the button shows a progress label built from the two counts instead of Next;
     * for example, totalCompleted 2 and totalItems 5 are passed as the two format arguments of
     * FOTA_BUTTON_COMPLETED_ITEMS.
     */
    private fun updateNextButton(enabled: Boolean, totalCompleted: Int, totalItems: Int) {
        binding.proceedButton.isEnabled = enabled
        binding.proceedButton.text = if (enabled) {
            getString(R.string.FOTA_BUTTON_NEXT)
        } else {
            getString(R.string.FOTA_BUTTON_COMPLETED_ITEMS, totalCompleted, totalItems)
        }
    }

    private fun setUpChecklist() {
        adapter = ChecklistAdapter(requireContext()) { enabled, totalCompleted, totalItems ->
            updateNextButton(enabled, totalCompleted, totalItems)
        }

        binding.recyclerView.also {
            it.adapter = adapter
            // Tells RecyclerView that changes to the adapter's content do not change the list's
            // own size, so it can skip re-measuring when items update.
            it.setHasFixedSize(true)
            it.addItemDecoration(DividerItemDecoration(it.context, R.drawable.divider))
        }
    }

    override fun initFromBundle(savedInstanceState: Bundle?) {
        binding.toolbar.setLeftAction { viewModel.openInstallOnPumpFlow() }
        binding.toolbar.setRightAction { viewModel.openInstructionsScreen() }

        binding.exitButton.setOnClickListener { viewModel.showConfirmation() }
        binding.proceedButton.setOnClickListener { viewModel.onChecklistAcknowledged() }

        setUpChecklist()
        viewModel.loadMetadata()
    }

    override fun onPostInit() {
        viewModel.checklistItems.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                adapter.setItems(items)
            }
        }
    }

    override fun getScreenId(): String = "31.3.3.0-PreInstallChecklistScreen"

    // Keeps the binding as a tag on the fragment's view so it is bound only once per view.
    private class PreUpdateChecklistBindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentPreUpdateChecklistBinding> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentPreUpdateChecklistBinding {
            return fragment.requireView().getTag(property.name.hashCode()) as? FragmentPreUpdateChecklistBinding
                ?: FragmentPreUpdateChecklistBinding
                    .bind(fragment.requireView())
                    .also { fragment.requireView().setTag(property.name.hashCode(), it) }
        }
    }

    companion object
}
