package savedstate

import android.view.View

/**
 * Stores the given [DataRange] in this view's tags.
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: DataRange?) {
    // Passing null stores null in the tag, clearing any earlier owner.
    setTag(ViewTagIds.view_tree_saved_state_registry_owner, owner)
}
