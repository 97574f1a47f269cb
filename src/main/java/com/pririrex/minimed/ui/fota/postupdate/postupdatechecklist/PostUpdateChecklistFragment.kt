/*
 * Drives a post-install checklist. Initialisation wires the title-bar action and the skip and
 * complete buttons to view-model calls, builds the list adapter, then tells the view model to
 * initialise and load metadata. Once the view is ready, checklist updates from the view model go
 * into the adapter, and the adapter reports check changes back to enable or relabel the complete
 * button. The adapter is created in initFromBundle and must exist before onPostInit starts
 * observing.
 */
package com.pririrex.minimed.ui.fota.postupdate.postupdatechecklist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import ui.checklist.ChecklistAdapter
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentPostUpdateChecklistBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import app.ui.list.DividerItemDecoration
import app.fota.postupdate.PostUpdateViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PostUpdateChecklistFragment : BaseFragment(R.layout.fragment_post_update_checklist) {

    private val viewModel: PostUpdateViewModel by createViewModelLazy(
        PostUpdateViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Each read goes through the delegate, which calls requireView, so using it before the view
     * exists or after it is destroyed throws.
     */
    private val binding by ChecklistBindingDelegate(this)

    private lateinit var adapter: ChecklistAdapter

    override fun initFromBundle(savedInstanceState: Bundle?) {
        binding.titleBar.setRightAction {
            onRightActionClicked()
        }
        binding.btnSkip.setOnClickListener {
            onSecondaryClicked()
        }
        binding.btnComplete.setOnClickListener {
            onNextClicked()
        }
        setupRecyclerView()
        viewModel.onInit()
        viewModel.loadMetadata()
    }

    override fun onPostInit() {
        // A null checklist is ignored, and the adapter keeps its current items.
        viewModel.checklistLiveData.observe(viewLifecycleOwner) { checklist ->
            checklist?.let { adapter.setItems(it) }
        }
    }

    override fun getScreenId() = "31.5.1.0-PostInstallChecklistScreen"

    private fun setupRecyclerView() {
        val ctx = requireContext()
        binding.list.apply {
            // The qualified name sets the fragment's field, while the unqualified adapter on the
            // next line is the RecyclerView's.
            this@PostUpdateChecklistFragment.adapter = ChecklistAdapter(ctx, ::onChecklistStateChanged)
            adapter = this@PostUpdateChecklistFragment.adapter
            setHasFixedSize(true)

            addItemDecoration(DividerItemDecoration(context, R.drawable.divider))
        }
    }

    private fun onNextClicked() {
        viewModel.completeUpdate()
    }

    private fun onSecondaryClicked() {
        viewModel.exit()
    }

    private fun onRightActionClicked() {
        viewModel.showInstructions()
    }

    private fun onChecklistStateChanged(allItemsChecked: Boolean, checkedCount: Int, total: Int) {
        updateNextButton(allItemsChecked, checkedCount, total)
    }

    private fun updateNextButton(allItemsChecked: Boolean, checkedCount: Int, total: Int) {
        binding.btnComplete.apply {
            isEnabled = allItemsChecked
            text = if (allItemsChecked) {
                getString(R.string.FOTA_BUTTON_NEXT)
            } else {
                // With 2 of 5 items checked, the button stays disabled and shows the
                // completed-items text formatted with 2 and 5. With 5 of 5 checked, it is enabled
                // and uses the FOTA_BUTTON_NEXT text.
                getString(R.string.FOTA_BUTTON_COMPLETED_ITEMS, checkedCount, total)
            }
        }
    }

    companion object
}

/**
 * The first read binds the checklist layout to the fragment's root view, and later reads reuse the
 * cached binding, so the layout is bound once per view instance.
 */
class ChecklistBindingDelegate(private val fragment: Fragment) :
    ReadOnlyProperty<Fragment, FragmentPostUpdateChecklistBinding> {

    // The binding is cached as a tag on the fragment's root view, keyed by the property name.
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentPostUpdateChecklistBinding {
        val tag = fragment.requireView().getTag(property.name.hashCode())
        (tag as? FragmentPostUpdateChecklistBinding)?.let { return it }
        val binding = FragmentPostUpdateChecklistBinding.bind(fragment.requireView())
        fragment.requireView().setTag(property.name.hashCode(), binding)
        return binding
    }
}
