/*
 * ConstraintLayout that behaves like a radio group for its direct FotaOptionCheckable children. It
 * tracks the most recently checked option's id and unchecks the previous one. A private
 * HierarchyChangeRelay is installed as the real hierarchy listener: it gives each added option an
 * id and attaches the shared OptionCheckListener, and it detaches that listener on removal. It
 * also forwards every event to any listener set through setOnHierarchyChangeListener. The
 * updatingChecked flag is set around each uncheck so the callback that uncheck triggers is
 * ignored.
 */
package com.pririrex.minimed.ui.fota.widget.option

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import fota.widget.OptionSelectable

class OptionGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val optionCheckListener: OptionSelectable = OptionCheckListener()
    private val hierarchyRelay: HierarchyChangeRelay = HierarchyChangeRelay()
    private var checkedChangeListener: OnCheckedChangeListener? = null
    /**
     * Stays NO_ID until a checked option is added or an option reports a selection.
     */
    private var checkedId = View.NO_ID
    private var updatingChecked = false

    val checkedOptionId: Int
        get() = checkedId

    init {
        // Calls super because the override below only stores a wrapped listener; hierarchyRelay is
        // already initialized here since it is declared above this block.
        super.setOnHierarchyChangeListener(hierarchyRelay)
    }

    /**
     * findViewById searches the whole subtree, and the safe cast turns a missing id or a
     * non-option view into a no-op.
     */
    private fun setOptionChecked(@IdRes id: Int, checked: Boolean) {
        (findViewById<View>(id) as? FotaOptionCheckable)?.isChecked = checked
    }

    private fun uncheckSelected() {
        val selectedId = checkedId
        if (selectedId != View.NO_ID) {
            setOptionChecked(selectedId, false)
        }
    }

    private fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        checkedChangeListener?.onCheckedChanged(this, id)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val optionCheckable = child as? FotaOptionCheckable
        // An option that is already checked when added becomes the selection. The old selection is
        // unchecked under the flag, then the new id is recorded and reported, all before
        // super.addView runs.
        if (optionCheckable != null && optionCheckable.isChecked) {
            updatingChecked = true
            uncheckSelected()
            updatingChecked = false
            setCheckedId(child!!.id)
        }

        super.addView(child, index, params)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyRelay.wrappedListener = listener
    }

    private inner class OptionCheckListener : OptionSelectable {
        override fun <T> setSelected(optionView: T, checked: Boolean) where T : View, T : FotaOptionCheckable {
            // Re-entry guard, for example when A is selected and B gets checked. B calls in and
            // sets the flag, and unchecking A makes A call back, which returns here. The flag is
            // then cleared and checkedId becomes B. Without the flag, A's callback would overwrite
            // it.
            if (updatingChecked) {
                return
            }

            updatingChecked = true
            uncheckSelected()
            updatingChecked = false
            setCheckedId(optionView.id)
        }
    }

    private inner class HierarchyChangeRelay : OnHierarchyChangeListener {

        var wrappedListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct children are wired. Generating a missing id lets setOptionChecked find
            // the view again later.
            if (parent == this@OptionGroup && child is FotaOptionCheckable) {
                if (child.id == View.NO_ID) {
                    child.id = View.generateViewId()
                }
                child.setOnOptionCheckedChangeListener(optionCheckListener)
            }

            wrappedListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@OptionGroup && child is FotaOptionCheckable) {
                // Detaching the listener stops a removed option from changing this group's
                // selection.
                child.setOnOptionCheckedChangeListener(null)
            }

            wrappedListener?.onChildViewRemoved(parent, child)
        }

    }

    interface OnCheckedChangeListener {

        /**
         * Receives the id that was just recorded as checked.
         */
        fun onCheckedChanged(group: OptionGroup, @IdRes checkedId: Int)
    }

}
