/*
 * Flow helper that acts as one checkable option over the views it references in its parent
 * ConstraintLayout, without drawing anything itself. Its checked flag is pushed to the
 * non-clickable Checkable views it references and exposed as state_checked in its drawable state.
 * The flag is also saved with the instance state and reported to an OptionSelectable set by an
 * enclosing group such as OptionGroup. On attach it can build a non-clickable RadioButton from a
 * layout, a style or the default, add it to the parent and put its id first among the referenced
 * ids. It also clones its state-list animator onto the referenced views, and press, selection and
 * activation are forwarded to them so they render as one control.
 */
package com.pririrex.minimed.ui.fota.widget.option

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import fota.widget.OptionSelectable
import res.AppStyleable

/**
 * A virtual view, that can be used as an option button, but does not draw anything. Can be configured to include a
 * [RadioButton] to group the referenced views.
 */
class OptionVirtualLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Flow(
    context,
    attrs,
    defStyleAttr
), FotaOptionCheckable {

    /**
     * Interface definition for a callback to be invoked when the checked state of an option changed.
     */
    interface OnCheckedChangeListener

    companion object {

        /**
         * Merged into the drawable state when checked; onCreateDrawableState reserves one extra
         * slot for it.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * These defaults apply unless XML attributes read during init override them.
     */
    private var checked = false
    private var useInternalButton = true

    @LayoutRes
    private var buttonLayoutRes: Int = 0

    @StyleRes
    private var buttonStyleRes: Int = 0
    private var animateReferencedViews = true
    /**
     * Set while the listener is being notified, so a nested setChecked made by the listener
     * updates state without notifying again.
     */
    private var notifyingListener = false
    private var checkListener: OptionSelectable? = null

    init {
        initAttributes(attrs)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Check or uncheck this view
     *
     * @param value new check state of this view
     */
    override fun setChecked(value: Boolean) {
        // An unchanged value returns early, so redundant calls neither refresh state nor notify.
        if (checked == value) {
            return
        }

        checked = value
        // Triggers onCreateDrawableState, which adds or drops state_checked.
        refreshDrawableState()
        syncCheckedState()

        if (notifyingListener) {
            return
        }

        notifyingListener = true
        checkListener?.setSelected(this, checked)
        notifyingListener = false
    }

    /**
     * Check this view if it is not checked yet.
     */
    override fun toggle() {
        // Only checks and never unchecks, so clicking a checked option leaves it checked, like a
        // radio button.
        if (checked) {
            return
        }

        isChecked = true
    }

    /**
     * Placeholder for registering a callback to be invoked when the checked state of this virtual layout changes.
     * @param listener Listener to register
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // TODO: implement listener
    }

    override fun performClick(): Boolean {
        // Toggling first means click listeners run by super already see the new state.
        toggle()

        return super.performClick()
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        for (referencedView in referencedViews) {
            // don't press referenced views that handle clicks themselves
            if (pressed && (referencedView.isClickable || referencedView.isLongClickable)) {
                continue
            }

            // A release is sent to every referenced view, including clickable ones, so none is
            // left pressed.
            referencedView.isPressed = pressed
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        for (referencedView in referencedViews) {
            referencedView.isSelected = selected
        }
    }

    override fun dispatchSetActivated(activated: Boolean) {
        for (view in referencedViews) {
            view.isActivated = activated
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot holds state_checked, which mergeDrawableStates adds in place.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState).apply {
            checked = isChecked
        }
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // Going through the setter rather than the field also refreshes drawable state, syncs
        // referenced views and notifies the listener when the value differs.
        isChecked = savedState.checked
    }

    override fun onAttachedToWindow() {
        if (useInternalButton) {
            val button = when {
                // The layout resource takes precedence over the style, and a plain RadioButton is
                // the fallback. Resources.ID_NULL is 0, which matches the field defaults.
                buttonLayoutRes != Resources.ID_NULL -> {
                    val layoutInflater = LayoutInflater.from(context)
                    // The parent supplies layout params without attaching the view. The layout's
                    // root must be a RadioButton or the cast throws.
                    layoutInflater.inflate(buttonLayoutRes, parentConstraintLayout, false) as RadioButton
                }
                buttonStyleRes != Resources.ID_NULL -> {
                    val wrappedContext = ContextThemeWrapper(context, buttonStyleRes)
                    RadioButton(wrappedContext)
                }
                else -> RadioButton(context)
            }

            button.apply {
                // Being non-clickable lets syncCheckedState drive the button from this layout's
                // checked flag. The generated id is needed because referenced views are resolved
                // by id.
                isClickable = false
                id = View.generateViewId()
            }

            parentConstraintLayout.addView(button)
            // The button goes first, so ids [a, b] become [button, a, b].
            val set = intArrayOf(button.id, *referencedIds)

            referencedIds = set
        }

        // Syncing after the button is added gives it the initial checked state, including one read
        // from XML.
        syncCheckedState()
        applyStateListAnimator()

        super.onAttachedToWindow()
    }

    override fun setOnOptionCheckedChangeListener(listener: OptionSelectable?) {
        checkListener = listener
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Clickable by default, which the clickable attribute can override.
        isClickable = true

        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, AppStyleable.OptionVirtualLayout).apply {
            try {
                for (index in 0 until indexCount) {
                    // Styleable indices: 0 = clickable, 1 = checked, 2 = useInternalButton,
                    // 3 = buttonLayout, 4 = buttonStyle, 5 = animateReferencedViews
                    when (val it = getIndex(index)) {
                        1 -> {
                            // Writing the field bypasses setChecked, so no listener fires during
                            // inflation; referenced views pick up the value on attach.
                            checked = getBoolean(it, checked)
                        }
                        2 -> {
                            useInternalButton = getBoolean(it, useInternalButton)
                        }
                        3 -> {
                            // The current value is the default, so an absent resource keeps the
                            // previous id.
                            buttonLayoutRes = getResourceId(it, buttonLayoutRes)
                        }
                        4 -> {
                            buttonStyleRes = getResourceId(it, buttonStyleRes)
                        }
                        0 -> {
                            isClickable = getBoolean(it, isClickable)
                        }
                        5 -> {
                            animateReferencedViews = getBoolean(it, animateReferencedViews)
                        }
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    private fun applyStateListAnimator() {
        // Each referenced view gets its own clone of this helper's animator instead of a shared
        // instance.
        if (animateReferencedViews && stateListAnimator != null) {
            referencedViews.forEach { view ->
                view.stateListAnimator = stateListAnimator.clone()
            }
        }
    }

    /**
     * Sync check state of referenced views.
     */
    private fun syncCheckedState() {
        for (referencedView in referencedViews) {
            // Only passive Checkables follow this flag; views that handle clicks themselves keep
            // their own state.
            if (referencedView is Checkable &&
                !referencedView.isClickable &&
                !referencedView.isLongClickable
            ) {
                referencedView.isChecked = checked
            }
        }
    }

    private val parentConstraintLayout: ConstraintLayout
        get() {
            // The cast throws if the parent is not a ConstraintLayout. referencedViews resolves
            // ids on every access, so it includes the internal button once it has been added.
            return parent as ConstraintLayout
        }

    /**
     * Get views that are included in this virtual helper.
     */
    private val referencedViews: Array<View>
        get() = getViews(parentConstraintLayout)

    /**
     * Class for maintaining checked state.
     */
    internal class SavedState : BaseSavedState {
        var checked = false

        private constructor(parcel: Parcel) : super(parcel) {
            // Fields are read in the same order writeToParcel writes them: the superclass state
            // first, then the flag as 1 or 0.
            checked = parcel.readInt() == 1
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        // Parcelable requires the creator to be reachable under the name CREATOR.
        companion object CREATOR : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
