/*
 * RecyclerView decoration that draws a drawable as a horizontal line beneath every item except the
 * first and the last. getItemOffsets reserves the drawable's intrinsic height below each such
 * item. onDraw paints the drawable into that reserved strip for each attached child, so both
 * methods must apply the same shouldDrawDivider test to stay in step. If the drawable cannot be
 * loaded or no layout manager is set, nothing is reserved or drawn.
 */
package app.ui.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecoration(
    context: Context,
    @DrawableRes dividerId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Nullable: when null, the decoration does nothing, since both overrides check it.
     */
    private val divider = ContextCompat.getDrawable(context, dividerId)
    /**
     * Reused for each child in onDraw to avoid allocating while drawing.
     */
    private val bounds = Rect()

    private fun shouldDrawDivider(view: View, parent: RecyclerView, itemCount: Int): Boolean {
        // Example: with itemCount 5, positions 1, 2 and 3 get a divider while 0 and 4 do not; with
        // a single item, position 0 is both first and last and gets none.
        val adapterPosition = parent.getChildAdapterPosition(view)
        return adapterPosition != 0 /* first item */ && adapterPosition != (itemCount - 1) /* last item */
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Clears whatever the rect held, so items without a divider get zero offsets.
        outRect.setEmpty()

        val layoutManager = parent.layoutManager
        if (divider != null && layoutManager != null && shouldDrawDivider(view, parent, layoutManager.itemCount)) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (divider != null && layoutManager != null) {

            c.save()

            // With clipToPadding, the divider spans only the padded content width and drawing is
            // clipped to the padded area; otherwise it runs the full width of the RecyclerView.
            val (left, right) = if (parent.clipToPadding) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight

                c.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )

                left to right
            } else {
                0 to parent.width
            }

            val childCount = parent.childCount
            // Uses the layout manager's item count rather than childCount, because only attached
            // views are iterated while first and last refer to whole-list positions.
            val itemCount = layoutManager.itemCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                if (shouldDrawDivider(child, parent, itemCount)) {

                    parent.getDecoratedBoundsWithMargins(child, bounds)

                    // Adds the child's translationY so the divider moves with animated items.
                    // Example: a decorated bottom of 200 and translationY 12.6 give bottom 213,
                    // and a 2-pixel drawable gives top 211.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }

            // Undoes the clipRect made after save, so later drawing on the canvas is not clipped.
            c.restore()
        }
    }
}
