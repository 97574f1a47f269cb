/*
 * Shows the failed-download screen. When the base class calls initFromBundle, the fragment
 * connects the toolbar's right action and two buttons to the view model, then tells the view model
 * the screen is shown. Each click handler ignores its View and calls one view model method, so the
 * view model decides what every tap does.
 */
package com.pririrex.minimed.ui.fota.downloadtopump.softwaredownloadedfailed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentSoftwareDownloadFailedBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import downloadfailed.SoftwareDownloadFailedViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

class SoftwareDownloadFailedFragment : BaseFragment(R.layout.fragment_software_download_failed) {
    /**
     * The view model is created on first access, not when the fragment is built. Its store and
     * factory producers come from this fragment, so the first handler or initFromBundle call is
     * what resolves it.
     */
    private val vm: SoftwareDownloadFailedViewModel by createViewModelLazy(
        SoftwareDownloadFailedViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this)
    )

    // The binding is cached on the root view as a tag keyed by the property name.
    private val binding by object : ReadOnlyProperty<Fragment, FragmentSoftwareDownloadFailedBinding> {
        // The first read after a view is created binds the view and stores the binding. Later
        // reads return the stored binding. A recreated view has no tag, so it gets a new binding
        // instead of one that points at old views. requireView throws if the fragment has no view
        // at that moment.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentSoftwareDownloadFailedBinding {
            (requireView().getTag(property.name.hashCode()) as? FragmentSoftwareDownloadFailedBinding)?.let { return it }
            return FragmentSoftwareDownloadFailedBinding.bind(requireView()).also {
                requireView().setTag(property.name.hashCode(), it)
            }
        }
    }

    private fun initView() {
        with(binding) {
            toolbar.setRightAction(::onToolbarActionClick)
            tryAgainButton.setOnClickListener(::onFirstButtonClick)
            exitButton.setOnClickListener(::onSecondButtonClick)
        }
    }

    private fun onToolbarActionClick(@Suppress("UNUSED_PARAMETER") v: View) {
        vm.onToolbarActionClicked()
    }

    private fun onFirstButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        vm.onFirstButtonClicked()
    }

    private fun onSecondButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        vm.onSecondButtonClicked()
    }

    override fun initFromBundle(bundle: Bundle?) {
        // The views are connected before onScreenShown, so the listeners already exist when the
        // view model reacts.
        initView()
        vm.onScreenShown()
    }

    override fun getScreenId(): String = "31.2.4.0-SoftwareDownloadFailedScreen"

    companion object
}
