package com.pririrex.minimed.ui.fota.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * One segment per [FotaProgressStage]; the segments up to the current stage are marked done.
 */
class ProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var progressStage: FotaProgressStage? = null
        private set

    init {
        orientation = HORIZONTAL
        FotaProgressStage.values().forEach { _ ->
            addView(View(context), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        setProgressStage(null)
    }

    fun setProgressStage(stage: FotaProgressStage?) {
        progressStage = stage
        visibility = if (stage == null) GONE else VISIBLE
        for (i in 0 until childCount) {
            val done = stage != null && i <= stage.ordinal
            getChildAt(i).isActivated = done
            getChildAt(i).setBackgroundResource(if (done) R.color.fota_progress_done else R.color.fota_progress_todo)
        }
    }
}
