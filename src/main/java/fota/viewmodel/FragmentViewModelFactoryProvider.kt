/*
 * Supplies a view model factory on demand by reading the given fragment's factory property on each
 * invocation.
 */
package fota.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.pririrex.minimed.ui.fota.base.BaseFragment

class FragmentViewModelFactoryProvider(private val fragment: BaseFragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.factory
    }
}
