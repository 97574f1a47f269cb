package app.graph.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

import java.util.List;

import static app.chart2.GraphEventType.AUTO_CORRECTION_BOLUS_EVENT;
import static app.chart2.GraphEventType.BOLUS_EVENT;
import static app.chart2.GraphEventType.CALIBRATION_EVENT;
import static app.chart2.GraphEventType.GLUCOSE_EVENT;
import static app.chart2.GraphEventType.MEAL_EVENT;
import static app.chart2.GraphEventType.SENSOR_MESSAGE_EVENT;
import static app.chart2.GraphEventType.VALID_SG_EVENT;

/**
 * The handler will center the GraphView and applies an animation shift based on where user has tapped.
 * It will also select an event in the top area of the graph view.
 */
public class SingleTapAnimHandler extends TouchHandlerBase {
    final GestureDetector detector;

    public SingleTapAnimHandler(GraphView graphView, float density, float threshold) {
        super(graphView);
        // Scales the search distance, so density 2 and threshold 24 give 48.
        threshold = density * threshold;
        this.detector = new GestureDetector(graphView.getContext(), new TapAnimationListener(graphView, threshold));
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Waits for taps on the top part of the graph, the area where events live. It will shift the graph based on where
     * you tapped and it selects the nearest entry in the case there is one.
     */
    static class TapAnimationListener extends GestureDetector.SimpleOnGestureListener {
        private final GraphView graphView;
        private final EventPicker filter = new EventPicker(BOLUS_EVENT, MEAL_EVENT, CALIBRATION_EVENT, GLUCOSE_EVENT, AUTO_CORRECTION_BOLUS_EVENT, VALID_SG_EVENT, SENSOR_MESSAGE_EVENT);
        private final float distance;

        // The 'distance' in pixels around the tap in which entries are searched.
        TapAnimationListener(GraphView graphView, float distance) {
            this.graphView = graphView;
            this.distance = distance;
        }

        private void animateRange(DataRange range, long shift, Animator.AnimatorListener onCompleteListener) {
            ValueAnimator animator = new ValueAnimator();
            animator.setFloatValues(0, 1);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The shift is passed in as the listener's duration, so the range moves from 0 to the
            // full shift as the fraction runs from 0 to 1.
            animator.addUpdateListener(new DataRangeAnimationListener(graphView, shift, range));
            animator.addListener(onCompleteListener);
            animator.start();
        }

        /**
         * Shift that centres the visible range on the tapped time. For range 1000 to 5000 and a
         * tap at 4000, the half length is 2000, the new begin is 2000 and the shift is 1000. An
         * odd length loses half a unit in the division.
         */
        private long computeShift(MotionEvent event, DataRange range) {
            // We determine the new data range based on the currently visible range.
            long pivot = graphView.getGraphRuler().xToTime(event.getX());
            long milliseconds = range.getLength() / 2;
            DataRange newRange = new DataRange(pivot - milliseconds, pivot + milliseconds);
            return newRange.getBegin() - range.getBegin();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Only taps above the draw port are handled here.
            boolean withinRange = event.getY() < graphView.getCurrentDrawPort().top;

            if (withinRange) {
                DataRange range = graphView.getDataRange();
                long shift = computeShift(event, range);
                // The end listener looks up its selection in its constructor, before the animation
                // moves the range, so the tap is matched against the current ruler.
                animateRange(range, shift, new AnimationEndListener(graphView, event, filter, distance));
                return true;
            }

            // The base listener returns false, so taps lower down stay unhandled here.
            return super.onSingleTapConfirmed(event);
        }
    }

    /**
     * When the animation ends, we need to ensure we show the correct selection.
     */
    static class AnimationEndListener implements Animator.AnimatorListener {
        private final DataPoint selected;
        private final GraphView graphView;
        private final float threshold;

        AnimationEndListener(GraphView graphView, MotionEvent event, EventPicker filter, float threshold) {
            this.graphView = graphView;
            this.threshold = threshold;
            this.selected = findSelection(new PointF(event.getX(), event.getY()), filter);
        }

        private DataPoint findSelection(PointF point, EventPicker filter) {
            final GraphRuler ruler = graphView.getGraphRuler();
            List<DataPoint> nearby = ruler.entriesNearX(point, threshold);
            return filter.findClosest(nearby, ruler, point);
        }

        /**
         * ValueAnimator also calls onAnimationEnd after a cancel, so the selection is still
         * applied.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (selected == null) {
                // With no event near the tap, the old selection is cleared rather than kept.
                graphView.clearSelectionLater();
                return;
            }
            graphView.setCurrentSelection(selected);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    }
}
