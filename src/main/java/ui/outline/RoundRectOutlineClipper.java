/*
 * applyClip drives everything: it recomputes cornerRadius, decides clipApplied from the
 * uniform-corner check or the edge-inset fallback, then switches the view's outline clipping and
 * triggers a redraw. The ViewOutlineProvider installed by the constructor reads the inherited
 * shape and bounds together with cornerRadius whenever the view asks for its outline.
 * usesOutlineClip is true when no outline was built or forceClip is set.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clipping strategy for rounded rectangles and edge-specific corner treatments.
 *
 * <p>Uniform round corners are clipped via {@link ViewOutlineProvider}. If the shape is not a
 * uniform round rect but all corners are rounded treatments, a fallback is applied by expanding
 * the bounds on one edge and rendering rounded corners (measured from that edge) to approximate
 * the per-corner radius configuration.
 */
class RoundRectOutlineClipper extends OutlineClipper {

    /**
     * The radius handed to Outline.setRoundRect; it comes from the shape's corner size, and
     * tryApplyEdgeInset overwrites it with an edge measurement.
     */
    private float cornerRadius = 0;
    /**
     * True when the last applyClip matched the shape with an outline.
     */
    private boolean clipApplied = false;

    RoundRectOutlineClipper(View view) {
        installOutlineProvider(view);
    }

    /**
     * Returns 0 when shape or bounds is null.
     */
    private float computeRadius() {
        if (shape != null && bounds != null) {
            return shape.getCornerSize().measure(bounds);
        }
        return 0f;
    }

    private void installOutlineProvider(final View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // With no shape or empty bounds the outline stays unset. Edges are truncated to
                // int, so a left of 10.7 becomes 10.
                if (shape != null && !bounds.isEmpty()) {
                    outline.setRoundRect(
                            (int) bounds.left,
                            (int) bounds.top,
                            (int) bounds.right,
                            (int) bounds.bottom,
                            cornerRadius);
                }
            }
        });
    }

    private boolean hasUniformCorners() {
        return !bounds.isEmpty() && shape != null && shape.isRoundRect(bounds);
    }

    /**
     * The first matching case wins and changes bounds in place, so the outline provider sees the
     * widened rectangle. For example, top 0, bottom 0, right 16 and left 16 moves bounds.left out
     * by 16 and sets cornerRadius to 16.
     */
    private boolean tryApplyEdgeInset() {
        if (bounds.isEmpty() || shape == null || !clipEnabled) {
            return false;
        }
        if (shape.isRoundRect(bounds)) {
            return false;
        }

        if (!allCornersSupported(shape)) {
            return false;
        }

        float top = shape.getTopEdge().measure(bounds);
        float right = shape.getRightEdge().measure(bounds);
        float bottom = shape.getBottomEdge().measure(bounds);
        float left = shape.getLeftEdge().measure(bounds);

        if (top == 0f && bottom == 0f && right == left) {
            bounds.left -= right;
            cornerRadius = right;
            return true;
        }

        if (top == 0f && right == 0f && bottom == left) {
            bounds.top -= bottom;
            cornerRadius = bottom;
            return true;
        }

        if (right == 0f && left == 0f && top == bottom) {
            bounds.right += top;
            cornerRadius = top;
            return true;
        }

        if (bottom == 0f && left == 0f && top == right) {
            bounds.bottom += top;
            cornerRadius = top;
            return true;
        }

        return false;
    }

    /**
     * Any other corner treatment type makes the edge-inset fallback give up.
     */
    private static boolean allCornersSupported(SsoWebController shape) {
        return shape.getTopLeftCorner() instanceof RoundedCornerTreatment
                && shape.getTopRightCorner() instanceof RoundedCornerTreatment
                && shape.getBottomLeftCorner() instanceof RoundedCornerTreatment
                && shape.getBottomRightCorner() instanceof RoundedCornerTreatment;
    }

    @Override
    void applyClip(View view) {
        // cornerRadius is computed first because tryApplyEdgeInset may overwrite it.
        // Short-circuiting means the inset runs only when the corners aren't uniform, and uniform
        // corners set clipApplied even when clipEnabled is false.
        cornerRadius = computeRadius();
        clipApplied = hasUniformCorners() || tryApplyEdgeInset();
        // Clipping to the outline is on exactly when an outline matched and forceClip is off.
        view.setClipToOutline(usesOutlineClip() ? false : true);
        // invalidateOutline makes the view query getOutline again, while invalidate only redraws.
        if (usesOutlineClip()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    boolean usesOutlineClip() {
        // clipApplied false gives true; clipApplied true gives forceClip.
        return !clipApplied || forceClip;
    }

}
