/*
 * Returns the same fragment given at construction each time it is invoked.
 */
package fota.viewmodel

import com.pririrex.minimed.ui.fota.base.BaseFragment

class FragmentProvider(private val fragment: BaseFragment) : (() -> BaseFragment) {
    override fun invoke(): BaseFragment {
        return fragment
    }
}
