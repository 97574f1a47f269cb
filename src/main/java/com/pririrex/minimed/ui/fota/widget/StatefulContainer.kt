/*
 * Shows one child page at a time and uses the state value directly as the child index, with
 * loading at 0 and success at 2. Setting state stores it at once, but most changes reach the
 * flipper only after MIN_DISPLAY_DELAY, through a posted runnable. Leaving loading, or setting the
 * current non-loading state again, is applied immediately. A state given in XML waits in
 * pendingState until the first attach. Saved state is a Bundle holding the state and the
 * superclass state, and every actual change of the shown child is published to displayedState.
 */
package com.pririrex.minimed.ui.fota.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.pririrex.diabetes.minimedmobile.us.R
import res.AppStyleable
import ui.fota.binding.WidgetStatefulContainerBinding

class StatefulContainer(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    /**
     * Holds the child index at construction time. Afterwards it changes only in setDisplayedChild,
     * and only when the shown child actually changes.
     */
    val displayedState = MutableLiveData(displayedChild)

    /**
     * inflate with this as the root adds the inflated pages as children of the flipper, and the
     * binding then refers to them.
     */
    private val binding = WidgetStatefulContainerBinding.bind(
        inflate(context, R.layout.widget_stateful_container, this)
    )
    /**
     * STATE_INITIALIZED here means no state from XML is waiting to be applied.
     */
    private var pendingState = -1

    var state: Int = 0
        set(newState) {
            // Leaving the loading state or setting the current state again is shown at once,
            // any other change after a delay.
            val fromLoadingState = field == STATE_LOADING
            val intoOtherState = newState != STATE_LOADING
            val leavingLoadingState = fromLoadingState && intoOtherState
            // Worked cases for the branches below. Going from 2 to 0 waits 500 ms; if state
            // returns to 2 within that time, that change leaves loading, so the pending switch is
            // cancelled and the loading page is never shown. Going from 2 to 2 applies at once.
            // Going from 0 to 0, or from 2 to any other non-loading value, waits.
            val updateUrgently = (field == newState && intoOtherState)

            field = newState

            // Every assignment cancels any switch still pending, so the delayed runnable only ever
            // applies the latest state.
            handler.removeCallbacks(displayRunnable)

            if (leavingLoadingState) {
                updateDisplayedChild()
            } else if (updateUrgently) {
                updateDisplayedChild()
            } else {
                handler.postDelayed(displayRunnable, MIN_DISPLAY_DELAY)
            }
        }

    private val displayRunnable = Runnable { updateDisplayedChild() }
    /**
     * Handler owned by the view and bound to the main looper, so it can post and cancel the
     * runnable even while the view is detached.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        initView()
        setup(attrs)
    }

    private fun initView() {
        // Every page is measured, including hidden ones, so the container's size takes all pages
        // into account when it switches between them.
        setMeasureAllChildren(true)
        setDefaultAnimations()
    }

    private fun updateDisplayedChild() {
        handler.removeCallbacks(displayRunnable)
        // state is used directly as the child index. This check avoids calling setDisplayedChild,
        // and running its animations, when that child is already shown.
        if (state != displayedChild) {
            displayedChild = state
        }
    }

    private fun clearAnimations() {
        inAnimation = null
        outAnimation = null
    }

    private fun setDefaultAnimations() {
        setInAnimation(context, R.anim.enter)
        setOutAnimation(context, R.anim.exit)
    }

    private fun setup(attributeSet: AttributeSet?) {
        attributeSet?.let {
            context.obtainStyledAttributes(attributeSet, AppStyleable.StatefulContainer).apply {
                // Indices follow the order of AppStyleable.StatefulContainer: 0 is the error body,
                // 1 the error title, 2 the loading title and 3 the initial state.
                getString(0)?.let {
                    setupTextViewErrorStateBody(it)
                }
                getString(1)?.let {
                    setupTextViewErrorStateTitle(it)
                }
                getString(2)?.let {
                    setupTextViewLoadingStateTitle(it)
                }
                // A state from XML is applied on the first attach: the layout's own children (the
                // content page) are not added yet while the attributes are read.
                pendingState = getInt(3, STATE_INITIALIZED)
                recycle()
            }
        }
    }

    fun setStateAnimated(state: Int, animated: Boolean) {
        // Animations are removed only around the assignment. An unanimated switch therefore
        // applies only when the setter switches at once; a delayed switch runs after the default
        // animations are back.
        if (!animated) {
            clearAnimations()
        }
        this.state = state
        if (!animated) {
            setDefaultAnimations()
        }
    }

    fun setRetryButton(
        @StringRes textRes: Int = R.string.FOTA_BUTTON_RETRY,
        onClickListener: View.OnClickListener
    ) {
        // Unlike setCancelButton, this leaves the button's visibility as it is.
        binding.errorState.buttonMessageScreenRetry.setText(textRes)
        binding.errorState.buttonMessageScreenRetry.setOnClickListener(onClickListener)
    }

    fun setCancelButton(
        @StringRes textRes: Int = R.string.FOTA_BUTTON_CANCEL,
        onClickListener: View.OnClickListener
    ) {
        binding.errorState.buttonMessageScreenCancel.setText(textRes)
        binding.errorState.buttonMessageScreenCancel.setOnClickListener(onClickListener)
        binding.errorState.buttonMessageScreenCancel.visibility = View.VISIBLE
    }

    fun setupErrorToolbar(
        isVisible: Boolean,
        titleRes: Int = R.string.FOTA_TITLE_ERROR,
        setup: (FotaToolbar) -> Unit = {}
    ) {
        binding.errorState.toolbarMessageScreen.setTitle(titleRes)
        binding.errorState.toolbarMessageScreen.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The caller's lambda runs after the title and visibility are set, so it can override
        // either one.
        binding.errorState.toolbarMessageScreen.apply(setup)
    }

    fun setupLoadingToolbar(
        isVisible: Boolean,
        @StringRes titleRes: Int,
        setup: (FotaToolbar) -> Unit = {}
    ) {
        binding.loadingState.toolbarLoadingState.setTitle(titleRes)
        binding.loadingState.toolbarLoadingState.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.loadingState.toolbarLoadingState.apply(setup)
    }

    /**
     * Shows the loading state, with the loading toolbar shown or hidden and titled.
     */
    fun showLoading(isToolbarVisible: Boolean, @StringRes titleRes: Int) {
        setupLoadingToolbar(isToolbarVisible, titleRes)
        setStateAnimated(STATE_LOADING, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only a state taken from XML is applied here. It is then cleared, so a later re-attach
        // does not apply it again. In the IDE preview with no XML state, the success page is
        // shown; coming from 0, that leaves loading and switches at once.
        if (pendingState == STATE_INITIALIZED) {
            if (isInEditMode) {
                // Preview in the IDE.
                state = STATE_SUCCESS
            }
        } else {
            setStateAnimated(pendingState, animated = true)
            pendingState = STATE_INITIALIZED
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels any delayed switch so the runnable does not run after the view is detached.
        handler.removeCallbacks(displayRunnable)
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable = state

        if (parcelable is Bundle) {
            val bundle = parcelable
            // Clearing pendingState keeps the XML state from replacing the restored one on the
            // next attach. A state that is not a Bundle is passed to the superclass unchanged.
            this.state = bundle.getInt(KEY_STATE)
            pendingState = STATE_INITIALIZED
            parcelable = bundle.getParcelable(KEY_SUPER_STATE)
        }

        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().also {
            it.putInt(KEY_STATE, state)
            it.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        }
    }

    override fun setDisplayedChild(whichChild: Int) {
        val oldChild = displayedChild
        // Publishes only real changes, whether they come from the state setter or from a direct
        // call.
        super.setDisplayedChild(whichChild)
        if (displayedChild != oldChild) {
            displayedState.value = displayedChild
        }
    }

    fun setupImageViewErrorStateIcon(resId: Int) {
        binding.errorState.imageViewErrorStateIcon.setImageResource(resId)
    }

    fun setupTextViewErrorStateBody(resId: Int) {
        binding.errorState.textViewErrorStateBody.setText(resId)
    }

    fun setupTextViewErrorStateTitle(resId: Int) {
        binding.errorState.textViewErrorStateTitle.setText(resId)
    }

    fun setupTextViewLoadingStateStyle(resId: Int) {
        binding.loadingState.textViewLoadingStateTitle.setTextAppearance(resId)
    }

    fun setupTextViewLoadingStateTitle(resId: Int) {
        binding.loadingState.textViewLoadingStateTitle.setText(resId)
    }

    /**
     * The CharSequence overloads set text directly and are used for the strings read from XML
     * attributes. The Int overloads resolve string resources.
     */
    fun setupTextViewErrorStateBody(text: CharSequence) {
        binding.errorState.textViewErrorStateBody.text = text
    }

    fun setupTextViewErrorStateTitle(text: CharSequence) {
        binding.errorState.textViewErrorStateTitle.text = text
    }

    fun setupTextViewLoadingStateTitle(text: CharSequence) {
        binding.loadingState.textViewLoadingStateTitle.text = text
    }

    companion object {
        /**
         * STATE_LOADING and STATE_SUCCESS are child indices. STATE_INITIALIZED only marks that no
         * XML state is pending and is never shown.
         */
        const val STATE_INITIALIZED: Int = -1
        const val STATE_LOADING: Int = 0
        const val STATE_SUCCESS: Int = 2

        // Delay before a state change is displayed.
        private const val MIN_DISPLAY_DELAY = 500L

        // Keys for the savedInstanceState bundle.
        private const val KEY_SUPER_STATE = "viewStateKey"
        private const val KEY_STATE = "stateKey"
    }

}
