package com.pririrex.minimed.ui.fota.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.FotaToolbarBinding

/**
 * The firmware update screens' toolbar: a left and a right action, the title and the stage
 * progress. An action is shown only while it has a click handler.
 */
class FotaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: FotaToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.fota_toolbar, this, true)
        binding = FotaToolbarBinding.bind(this)
        clearLeft()
        clearRight()
    }

    fun setTitle(@StringRes title: Int) {
        binding.textViewFotaToolbarTitle.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        binding.textViewFotaToolbarTitle.text = title
    }

    fun setLeftAction(action: (View) -> Unit) {
        binding.imageButtonFotaToolbarLeftIcon.visibility = VISIBLE
        binding.imageButtonFotaToolbarLeftIcon.setOnClickListener(action)
    }

    fun setRightAction(action: (View) -> Unit) {
        binding.imageButtonFotaToolbarRightIcon.visibility = VISIBLE
        binding.imageButtonFotaToolbarRightIcon.setOnClickListener(action)
    }

    fun clearLeft() {
        binding.imageButtonFotaToolbarLeftIcon.setOnClickListener(null)
        binding.imageButtonFotaToolbarLeftIcon.visibility = INVISIBLE
        binding.textViewFotaToolbarLeftLabel.visibility = GONE
    }

    fun clearRight() {
        binding.imageButtonFotaToolbarRightIcon.setOnClickListener(null)
        binding.imageButtonFotaToolbarRightIcon.visibility = INVISIBLE
    }

    fun setProgressStage(stage: FotaProgressStage?) {
        binding.progressIndicatorViewFotaToolbarProgress.setProgressStage(stage)
    }
}
