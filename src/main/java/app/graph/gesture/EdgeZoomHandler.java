/*
 * A double tap to the right of the draw port animates the visible data range so its end meets the
 * graph's maximum horizontal limit, keeping its length.
 */
package app.graph.gesture;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.chart2.DataRange;
import com.pririrex.graph.GraphView;

public class EdgeZoomHandler extends TouchHandlerBase {
    final GestureDetector detector;

    public EdgeZoomHandler(GraphView graphView) {
        super(graphView);
        this.detector = new GestureDetector(graphView.getContext(), new EdgeZoomListener(graphView));
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    static class EdgeZoomListener extends GestureDetector.SimpleOnGestureListener {
        private final GraphView graphView;

        EdgeZoomListener(GraphView graphView) {
            this.graphView = graphView;
        }

        /**
         * Animates a fraction from 0 to 1; DataRangeAnimationListener moves both ends of the
         * starting range by shift times that fraction, so the range ends up moved by exactly
         * shift.
         */
        private void animateRange(DataRange range, long shift) {
            ValueAnimator animator = new ValueAnimator();
            animator.setFloatValues(0, 1);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new DataRangeAnimationListener(graphView, shift, range));
            animator.start();
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // If the double-tap is right of the draw port we show the most recent data.
            if (event.getX() > graphView.getCurrentDrawPort().right) {
                long limit = graphView.getMaxHorizontalRangeLimit();
                DataRange range = graphView.getDataRange();
                // Example: limit 10000 and range end 8000 give offset 2000, so at fraction 0.5 the
                // range has moved by 1000; a negative offset moves it back.
                long offset = limit - range.getEnd();
                animateRange(range, offset);
                return true;
            }

            return false;
        }
    }
}
