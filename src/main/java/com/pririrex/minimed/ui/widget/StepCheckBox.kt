/*
 * Custom row view showing a titled step whose check box, progress bar and connector line colour
 * reflect one of three states. Public setters store the state, and refreshState maps it to a show
 * method and then requests layout. setTitle also reapplies the current state. The XML title and
 * hideLine attributes are read once during construction, after which the view starts INACTIVE.
 */
package com.pririrex.minimed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.StepCheckBoxBinding

/**
 * Custom component that shows a check box, a progress bar and a line depending on the current step state.
 */
class StepCheckBox(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {


    /**
     * Declared before the init block because initialisers run in declaration order, and setupView
     * already uses the binding.
     */
    private val binding = StepCheckBoxBinding.bind(inflate(context, R.layout.widget_step_check_box, this))

    private enum class StepState {
        INACTIVE, IN_PROGRESS, FINISHED
    }

    private var state = StepState.INACTIVE

    init {
        setupView(attrs)
    }

    /**
     * FINISHED shows the check box checked, no progress bar, and the line in stage_passed colour.
     */
    private fun showPassed() {
        setCbCheckedWithPost(true)
        binding.progressBarStepCheckBoxStageWidget.visibility = View.GONE
        binding.imageViewStepCheckBoxWidgetImgLine.setBackgroundColor(ContextCompat.getColor(context, R.color.stage_passed))
    }

    /**
     * IN_PROGRESS differs from INACTIVE only in showing the progress bar.
     */
    private fun showInProgress() {
        setCbCheckedWithPost(false)
        binding.progressBarStepCheckBoxStageWidget.visibility = View.VISIBLE
        binding.imageViewStepCheckBoxWidgetImgLine.setBackgroundColor(ContextCompat.getColor(context, R.color.stage_not_passed))
    }

    private fun showInactive() {
        setCbCheckedWithPost(false)
        binding.progressBarStepCheckBoxStageWidget.visibility = View.GONE
        binding.imageViewStepCheckBoxWidgetImgLine.setBackgroundColor(ContextCompat.getColor(context, R.color.stage_not_passed))
    }

    private fun refreshState() {
        when (state) {
            StepState.INACTIVE -> showInactive()
            StepState.IN_PROGRESS -> showInProgress()
            StepState.FINISHED -> showPassed()
        }
        // Visibility changes can alter the row's size, so a new layout pass is requested.
        requestLayout()
    }

    private fun setCbCheckedWithPost(checked: Boolean) {
        // The check is posted, so it lands after the current message rather than immediately.
        binding.checkBoxStepCheckBoxWidget.post {
            // A post that runs after detachment leaves the check box unchanged.
            if (isAttachedToWindow) {
                binding.checkBoxStepCheckBoxWidget.isChecked = checked
            }
        }
    }

    private fun setStepState(newState: StepState) {
        state = newState
        refreshState()
    }

    private fun setupView(attrs: AttributeSet?) {
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.StepCheckBox).run {
                // A missing attribute falls back to "Default Title". With null attrs, setTitle is
                // not called and the layout's own text stays.
                val title = getString(R.styleable.StepCheckBox_newTitle) ?: "Default Title"
                val hideLine = getBoolean(R.styleable.StepCheckBox_hideLine, false)
                setTitle(title, hideLine)
                // The TypedArray must be recycled once its values are read.
                recycle()
            }
        }
        setInactive()
    }

    fun setFinished() = setStepState(StepState.FINISHED)

    fun setInProgress() = setStepState(StepState.IN_PROGRESS)

    fun setInactive() = setStepState(StepState.INACTIVE)

    /**
     * Only IN_PROGRESS counts; both INACTIVE and FINISHED return false.
     */
    fun isInProgress() = state == StepState.IN_PROGRESS

    fun setTitle(title: String, hideLine: Boolean) {
        binding.textViewStepCheckBoxWidgetTitle.text = title
        // When hideLine is true the connector line is hidden, but its colour is still updated by
        // refreshState.
        binding.imageViewStepCheckBoxWidgetImgLine.visibility = if (hideLine) View.GONE else View.VISIBLE
        refreshState()
    }

    private companion object
}
