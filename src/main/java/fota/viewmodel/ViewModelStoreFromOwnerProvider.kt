/*
 * Resolves a view model store lazily: each invocation first calls the owner function, then returns
 * that owner's store.
 */
package fota.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerProvider(private val ownerProvider: () -> ViewModelStoreOwner) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
