/*
 * Compound view that inflates an icon-plus-text layout into itself and fills it from XML
 * attributes. Construction reads the styleable attributes, sending the drawable resource to the
 * icon and the string to the body text. Only if no background was set does it fall back to the
 * theme's colorBackground.
 */
package com.pririrex.minimed.ui.fota.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pririrex.diabetes.minimedmobile.us.R
import ui.fota.binding.MessageIconBodyBinding
import res.AppStyleable
import theme.ThemeUtils

class TextWithIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * The binding is a property initializer, so it runs before the init block below in declaration
     * order and is ready when the attribute setters use it.
     */
    private val binding = MessageIconBodyBinding.bind(View.inflate(context, R.layout.item_text_with_icon, this))

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            readAttributes(attrs)
        }

        // The check runs after the superclass constructor has applied any XML background, so the
        // theme colour is only a fallback and never replaces an explicit background.
        if (background == null) {
            setBackgroundColor(ThemeUtils.themeColor(context, R.attr.colorBackground))
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, AppStyleable.TextWithIconView).apply {
            try {
                for (index in 0 until indexCount) {
                    // Styleable indices: 0 = drawable, 1 = text
                    when (val it = getIndex(index)) {
                        0 -> {
                            val drawableResourceId = getResourceId(it, 0)
                            setDrawable(drawableResourceId)
                        }
                        1 -> {
                            // A missing string attribute becomes empty text rather than null.
                            val text = getString(it) ?: ""
                            setText(text)
                        }
                    }
                }
            } finally {
                // Recycling in finally hands the TypedArray back even if a setter throws.
                recycle()
            }
        }
    }

    private fun setDrawable(id: Int) {
        binding.icon.setImageResource(id)
    }

    private fun setText(text: String) {
        binding.bodyText.text = text
    }
}
