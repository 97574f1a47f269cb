/*
 * Draws a donut chart in which each positive slice value becomes an arc of a thick stroked ring,
 * sized by its share of the total, with optional fixed-width gaps in their own color and a filled
 * inner circle. XML attributes set the styling at construction. updateBounds turns the view size,
 * padding and hole percentage into a square arc rectangle and a stroke width, and onDraw reads
 * those cached values, so they must be refreshed when the size changes. When restoreSlices is set,
 * the slices survive state saves through SavedState.
 */
package com.pririrex.minimed.ui.home.status

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import com.pririrex.diabetes.minimedmobile.us.R

open class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Ring thickness in pixels, computed in updateBounds and shared with drawBackgroundCircle.
     */
    private var strokeWidth = 0f

    /**
     * When true, onSaveInstanceState stores the slices and onRestoreInstanceState puts them back.
     */
    var restoreSlices = false

    var slices: List<Slice> = listOf()
        set(value) {
            val oldSlices = field
            // Zero-valued slices are dropped here, so the stored list holds only positive values
            // and their sum in onDraw is never zero.
            field = value.filter { it.value > 0 }

            // Only a wrap_content size depends on slices, because onMeasure asks for 0 with an
            // empty list and 100dp otherwise, so relayout is needed only when the list switches
            // between empty and non-empty.
            if (layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                val gotOneSlice = oldSlices.isEmpty() && field.isNotEmpty()
                val lostAllSlices = oldSlices.isNotEmpty() && field.isEmpty()
                if (gotOneSlice || lostAllSlices) {
                    requestLayout()
                }
            }

            invalidate()
        }

    @get:ColorInt
    var holeColor: Int = Color.DKGRAY
        set(@ColorInt value) {
            field = value
            holePaint.color = field
            invalidate()
        }

    /**
     * Percent of the radius left as the hole, with the ring taking the rest, so 70 gives a ring
     * 30% of the radius thick.
     */
    var holeRadiusPercentage = 70f
        set(value) {
            field = value
            // Stroke width depends on this percentage, so the cached bounds are recomputed before
            // redrawing.
            updateBounds()
            invalidate()
        }

    @get:ColorInt
    var spaceBetweenSlicesColor = Color.GRAY
        set(@ColorInt value) {
            field = value
            invalidate()
        }

    var spaceBetweenSlicesDegrees = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Rotation of the whole chart, applied counter-clockwise in onDraw.
     */
    var startPositionDegrees = 0
        set(value) {
            field = value
            invalidate()
        }

    private val holePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = holeColor
    }

    private val slicePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        pathEffect = CornerPathEffect(0f)
    }
    /**
     * Square rectangle passed to drawArc, inset by half the stroke so the stroked ring stays
     * inside the padded area.
     */
    private var pieBounds = RectF()

    /**
     * Runs after the paints and pieBounds are initialized, so the setters invoked here can use
     * holePaint and call updateBounds.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.PieChart,
                0,
                0
            ).apply {
                try {
                    val count = indexCount
                    for (i in 0 until count) {
                        val attr = getIndex(i)
                        when (attr) {
                            R.styleable.PieChart_holeColor ->
                                holeColor = getColor(attr, holeColor)
                            // XML hole values are clamped to 0..99, so the ring keeps a thickness
                            // above zero whenever the radius is positive.
                            R.styleable.PieChart_holeRadiusPercentage ->
                                holeRadiusPercentage = getFloat(attr, holeRadiusPercentage)
                                    .coerceIn(0f, 99f)
                            R.styleable.PieChart_restoreSlices ->
                                restoreSlices = getBoolean(attr, restoreSlices)
                            R.styleable.PieChart_spaceBetweenSlicesColor ->
                                spaceBetweenSlicesColor = getColor(attr, spaceBetweenSlicesColor)
                            R.styleable.PieChart_spaceBetweenSlicesDegrees ->
                                spaceBetweenSlicesDegrees =
                                    getFloat(attr, spaceBetweenSlicesDegrees)
                                        .coerceIn(0f, 45f)
                            R.styleable.PieChart_startPositionDegrees ->
                                startPositionDegrees = getInt(attr, startPositionDegrees)
                        }
                    }
                } finally {
                    // Recycling in finally releases the TypedArray even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    /**
     * For example, a 200x100 view without padding gives radius 50 around (100, 50). With
     * holeRadiusPercentage 70 the stroke is 50*30*0.01 = 15, and pieBounds is the 100x100 square
     * inset by 7.5, so the ring spans radii 35 to 50.
     */
    private fun updateBounds() {
        val bounds = Rect(
            paddingLeft,
            paddingTop,
            width - paddingRight,
            height - paddingBottom
        )
        // When padding exceeds the view size the rectangle would be inverted, so emptying it makes
        // the radius and stroke width 0 instead of negative.
        if (bounds.left > bounds.right || bounds.top > bounds.bottom) {
            bounds.setEmpty()
        }
        val radius = min(
            bounds.width(),
            bounds.height()
        ) * .5f
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()

        strokeWidth = radius * (100 - holeRadiusPercentage) * .01f

        pieBounds.set(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )
        pieBounds.inset(strokeWidth * .5f, strokeWidth * .5f)

        slicePaint.strokeWidth = strokeWidth
    }

    private fun drawBackgroundCircle(canvas: Canvas) {
        // Subtracting the stroke gives the inner edge of the ring (35 in the updateBounds
        // example), so this circle fills the hole.
        val radius = (pieBounds.width() - strokeWidth) * .5f
        canvas.drawCircle(pieBounds.centerX(), pieBounds.centerY(), radius, holePaint)
    }

    private fun drawSlice(
        canvas: Canvas,
        startInDegrees: Float,
        angleInDegrees: Float,
        @ColorInt color: Int
    ) {
        slicePaint.color = color
        // Passing false for useCenter with a STROKE paint draws only the ring segment, not a wedge
        // to the center.
        canvas.drawArc(pieBounds, startInDegrees, angleInDegrees, false, slicePaint)
    }

    private fun drawSpaceBetweenSlices(
        canvas: Canvas,
        startInDegrees: Float,
        angleInDegrees: Float = spaceBetweenSlicesDegrees
    ) {
        // Gaps are painted as ordinary arcs in the gap color rather than left transparent.
        drawSlice(canvas, startInDegrees, angleInDegrees, spaceBetweenSlicesColor)
    }

    override fun onDraw(canvas: Canvas) {
        with(canvas) {
            // drawArc measures 0 degrees at 3 o'clock and goes clockwise, so the negative rotation
            // about the center moves the start counter-clockwise.
            rotate(-startPositionDegrees.toFloat(), pieBounds.centerX(), pieBounds.centerY())

            if (slices.isEmpty()) {
                return
            }

            // A lone slice fills the full ring with no gap.
            if (slices.size == 1) {
                drawBackgroundCircle(canvas)
                drawSlice(canvas, 0f, 360f, slices[0].color)
                return
            }

            drawBackgroundCircle(canvas)

            var startAngle = 0f

            var arcAngle = spaceBetweenSlicesDegrees
            val noSlicesAngle = 360f - spaceBetweenSlicesDegrees * slices.size
            // If the gaps alone use all 360 degrees, for example 9 slices with 40-degree gaps, the
            // whole ring is painted in the gap color.
            if (noSlicesAngle <= 0) {
                drawSpaceBetweenSlices(canvas, startAngle, 360f)
                return
            }

            // Empty space before first slice
            startAngle += spaceBetweenSlicesDegrees * .5f

            // For example, values 1, 2 and 3 with 10-degree gaps leave 330 degrees, giving arcs of
            // 55, 110 and 165 at 5-60, 70-180 and 190-355. The last gap runs from 355 to 365 and
            // meets the first half gap, so every gap looks equal.
            val sum = slices.sumOf { it.value }
            slices.forEach { slice ->
                arcAngle = ((slice.value / sum) * noSlicesAngle).toFloat()
                drawSlice(canvas, startAngle, arcAngle, slice.color)
                startAngle += arcAngle

                drawSpaceBetweenSlices(canvas, startAngle)
                startAngle += spaceBetweenSlicesDegrees
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 100dp when there is something to draw
        val size = if (slices.isEmpty()) 0 else (100 * Resources.getSystem().displayMetrics.density).toInt()
        val width = max(size + paddingLeft + paddingRight, suggestedMinimumWidth)
        val height = max(size + paddingTop + paddingBottom, suggestedMinimumHeight)
        // resolveSize lets an EXACTLY spec win and caps the request at an AT_MOST limit.
        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        restoreSlices = savedState.restoreSlices
        if (restoreSlices) {
            // Assigning through the setter filters the list again and triggers the relayout and
            // invalidate logic.
            slices = savedState.slices
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        return SavedState(state).apply {
            restoreSlices = this@PieChart.restoreSlices
            // Slices are written only when restoreSlices is true, and otherwise the saved list
            // stays empty.
            if (restoreSlices) {
                slices = this@PieChart.slices
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Arc bounds and stroke width depend on the view size, so they are rebuilt whenever it
        // changes.
        updateBounds()
    }

    /**
     * Must be Serializable because SavedState stores the list with Parcel.writeList.
     */
    data class Slice(
        val value: Double,
        @ColorInt
        val color: Int
    ) : Serializable {
        init {
            // Negative values are rejected here, while zero is allowed but dropped by the slices
            // setter.
            if (value < 0) {
                throw IllegalArgumentException("Slice value cannot be negative. " +
                        "Received value: $value")
            }
        }

        override fun toString() = "Slice(value=$value, color=$color)"
    }

    class SavedState : View.BaseSavedState {
        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads in the same order writeToParcel writes: the flag byte, then the list.
         */
        private constructor(src: Parcel) : super(src) {
            restoreSlices = src.readByte() != 0.toByte()
            slices = mutableListOf<Slice>().also { src.readList(it, Slice::class.java.classLoader) }
        }

        var restoreSlices = false
        var slices = listOf<Slice>()

        override fun writeToParcel(out: Parcel, flag: Int) {
            super.writeToParcel(out, flag)
            out.writeByte(if (restoreSlices) 1 else 0)
            out.writeList(slices)
        }

        /**
         * Being named CREATOR, the companion is exposed as the static CREATOR field that Android
         * looks up when unparceling.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel) = SavedState(source)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
