/*
 * Draws a two-part pump screen onto a canvas. The upper part is a multi-line, ellipsized info
 * text. The lower part is a one-line action label framed by two gradient lines. Sizes start from
 * dp defaults and can be replaced by XML attributes, which are read once in init. Every size
 * change recomputes the content rectangle, the line geometry and both StaticLayouts. Setting
 * either text re-lays out only that text against the rectangle computed last, and onDraw only
 * paints the cached layouts and lines. Only the two texts are kept across state save and restore,
 * through the nested SavedState.
 */
package com.pririrex.minimed.ui.fota.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.pririrex.diabetes.minimedmobile.us.R
import res.AppStyleable
import kotlin.math.abs

/**
 * A widget that displays the pump screen. The pump screen is separated into two areas: an information area at the top
 * and an action area right below. The action area is containing a text label.
 */
class PumpScreenView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /** Action area label, drawn on a single line and ellipsized at the end. */
    var actionText: String = ""
        set(value) {
            // The layout is rebuilt from textBounds as it stood at the last size change. Before
            // the first onSizeChanged that rectangle is still empty, so the usable layout comes
            // from relayout().
            field = value
            layoutActionText()
            invalidate()
        }

    /** Information area text, ellipsized after [infoTextMaxLines] lines. */
    var infoText: String = ""
        set(value) {
            field = value
            layoutInfoText()
            invalidate()
        }

    var infoTextColor: Int = 0
        private set
    var actionTextColor: Int = 0
        private set

    var screenBackgroundColor: Int = 0
        private set

    /** Maximum number of lines in the info text area. Text will be cut if it requires more lines to be displayed. */
    var infoTextMaxLines: Int = 0
        private set

    /** Ratio of the info text size to the spacing between its lines. */
    var infoTextSizeToLineSpacing: Float = 0f
        private set

    /** The height of the action area. */
    var actionHeight: Float = 0f
        private set

    /** The stroke width of the lines drawn above and below the action text. */
    var actionLineWidth: Float = 0f
        private set

    var infoTextPaddingLeft: Float = 0f
        private set
    var infoTextPaddingRight: Float = 0f
        private set
    var infoTextPaddingTop: Float = 0f
        private set
    var infoTextPaddingBottom: Float = 0f
        private set

    var actionTextPaddingLeft: Float = 0f
        private set
    var actionTextPaddingRight: Float = 0f
        private set
    var actionTextPaddingTop: Float = 0f
        private set
    var actionTextPaddingBottom: Float = 0f
        private set

    /**
     * Stroke paint shared by both action lines. Its gradient shader is rebuilt in setupLines
     * because the gradient's end points depend on the current textBounds.
     */
    private val actionPaint = Paint()
    /**
     * Drawable area inside the view padding, set by updateBounds. Every other rectangle and line
     * is derived from it, so it must be current before any layout step reads it.
     */
    private val textBounds = RectF()

    private val infoTextPosition = PointF()
    /**
     * The layouts are first assigned by relayout() or by a text setter, and the lines only by
     * setupLines. onDraw reads all four of them.
     */
    private lateinit var infoTextLayout: StaticLayout

    private val actionTextPosition = PointF()
    private lateinit var actionTextLayout: StaticLayout

    private lateinit var actionLineTop: Line
    private lateinit var actionLineBottom: Line

    /**
     * Defaults are assigned before applyAttributes, which reads each XML attribute with the
     * current value as its fallback, so only attributes present in the layout override them.
     */
    init {
        /* Default values, used where the xml layout does not set them. */
        infoTextColor = context.getColor(R.color.white)
        actionTextColor = context.getColor(R.color.pump_screen_action_text)
        screenBackgroundColor = context.getColor(R.color.pump_screen_background)
        infoTextMaxLines = 5
        infoTextSizeToLineSpacing = 1.5f
        actionHeight = dpToPx(27f)
        actionLineWidth = dpToPx(2f)

        infoTextPaddingLeft = dpToPx(5f)
        infoTextPaddingRight = dpToPx(5f)
        infoTextPaddingTop = dpToPx(5f)
        infoTextPaddingBottom = dpToPx(5f)

        actionTextPaddingLeft = dpToPx(5f)
        actionTextPaddingRight = dpToPx(5f)
        actionTextPaddingTop = dpToPx(3f)
        actionTextPaddingBottom = dpToPx(4f)

        applyAttributes(attributeSet)
    }

    private fun updateBounds() {
        textBounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        textBounds.validateRect()
    }

    private fun lineSpacing(bounds: RectF, maxLines: Int, paint: TextPaint): Float {
        val textHeight = (abs(paint.ascent()) + abs(paint.descent()))
        // Extra gap added between lines so that maxLines lines of the paint's real
        // ascent-plus-descent height exactly fill the bounds height. For example, height 300, 5
        // lines and ascent plus descent of 45 give (300 - 225) / 4 = 18.75 px per gap. The result
        // is passed to setLineSpacing as the additive part, with multiplier 1.
        return (bounds.height() - maxLines * textHeight) / (maxLines - 1)
    }

    private fun textSizeFor(bounds: RectF, lineSpacingToSize: Float, maxLines: Int): Float {
        // Solves height = n*size + (n-1)*size/r for size, where r is the size-to-spacing ratio, so
        // that n lines of that size separated by gaps of size/r fill the height. For example,
        // height 300, r 1.5 and n 5 give 450 / 11.5 ≈ 39.1 px text with gaps of ≈ 26.1 px.
        return bounds.height() * lineSpacingToSize / (maxLines * (1 + lineSpacingToSize) - 1)
    }

    private fun dpToPx(dp: Float): Float {
        // Uses the system display density rather than the view's own resources. For example, 5 dp
        // at density 2 gives 10 px.
        return dp * Resources.getSystem().displayMetrics.density
    }

    private fun drawLine(canvas: Canvas, line: Line, paint: Paint) {
        canvas.drawLine(line.point1.x, line.point1.y, line.point2.x, line.point2.y, paint)
    }

    private fun drawLayout(canvas: Canvas, layout: StaticLayout, position: PointF) {
        // StaticLayout draws from its own origin, so the canvas is moved to the computed position
        // first. save/restore keeps that translation from affecting the lines drawn afterwards.
        with(canvas) {
            save()
            translate(position.x, position.y)
            layout.draw(this)
            restore()
        }
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        attributeSet?.let { readStyledAttributes(attributeSet) }
    }

    private fun readStyledAttributes(attributeSet: AttributeSet) {
        // Each index the TypedArray reports as present is mapped to one property, following the
        // order of the AppStyleable.PumpScreenView array. A null string keeps the current text.
        // recycle in finally releases the TypedArray even if a read throws.
        context.obtainStyledAttributes(attributeSet, AppStyleable.PumpScreenView).apply {
            try {
                for (i in 0 until indexCount) {
                    when (val index = getIndex(i)) {
                        0 ->
                            actionHeight = getDimension(index, actionHeight)
                        1 ->
                            actionLineWidth = getDimension(index, actionLineWidth)
                        2 ->
                            actionText = getString(index) ?: actionText
                        3 ->
                            actionTextColor = getColor(index, actionTextColor)
                        4 ->
                            actionTextPaddingBottom = getDimension(index, actionTextPaddingBottom)
                        5 ->
                            actionTextPaddingLeft = getDimension(index, actionTextPaddingLeft)
                        6 ->
                            actionTextPaddingRight = getDimension(index, actionTextPaddingRight)
                        7 ->
                            actionTextPaddingTop = getDimension(index, actionTextPaddingTop)
                        8 ->
                            screenBackgroundColor = getColor(index, screenBackgroundColor)
                        9 -> infoText = getString(index) ?: infoText
                        10 -> infoTextColor = getColor(index, infoTextColor)
                        11 -> infoTextMaxLines = getInt(index, infoTextMaxLines)
                        12 ->
                            infoTextPaddingBottom = getDimension(index, infoTextPaddingBottom)
                        13 ->
                            infoTextPaddingLeft = getDimension(index, infoTextPaddingLeft)
                        14 ->
                            infoTextPaddingRight = getDimension(index, infoTextPaddingRight)
                        15 ->
                            infoTextPaddingTop = getDimension(index, infoTextPaddingTop)
                        16 ->
                            infoTextSizeToLineSpacing = getFloat(index, infoTextSizeToLineSpacing)
                    }
                }
            } finally {
                recycle()
            }
        }
    }

    private fun setupLines() {
        actionPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = actionLineWidth
            // Horizontal gradient from the action color at alpha 50 (of 255) at the left edge to
            // full color at the center. MIRROR tiling reflects it, so the line fades out again
            // toward the right edge. Both y values are 0, so the color varies only with x.
            shader = LinearGradient(
                textBounds.left,
                0f,
                textBounds.centerX(),
                0f,
                ColorUtils.setAlphaComponent(actionTextColor, 50),
                actionTextColor,
                Shader.TileMode.MIRROR
            )
        }

        // A stroke is centered on its y, so the half-width offset puts the top line's upper edge
        // exactly on the top of the action area. For example, at density 2 with bottom 300,
        // actionHeight 54 and width 4 give y 248 and a stroke covering 246..250. The bottom line
        // sits at 298 and covers 296..300.
        actionLineTop = Line(
            PointF(textBounds.left, textBounds.bottom - actionHeight + actionLineWidth / 2),
            PointF(textBounds.right, textBounds.bottom - actionHeight + actionLineWidth / 2)
        )

        actionLineBottom = Line(
            PointF(textBounds.left, textBounds.bottom - actionLineWidth / 2),
            PointF(textBounds.right, textBounds.bottom - actionLineWidth / 2)
        )
    }

    private fun layoutActionText() {
        // The label area starts one full line width below the action area top and ends one width
        // above its bottom, so the text lies between the two strokes rather than on them.
        val bounds = RectF(
            textBounds.left,
            textBounds.bottom - actionHeight + actionLineWidth,
            textBounds.right,
            textBounds.bottom - actionLineWidth
        )
        bounds.left += actionTextPaddingLeft
        bounds.right -= actionTextPaddingRight
        bounds.top += actionTextPaddingTop
        bounds.bottom -= actionTextPaddingBottom

        // Padding larger than the area inverts the rectangle. validateRect then empties it, giving
        // zero width and zero text size instead of negative values.
        bounds.validateRect()

        val paint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = actionTextColor
            // Text size equals the padded area height, so the label scales with actionHeight. For
            // example, with the defaults at density 2 and bottom 300, the area 250..296 minus
            // paddings 6 and 8 becomes 256..288, giving 32 px text.
            textSize = bounds.height()
        }

        actionTextLayout = StaticLayout.Builder.obtain(actionText, 0, actionText.length, paint, bounds.width().toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(1)
            .setIncludePad(false)
            .build()

        actionTextPosition.x = bounds.left
        // Centers the single line vertically in the area. The layout height is the measured line
        // height, which can differ from textSize.
        actionTextPosition.y = bounds.top + (bounds.height() - actionTextLayout.height) / 2f
    }

    private fun layoutInfoText() {
        val bounds = RectF(
            textBounds.left,
            textBounds.top,
            textBounds.right,
            textBounds.bottom - actionHeight
        )
        bounds.left += infoTextPaddingLeft
        bounds.right -= infoTextPaddingRight
        bounds.top += infoTextPaddingTop
        bounds.bottom -= infoTextPaddingBottom

        bounds.validateRect()

        val paint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = infoTextColor
            // The text size is chosen first and the line gap is then derived from this paint, so
            // that exactly infoTextMaxLines lines fill the padded info area.
            textSize = textSizeFor(bounds, infoTextSizeToLineSpacing, infoTextMaxLines)
        }

        infoTextLayout = StaticLayout.Builder.obtain(infoText, 0, infoText.length, paint, bounds.width().toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacing(bounds, infoTextMaxLines, paint), 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(infoTextMaxLines)
            .setIncludePad(false)
            .build()

        infoTextPosition.x = bounds.left
        // A text needing fewer than the maximum lines produces a shorter layout, which this offset
        // centers vertically in the info area.
        infoTextPosition.y = bounds.top + (bounds.height() - infoTextLayout.height) / 2f
    }

    private fun relayout() {
        // updateBounds must run first, because setupLines and both layout steps read textBounds.
        updateBounds()
        setupLines()
        layoutInfoText()
        layoutActionText()
    }

    private fun RectF.validateRect() {
        // An inverted rectangle, caused by padding or sizes larger than the space, is collapsed to
        // all zeros rather than kept with a negative width or height.
        if (left > right || top > bottom) {
            setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Painted in order: background, both text layouts, then the two lines on top.
        canvas.drawColor(screenBackgroundColor)
        drawLayout(canvas, infoTextLayout, infoTextPosition)
        drawLayout(canvas, actionTextLayout, actionTextPosition)

        drawLine(canvas, actionLineTop, actionPaint)
        drawLine(canvas, actionLineBottom, actionPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is 200 x 150 dp plus padding, but never below the suggested minimum.
        // resolveSize then takes an EXACTLY spec as given and caps the preferred size at an
        // AT_MOST limit.
        val desiredWidth = maxOf(dpToPx(200f).toInt() + paddingLeft + paddingRight, suggestedMinimumWidth)
        val desiredHeight = maxOf(dpToPx(150f).toInt() + paddingTop + paddingBottom, suggestedMinimumHeight)

        setMeasuredDimension(
            View.resolveSize(desiredWidth, widthMeasureSpec),
            View.resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast expects the object built by onSaveInstanceState below. The superclass part is
        // restored first, then the two texts are restored through their setters, which re-lay them
        // out.
        with(state as SavedState) {
            super.onRestoreInstanceState(superState)
            this@PumpScreenView.infoText = infoText
            this@PumpScreenView.actionText = actionText
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also {
            it.infoText = infoText
            it.actionText = actionText
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Every size change, including the first, recomputes all geometry from the current width
        // and height. The old size values are not used.
        relayout()
    }

    class SavedState : BaseSavedState {

        /**
         * Only the two texts are written to the parcel. Colors, sizes and paddings come from the
         * defaults and XML again when the view is recreated.
         */
        var infoText = ""
        var actionText = ""

        constructor(source: Parcelable?) : super(source)

        private constructor(source: Parcel) : super(source) {
            // Reads must follow the order used in writeToParcel: infoText first, then actionText.
            // A null read keeps the empty default.
            infoText = source.readString() ?: infoText
            actionText = source.readString() ?: actionText
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)

            dest.apply {
                writeString(infoText)
                writeString(actionText)
            }
        }

        private class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

    /**
     * End points of a straight segment, handed to Canvas.drawLine by drawLine.
     */
    private data class Line(val point1: PointF, val point2: PointF)
}
