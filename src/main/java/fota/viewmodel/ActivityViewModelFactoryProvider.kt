/*
 * Supplies a view model factory on demand by reading the given activity's factory property each
 * time it is invoked.
 */
package fota.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.pririrex.minimed.ui.fota.base.BaseActivity

class ActivityViewModelFactoryProvider(private val activity: BaseActivity) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.factory
    }
}
