/*
 * Sealed hierarchy of list rows: a header holding two string resources, and two content kinds that
 * each carry an id, an icon and text resources plus a mutable checked flag exposed through
 * Checkable.
 */
package app.ui.list

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

sealed class ListItem {

    /**
     * Implemented by both content rows; toggle flips the state that isChecked reports.
     */
    interface Checkable {
        val isChecked: Boolean
        fun toggle()
    }

    data class Header(
        @StringRes val title: Int,
        @StringRes val acknowledgeTitle: Int
    ) : ListItem()

    /**
     * Because checked is a data-class constructor property, it takes part in equals and hashCode,
     * so toggling changes whether two otherwise equal items compare equal.
     */
    data class Content(
        @IdRes val itemId: Int,
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val body: Int,
        var checked: Boolean = false
    ) : ListItem(), Checkable {
        override val isChecked: Boolean
            get() = checked

        override fun toggle() {
            checked = !checked
        }
    }

    /**
     * Differs from Content only in holding two tip string resources instead of one body.
     */
    data class ContentBullet(
        @IdRes val itemId: Int,
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val tip1: Int,
        @StringRes val tip2: Int,
        var checked: Boolean = false
    ) : ListItem(), Checkable {
        override val isChecked: Boolean
            get() = checked

        override fun toggle() {
            checked = !checked
        }
    }
}
